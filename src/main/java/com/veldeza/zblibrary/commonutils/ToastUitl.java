/*
 * Replaces a short toast's default view with a centred TextView that shows the message under a
 * drawable, and places the toast in the middle of the screen.
 */
package com.veldeza.zblibrary.commonutils;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.veldeza.zblibrary.base.BaseApplication;

public class ToastUitl {
    /**
     * A centred toast with the image above the text.
     */
    public static void showToastWithImg(String msg, int drawable) {
        // The application context is used, so callers need no Activity.
        Context context = BaseApplication.getAppContext();
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        TextView view = new TextView(context);
        view.setText(msg);
        view.setGravity(Gravity.CENTER);
        // The resource id goes in the top slot; 0 leaves the text without an image.
        view.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
