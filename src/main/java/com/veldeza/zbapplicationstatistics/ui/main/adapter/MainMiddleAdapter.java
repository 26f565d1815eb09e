/*
 * Binds a ranked list of goods in a vlayout DelegateAdapter, one row per GoodInfo, showing its
 * rank, its name and either a view count or a sales count. setData swaps the list and
 * setIsPageView switches which count is shown; both rebind every row. Every row opens the same
 * ranking screen when tapped.
 */
package com.veldeza.zbapplicationstatistics.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.GoodInfo;
import com.veldeza.zbapplicationstatistics.ui.ranking.RankingListActivity;
import com.veldeza.zblibrary.commonutils.ViewHolder;

import java.util.List;

public class MainMiddleAdapter extends DelegateAdapter.Adapter<MainMiddleAdapter.MiddleHolder>{

    private Context mContext;
    private LayoutHelper mLinearLayoutHelper;
    private List<GoodInfo> mData;
    /**
     * False shows sales counts from getOrderNum; true shows view counts from getViewsNum.
     */
    private boolean isPageView = false;

    public MainMiddleAdapter(Context context, LayoutHelper layoutHelper, List<GoodInfo> listData){
        mContext = context;
        mLinearLayoutHelper = layoutHelper;
        // Null is allowed here because getItemCount then reports zero rows.
        mData = listData;
    }

    public void setData(List<GoodInfo> listData){
        mData = listData;
        notifyDataSetChanged();
    }

    public void setIsPageView(boolean isPageView){
        this.isPageView = isPageView;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLinearLayoutHelper;
    }

    @Override
    public MiddleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiddleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_page_view, parent, false));
    }



    @Override
    public void onBindViewHolder(MiddleHolder holder, int position) {
        GoodInfo goodInfo = mData.get(position);
        // The first three ranks get their own colours and every later row uses index_normal, e.g.
        // position 1 picks index_2 and position 7 stays index_normal.
        int color = R.color.index_normal;
        if(position < 3) {
            switch (position){
                case 0:
                    color = R.color.index_1;
                    break;
                case 1:
                    color = R.color.index_2;
                    break;
                case 2:
                    color = R.color.index_3;
                    break;
            }
        }
        holder.indexText.setTextColor(mContext.getResources().getColor(color));
        if(isPageView) {
            holder.pageView.setText(mContext.getString(R.string.page_view_num, goodInfo.getViewsNum()));
        }else {
            holder.pageView.setText(mContext.getString(R.string.sales_num , goodInfo.getOrderNum()));
        }
        holder.goodText.setText(goodInfo.getGoodsName());
        // The displayed rank is one-based, so position 0 shows 1.
        holder.indexText.setText((position + 1) +"");
    }

    @Override
    public int getItemCount() {
        // Null data yields zero rows, so onBindViewHolder never reads a null list.
        return mData == null ? 0 : mData.size();
    }

    class MiddleHolder extends RecyclerView.ViewHolder{

        TextView indexText, goodText, pageView;

        public MiddleHolder(View itemView) {
            super(itemView);
            indexText = ViewHolder.get(itemView, R.id.tv_index);
            goodText = ViewHolder.get(itemView, R.id.tv_good_name);
            pageView = ViewHolder.get(itemView, R.id.tv_page_view);
            // Set once per holder, this listener ignores which row was tapped and always opens
            // RankingListActivity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mContext.startActivity(new Intent(mContext, RankingListActivity.class));
                }
            });
        }
    }


}
