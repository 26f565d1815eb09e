/*
 * Shows a table of user counts in one vlayout linear section: a header row, then one row per
 * UserPortrait with its name, its number and its share of the total. setUserPortraitList stores
 * the list, recomputes sum and requests a rebind, and onBindViewHolder reads both the list and
 * sum. The list should therefore only be replaced through that method, or the ratios will be
 * computed against a stale total. Until a list is set the section has no rows at all, not even the
 * header.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.UserPortrait;
import com.veldeza.zblibrary.commonutils.ViewHolder;

import java.util.List;
import java.util.Set;

public class UserDistributionAdapter extends DelegateAdapter.Adapter<UserDistributionAdapter.UserDistributionHolder> {
    private Context mContext;

    private List<UserPortrait> mUserPortraitList;
    private Set<String> set = null;
    /**
     * Total of getNumber() over the current list and the denominator for every ratio. It is reset
     * to 0 before each recount so that a new list does not add onto the old total.
     */
    private Integer sum = 0;

    public void setUserPortraitList(List<UserPortrait> userPortraitList) {
        mUserPortraitList = userPortraitList;
        sum = 0;
        for (UserPortrait value : mUserPortraitList) {
            sum += value.getNumber();
        }
        notifyDataSetChanged();
    }

    public UserDistributionAdapter(Context context) {
        mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // The 1-pixel gap between rows shows the section background color set next, which draws
        // the separator lines.
        layoutHelper.setDividerHeight(1);
        layoutHelper.setBgColor(mContext.getResources().getColor(R.color.color_line));
        return layoutHelper;
    }

    @Override
    public UserDistributionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserDistributionHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_distribution, parent, false));
    }

    @Override
    public void onBindViewHolder(UserDistributionHolder holder, int position) {

        // Position 0 is the header drawn in the primary color. Data rows are shifted by one, so
        // list item k binds at position k + 1.
        if (position == 0) {
            holder.mCityName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.mCityUserNum.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.mCityUserRatio.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.mCityName.setText("城市");
            holder.mCityUserNum.setText("用户数");
            holder.mCityUserRatio.setText("比例");
        } else {
            UserPortrait userPortrait = mUserPortraitList.get(position - 1);
            // Colors are set again on every data row because holders are recycled. A holder that
            // last showed the header would otherwise keep the primary color.
            holder.mCityName.setTextColor(mContext.getResources().getColor(R.color.second_text_color));
            holder.mCityUserNum.setTextColor(mContext.getResources().getColor(R.color.primary_text_color));
            holder.mCityUserRatio.setTextColor(mContext.getResources().getColor(R.color.primary_text_color));
            holder.mCityName.setText(userPortrait.getName());
            String number = userPortrait.getNumber() + "";
            holder.mCityUserNum.setText(number);
            // Integer division truncates: number 1 with sum 3 gives 100 / 3 = 33%, so the rows
            // need not add up to 100%. The sum == 0 check avoids dividing by zero when every count
            // is zero.
            holder.mCityUserRatio.setText(sum == 0 ? "0%" : Integer.valueOf(number) * 100 / sum + "%");
        }

    }

    @Override
    public int getItemCount() {
        // The extra row is the header. A null list gives no rows, while an empty list still shows
        // the header alone.
        return mUserPortraitList == null ? 0 : mUserPortraitList.size() + 1;
    }


    class UserDistributionHolder extends RecyclerView.ViewHolder {

        TextView mCityName;
        TextView mCityUserNum;
        TextView mCityUserRatio;

        public UserDistributionHolder(View itemView) {
            super(itemView);
            mCityName = ViewHolder.get(itemView, R.id.tv_city_name);
            mCityUserNum = ViewHolder.get(itemView, R.id.tv_city_user_num);
            mCityUserRatio = ViewHolder.get(itemView, R.id.tv_city_user_ratio);
        }
    }
}
