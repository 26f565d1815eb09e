/*
 * A card view that inflates its own layout into itself, binds the child views, and offers
 * chainable setters. The setters cover a title with an optional left icon, a large number, two
 * labeled sub-rows and a background. Every constructor ends in the three-argument one, so
 * inflation and binding happen once per instance, before any setter can run. Each setter returns
 * this, so calls can be chained after construction.
 */
package com.veldeza.zbapplicationstatistics.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldeza.zbapplicationstatistics.R;

public class StatisticsInfoView extends LinearLayout {
    @Bind(R.id.tv_info_title)
    TextView mTvInfoTitle;
    @Bind(R.id.tv_info_num)
    TextView mTvInfoNum;
    @Bind(R.id.tv_info_1)
    TextView mTvInfo1;
    @Bind(R.id.tv_info_1_value)
    TextView mTvInfo1Value;
    @Bind(R.id.layout_info_1)
    RelativeLayout mLayoutInfo1;
    @Bind(R.id.tv_info_2)
    TextView mTvInfo2;
    @Bind(R.id.tv_info_2_value)
    TextView mTvInfo2Value;
    @Bind(R.id.layout_info_2)
    RelativeLayout mLayoutInfo2;
    @Bind(R.id.main_layout)
    LinearLayout mMainLayout;

    /**
     * Kept from construction to resolve string resource ids in the setters.
     */
    private Context mContext;

    public StatisticsInfoView(Context context) {
        this(context, null);
    }

    public StatisticsInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /*
     * 加载layout布局文件
     * */
    private void initView(Context context) {
        mContext = context;
        // Attaching to this makes the layout's views children of this LinearLayout. It must run
        // before ButterKnife.bind, which looks the ids up among them.
        View.inflate(context, R.layout.statistcs_info_layout, this);
        ButterKnife.bind(this);
    }

    /*
     * 设置标题
     * */
    public StatisticsInfoView setTitle(String title) {
        mTvInfoTitle.setText(title);
        // Passing 0 for every side removes any icon left by an earlier call with an image.
        mTvInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        return this;
    }

    /*
     * 设置标题和标题左侧的图标
     * */
    public StatisticsInfoView setTitle(String title, @DrawableRes int image) {
        mTvInfoTitle.setText(title);
        mTvInfoTitle.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
        return this;
    }

    /*
     * 设置标题和标题左侧的图标
     * */
    public StatisticsInfoView setTitle(@StringRes int title, @DrawableRes int image) {
        // Resolves the string id through the stored context. An image of 0 shows no icon.
        mTvInfoTitle.setText(mContext.getString(title));
        mTvInfoTitle.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
        return this;
    }

    /*
     * 设置大的数字
     * */
    public StatisticsInfoView setNum(String num) {
        // Null or empty input shows "0" instead of a blank.
        if (TextUtils.isEmpty(num)||num.equals("")){
            mTvInfoNum.setText("0");
        }else {
            mTvInfoNum.setText(num);
        }
        return this;
    }

    /*
     * 设置子信息
     * */
    public StatisticsInfoView setInfo1(@StringRes int name, String value) {
        // The row is made visible whenever its info is set, and nothing in this class hides it
        // again.
        mLayoutInfo1.setVisibility(VISIBLE);
        mTvInfo1.setText(mContext.getString(name));
        if (TextUtils.isEmpty(value)||value.equals("")){
            mTvInfo1Value.setText("0");
        }else {
            mTvInfo1Value.setText(value);
        }
        return this;
    }

    /*
     * 设置子信息
     * */
    public StatisticsInfoView setInfo2(@StringRes int name, String value) {
        mLayoutInfo2.setVisibility(VISIBLE);
        mTvInfo2.setText(mContext.getString(name));
        if (TextUtils.isEmpty(value)||value.equals("")){
            mTvInfo2Value.setText("0");
        }else {
            mTvInfo2Value.setText(value);
        }
        return this;
    }

    /*
     * 设置背景色
     * */
    public StatisticsInfoView setBackGroundColor(@DrawableRes int backGroundColor) {
        // Applied as a background resource, so both a color resource and a drawable resource id
        // are accepted.
        mMainLayout.setBackgroundResource(backGroundColor);
        return this;
    }
}
