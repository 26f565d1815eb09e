/*
 * Shows a full-screen popup over parent as soon as it is constructed and dims the window behind
 * it. When the sure button is tapped, it passes the raw text of the price field to the callback
 * and closes.
 */
package com.veldeza.zbapplicationstatistics.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zblibrary.base.BasePopupWindow;

/**
 * Asks for a new price; sure hands the entered text to the callback.
 */
public class EditPW extends BasePopupWindow {

    public EditPW(Activity mContext, View parent, final CallBack callBack) {
        super(mContext);
        View view = View.inflate(mContext, R.layout.pws_edit, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set because PopupWindow needs one for outside-touch dismissal
        // on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Showing happens inside the constructor, so creating an EditPW is enough to display it;
        // update then refreshes the shown window.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();
        backgroundAlpha(0.5f);

        final EditText price = view.findViewById(R.id.et_price);
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text goes out as typed, so modify may receive an empty or non-numeric
                // string.
                callBack.modify(price.getText().toString());
                dismiss();
            }
        });
    }

    /**
     * 回调
     */
    public interface CallBack {
        void modify(String msg);
    }
}
