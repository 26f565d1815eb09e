/*
 * Binds a single header row in a vlayout DelegateAdapter that summarises users, sales, shares and
 * page views, and links each panel to an analysis screen. Callers push data through the three
 * chainable setters. Each setter stores its value and calls notifyDataSetChanged so the one row is
 * rebound. onBindViewHolder reads whichever of the customer, order-count and order-money data are
 * set, fills the two money labels and four StatisticsInfoView panels, and attaches click handlers
 * that start activities from mContext. The setters may be called in any order, and figures not yet
 * supplied reach the panels as null.
 */
package com.veldeza.zbapplicationstatistics.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.CustomerInfo;
import com.veldeza.zbapplicationstatistics.bean.OrderCount;
import com.veldeza.zbapplicationstatistics.bean.OrderInfo;
import com.veldeza.zbapplicationstatistics.ui.analyze.OrderAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.ShareAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.UserAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.VisitorAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.analyze.VolumeAnalyzeActivity;
import com.veldeza.zbapplicationstatistics.ui.order.OrderListActivity;
import com.veldeza.zbapplicationstatistics.widget.StatisticsInfoView;
import com.veldeza.zblibrary.commonutils.ViewHolder;

import java.util.List;

public class MainHeadAdapter extends DelegateAdapter.Adapter<MainHeadAdapter.SelectionViewHolder> {

    private Context mContext;

    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller decides how this row is laid
     * out.
     */
    private LayoutHelper mLinearLayoutHelper;

    private OrderCount mOrderCount;
    /**
     * Only the first element is read; its visit and share figures feed three of the four panels.
     */
    private List<CustomerInfo> mCustomerInfo;
    /**
     * Element 0 supplies today's money and element 1, when present, the last-day money.
     */
    private List<OrderInfo> mOrderInfo;

    public MainHeadAdapter(Context context, LayoutHelper linearLayoutHelper) {
        mContext = context;
        mLinearLayoutHelper = linearLayoutHelper;
    }

    /**
     * Returns this so the three setters can be chained; each call triggers a rebind of the single
     * row.
     */
    public MainHeadAdapter setCustomerInfo(List<CustomerInfo> customerInfo) {
        this.mCustomerInfo = customerInfo;
        notifyDataSetChanged();
        return this;
    }

    public MainHeadAdapter setOrderInfo(List<OrderInfo> orderInfo) {
        this.mOrderInfo = orderInfo;
        notifyDataSetChanged();
        return this;
    }

