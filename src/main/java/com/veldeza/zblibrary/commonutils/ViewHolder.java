/*
 * Generic findViewById wrapper whose return type is inferred at the call site, so callers skip the
 * cast; an id that is not found gives null.
 */
package com.veldeza.zblibrary.commonutils;

import android.view.View;

public class ViewHolder {
    public static <T extends View> T get(View view, int id) {
        return view.findViewById(id);
    }
}
