/*
 * Binds each GoodInfo to an item_page_view row that shows its rank, its name and either its view
 * count or its order count. The rank is the row's adapter position plus one, and the first three
 * ranks get their own colours.
 */
package com.veldeza.zbapplicationstatistics.ui.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.GoodInfo;

import java.util.List;

public class StatisticsOrderAdapter extends BaseQuickAdapter<GoodInfo> {
    /**
     * Fixed at construction; it decides which count and which string format the third text shows.
     */
    private boolean isPageView;

    public StatisticsOrderAdapter(List<GoodInfo> data, boolean isPageView) {
        super(R.layout.item_page_view, data);
        this.isPageView = isPageView;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodInfo goodInfo) {
        int indexColor = R.color.index_normal;
        // Positions 0, 1 and 2 map to index_1, index_2 and index_3; every later position keeps
        // index_normal.
        if (baseViewHolder.getAdapterPosition() < 3) {
            switch (baseViewHolder.getAdapterPosition()) {
                case 0 :
                    indexColor = R.color.index_1;
                    break;
                case 1 :
                    indexColor = R.color.index_2;
                    break;
                case 2 :
                    indexColor = R.color.index_3;
                    break;
            }
        }
        // Integer addition runs before string concatenation, so position 0 shows "1". The last
        // text uses page_view_num with getViewsNum when isPageView is set, otherwise sales_num
        // with getOrderNum.
        baseViewHolder.setTextColor(R.id.tv_index, mContext.getResources().getColor(indexColor))
                .setText(R.id.tv_index, baseViewHolder.getAdapterPosition() + 1 + "")
                .setText(R.id.tv_good_name, goodInfo.getGoodsName())
                .setText(R.id.tv_page_view, isPageView ? mContext.getString(R.string.page_view_num, goodInfo.getViewsNum()) : mContext.getString(R.string.sales_num, goodInfo.getOrderNum()));
    }
}
