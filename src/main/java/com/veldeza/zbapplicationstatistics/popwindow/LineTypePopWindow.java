/*
 * A PopupWindow subclass whose constructor passes on only the context and ignores the parent view.
 */
package com.veldeza.zbapplicationstatistics.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class LineTypePopWindow extends PopupWindow {

    public LineTypePopWindow(Context context, View parent){
        super(context);
    }
}