    public MainHeadAdapter setOrderCount(OrderCount orderCount) {
        this.mOrderCount = orderCount;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLinearLayoutHelper;
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectionViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.main_head_view, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectionViewHolder holder, int position) {
        // Every figure starts as null and stays null when its source has not been set, so panels
        // are bound with null values until data arrives.
        String todayNum = null, todayNeedSend = null, todaySends = null, visitUvNew = null, visitTotal = null;
        String visitUv = null, visitPv = null;
        String shareUv = null, sharePv = null;
        if(mCustomerInfo != null){
            CustomerInfo customerInfo = mCustomerInfo.get(0);
            visitTotal = customerInfo.getVisitTotal();
            visitUv = customerInfo.getVisitUv();
            visitUvNew = customerInfo.getVisitUvNew();
            shareUv = customerInfo.getShareUv();
            sharePv = customerInfo.getSharePv();
            visitPv = customerInfo.getVisitPv();
        }

        // Counts are turned into text by string concatenation, e.g. a today count of 5 becomes
        // "5". The shipments figure comes from getWaitRecive and the need-shipments figure from
        // getWaitSend.
        if(mOrderCount != null){
            todayNum = mOrderCount.getTodayNum() + "";
            todaySends = mOrderCount.getWaitRecive() + "";
            todayNeedSend = mOrderCount.getWaitSend() + "";
        }

        // When mOrderInfo is null neither money label is set here, so a rebound holder keeps its
        // earlier text. With a one-element list only today's money is updated.
        if(mOrderInfo != null){
            holder.mTvTodayMoney.setText(mContext.getString(R.string.money, mOrderInfo.get(0).getSum()));
            if (mOrderInfo.size() > 1) {
                holder.mTvLastDayMoney.setText(mContext.getString(
                        R.string.last_day_money, mOrderInfo.get(1).getSum()));
            }
        }

        // Each panel is configured through a chain of StatisticsInfoView setters. The same visitUv
        // value feeds both this panel's active count and the page-view panel's user count.
        holder.mStatisticsInfoView2.setBackGroundColor(R.drawable.bg_light_yellow_with_corner)
                .setTitle(R.string.total_user_num, R.drawable.icon_user)
                .setInfo1(R.string.new_user, visitUvNew)
                .setNum(visitTotal)
                .setInfo2(R.string.today_active, visitUv);

        holder.mStatisticsInfoView.setBackGroundColor(R.drawable.bg_blue_with_corner)
                .setTitle(R.string.today_sales_num, R.drawable.icon_order)
                .setInfo1(R.string.need_shipments, todayNeedSend)
                .setNum(todayNum)
                .setInfo2(R.string.shipments, todaySends);

        // The share and page-view panels set only one info line and make no setInfo2 call.
        holder.mStatisticsInfoView3.setBackGroundColor(R.drawable.bg_light_blue_with_corner)
                .setTitle(R.string.last_day_share_num, R.drawable.icon_share)
                .setInfo1(R.string.user_num, shareUv)
                .setNum(sharePv);
        holder.mStatisticsInfoView4.setBackGroundColor(R.drawable.bg_yellow_with_corner)
                .setTitle(R.string.last_day_page_num, R.drawable.icon_page_view)
                .setInfo1(R.string.user_num, visitUv)
                .setNum(visitPv);

        // Listeners are created again on every bind and replace the earlier ones on the same
        // views; each opens a different screen from mContext.
        holder.btnMoreRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, OrderListActivity.class));
            }
        });
        holder.mStatisticsInfoView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, UserAnalyzeActivity.class));
            }
        });
        holder.mStatisticsInfoView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, VisitorAnalyzeActivity.class));
            }
        });
        holder.mStatisticsInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, OrderAnalyzeActivity.class));

            }
        });
        holder.mStatisticsInfoView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, ShareAnalyzeActivity.class));

            }
        });
    }


    /**
     * Always one row, so onBindViewHolder ignores position.
     */
    @Override
    public int getItemCount() {
        return 1;
    }


    /**
     * Caches the header's views once per inflated layout, looked up by id with ViewHolder.get.
     */
    class SelectionViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTodayMoney;
        TextView mTvLastDayMoney;

        StatisticsInfoView mStatisticsInfoView;
        StatisticsInfoView mStatisticsInfoView2;
        StatisticsInfoView mStatisticsInfoView3;
        StatisticsInfoView mStatisticsInfoView4;

        RelativeLayout btnMoreRelative;

        public SelectionViewHolder(View itemView) {
            super(itemView);
            mTvTodayMoney = ViewHolder.get(itemView, R.id.tv_today_money);
            mTvLastDayMoney = ViewHolder.get(itemView, R.id.tv_last_day_money);
            mStatisticsInfoView = ViewHolder.get(itemView, R.id.statisticsInfoView);
            mStatisticsInfoView2 = ViewHolder.get(itemView, R.id.statisticsInfoView2);
            mStatisticsInfoView3 = ViewHolder.get(itemView, R.id.statisticsInfoView3);
            mStatisticsInfoView4 = ViewHolder.get(itemView, R.id.statisticsInfoView4);
            btnMoreRelative = ViewHolder.get(itemView, R.id.btn_more_relative);
            // The root view's listener is set once here rather than on bind. It opens
            // VolumeAnalyzeActivity for taps outside the panels and the more button, which have
            // their own listeners.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, VolumeAnalyzeActivity.class));
                }
            });
        }
    }

}
