/*
 * Shows a full-screen confirmation popup over parent as soon as it is constructed and dims the
 * window behind it. Because the popup is focusable and outside-touchable, a touch outside it also
 * closes it, without calling back.
 */
package com.veldeza.zbapplicationstatistics.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zblibrary.base.BasePopupWindow;

/**
 * Asks to confirm logging out: sure calls back, cancel only closes.
 */
public class TextPW extends BasePopupWindow {

    public TextPW(Activity mContext, View parent, final CallBack callBack) {
        super(mContext);
        View view = View.inflate(mContext, R.layout.pws_text, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();
        backgroundAlpha(0.5f);

        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before the callback, so if sure starts another screen or finishes the
                // activity, the popup is already gone.
                dismiss();
                callBack.sure();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 回调
     */
    public interface CallBack {
        void sure();
    }
}
