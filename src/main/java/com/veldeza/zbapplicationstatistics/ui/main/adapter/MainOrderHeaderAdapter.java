/*
 * Binds one header row that holds a two-tab TabLayout, a more button and a bottom section in a
 * vlayout DelegateAdapter. Tab selection is passed to the listener supplied by the caller. setGone
 * lets the caller hide the bottom section and rebind. The more button opens RankingListActivity.
 */
package com.veldeza.zbapplicationstatistics.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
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
import com.veldeza.zbapplicationstatistics.ui.ranking.RankingListActivity;
import com.veldeza.zblibrary.commonutils.ViewHolder;

public class MainOrderHeaderAdapter extends DelegateAdapter.Adapter<MainOrderHeaderAdapter.OrderHeaderViewHolder> {

    private Context mContext;

    /**
     * Typed as LinearLayoutHelper, so only a linear layout can be passed in.
     */
    private LinearLayoutHelper mLinearLayoutHelper;

    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;

    public MainOrderHeaderAdapter(Context context, LinearLayoutHelper linearLayoutHelper,
                                  TabLayout.OnTabSelectedListener listener) {
        mContext = context;
        mLinearLayoutHelper = linearLayoutHelper;
        mOnTabSelectedListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLinearLayoutHelper;
    }

    @Override
    public OrderHeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHeaderViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_order_header, parent, false));
    }

    /**
     * Read on each bind to set bottomRelative's visibility; the default shows it.
     */
    private boolean isGone = false;

    public void setGone(boolean isGone) {
        this.isGone = isGone;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OrderHeaderViewHolder holder, int position) {
        // Tabs are built only while the layout has none, so rebinding the same holder after
        // setGone does not add duplicate tabs or register the listener twice.
        if (holder.mTabLayout.getTabCount() <= 0) {

            TabLayout.Tab saleTab = holder.mTabLayout.newTab();
            saleTab.setText("今日销量");


            TabLayout.Tab viewTab = holder.mTabLayout.newTab();
            viewTab.setText("今日浏览量");
            // The listener is registered before the tabs are added and the sale tab is selected,
            // so it is in place for that first selection.
            holder.mTabLayout.addOnTabSelectedListener(mOnTabSelectedListener);
            holder.mTabLayout.addTab(saleTab);
            holder.mTabLayout.addTab(viewTab);
            // Selecting the first tab makes sales the starting choice.
            saleTab.select();
        }

        // Set again on every bind, replacing the previous listener.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, RankingListActivity.class));
            }
        });
        holder.bottomRelative.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        // Always exactly one header row.
        return 1;
    }


    class OrderHeaderViewHolder extends RecyclerView.ViewHolder {
        TabLayout mTabLayout;
        TextView btnMore;
        RelativeLayout bottomRelative;

        public OrderHeaderViewHolder(View itemView) {
            super(itemView);
            mTabLayout = ViewHolder.get(itemView, R.id.recycler_tab_layout);
            btnMore = ViewHolder.get(itemView, R.id.btn_more);
            bottomRelative = ViewHolder.get(itemView, R.id.bottom_relative);
        }
    }
}
