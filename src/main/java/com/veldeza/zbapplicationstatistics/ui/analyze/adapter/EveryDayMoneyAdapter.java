/*
 * Lists one row per day in a vlayout linear section, each row showing a month-day date label, a
 * formatted amount and a horizontal bar whose width grows with that day's sum. The caller hands
 * over the day list and the largest sum together through setOrderInfoList, which triggers a full
 * rebind; until then getItemCount reports zero rows. onBindViewHolder scales each bar between a
 * fixed 150dp minimum and the screen width minus 20dp, using maxValue as the divisor.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zblibrary.commonutils.DisplayUtil;
import com.veldeza.zblibrary.commonutils.TimeUtil;
import com.veldeza.zblibrary.commonutils.ViewHolder;

import java.util.List;

@SuppressWarnings("ALL")
public class EveryDayMoneyAdapter extends DelegateAdapter.Adapter<EveryDayMoneyAdapter.EveryDayMoneyHolder> {
    private List<OrderInfo> mOrderInfoList;
    private Context mContext;
    /**
     * Divisor for bar scaling; a day whose sum equals maxValue gets the full maxWidth bar.
     */
    private float maxValue = 0;

    public EveryDayMoneyAdapter(Context context) {
        mContext = context;
    }

    public void setOrderInfoList(List<OrderInfo> orderInfoList, float max) {
        mOrderInfoList = orderInfoList;
        maxValue = max;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(mContext.getResources().getColor(R.color.white));
        // Puts an 8dp gap between consecutive day rows.
        linearLayoutHelper.setDividerHeight(DisplayUtil.dip2px(8));
        return linearLayoutHelper;
    }

    @Override
    public EveryDayMoneyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EveryDayMoneyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_info, parent, false));
    }

    @Override
    public void onBindViewHolder(EveryDayMoneyHolder holder, int position) {
        OrderInfo orderInfo = mOrderInfoList.get(position);
        // Appends a midnight time to the stored date before TimeUtil reformats it into the
        // month-day pattern.
        holder.mTime.setText(TimeUtil.getStringByFormat(orderInfo.getDate() + " 00:00:00", TimeUtil.dateFormatM_D));
        holder.mValue.setText(mContext.getString(R.string.money,
                orderInfo.getSum()));
        /*set bar width in proportion to the sum*/
        ViewGroup.LayoutParams layoutParams = holder.mRelativeLayout.getLayoutParams();
        int maxWidth = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(20);
        int minWidth = DisplayUtil.dip2px(150);
        if (orderInfo.getSum() > 0) {
            holder.mRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            // Linear interpolation from minWidth to maxWidth; e.g. with maxWidth 1000 px, minWidth
            // 400 px, a sum of 50 and maxValue 200, the width is 600 × 0.25 + 400 = 550 px.
            layoutParams.width = (int) ((maxWidth - minWidth) * (orderInfo.getSum() / maxValue) + minWidth);
            holder.mRelativeLayout.setLayoutParams(layoutParams);
        } else {
            // Days with a zero or negative sum get the black_c colour and exactly the minimum
            // width, with no division by maxValue.
            holder.mRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.black_c));
            layoutParams.width = minWidth;
            holder.mRelativeLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return (mOrderInfoList == null ? 0 : mOrderInfoList.size());
    }

    /**
     * Caches the bar container and the two labels once per inflated row so binding does not look
     * them up again.
     */
    class EveryDayMoneyHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRelativeLayout;
        TextView mTime, mValue;

        public EveryDayMoneyHolder(View itemView) {
            super(itemView);
            mRelativeLayout = ViewHolder.get(itemView, R.id.info_layout);
            mTime = ViewHolder.get(itemView,R.id.tv_num_day);
            mValue = ViewHolder.get(itemView,R.id.tv_num_value);
        }
    }
}
