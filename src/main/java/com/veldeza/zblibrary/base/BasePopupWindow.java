/*
 * A PopupWindow base that restores the host activity's window to full opacity when the popup is
 * dismissed, and hides the soft keyboard when it is constructed. backgroundAlpha can dim the
 * activity window while the popup is shown, and the dismiss listener undoes that.
 */
package com.veldeza.zblibrary.base;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
    private Activity mContext;

    protected BasePopupWindow(Activity context) {
        mContext = context;
        // PopupWindow keeps one dismiss listener, so setting another one later replaces this reset
        // to full opacity.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * The alpha applies to the whole activity window: 0.5f makes it half transparent and 1f makes
     * it opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }
}
