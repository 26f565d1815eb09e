/*
 * Custom LinearLayout that inflates its own back button and title, and exposes setters for the
 * title text and the back click. Its one constructor takes attributes, so it can be declared in
 * XML.
 */
package com.veldeza.zblibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldeza.zblibrary.R;

/**
 * A title bar with a back button and a title.
 */
public class NormalTitleBar extends LinearLayout {
    private TextView mTitle;
    private View mBack;

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.colorPrimary);
        // Inflating with this as root attaches the layout's views to the bar, which is why the
        // lookups below must come after it.
        inflate(context, R.layout.bar_normal_title, this);
        mTitle = findViewById(R.id.tv_bar_title);
        mBack = findViewById(R.id.iv_back);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setOnBackListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }
}
