/*
 * Displays one total amount in a single-row section; setSum replaces the amount and rebinds, and
 * onBindViewHolder formats it with grouping separators and two decimals.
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
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zblibrary.commonutils.ViewHolder;

import java.text.DecimalFormat;

/**
 * 展示总交易额的视图
 */
public class TotalMoneyAdapter extends DelegateAdapter.Adapter<TotalMoneyAdapter.TotalMoneyHolder> {
    private Context mContext;
    /**
     * Starts at 0.0, so the row shows "0.00" until setSum is called.
     */
    private Double mSum = 0.0;

    public TotalMoneyAdapter(Context context) {
        mContext = context;
    }

    /**
     * sum must not be null, since onBindViewHolder unboxes it to compare with zero.
     */
    public void setSum(Double sum) {
        mSum = sum;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public TotalMoneyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TotalMoneyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_all_money, parent, false));
    }

    @Override
    public void onBindViewHolder(TotalMoneyHolder holder, int position) {
        // Zero and negative totals both show as plain "0.00".
        if (mSum > 0) {
            // Groups digits by thousands and keeps exactly two decimals; e.g. 1234567.891 becomes
            // "1,234,567.89" and 5 becomes "5.00".
            DecimalFormat decimalFormat = new DecimalFormat(",##0.00");//格式化设置
            holder.mTotalMoney.setText(decimalFormat.format(mSum));
        } else {
            holder.mTotalMoney.setText("0.00");
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, even before setSum is called.
        return 1;
    }

    class TotalMoneyHolder extends RecyclerView.ViewHolder {
        TextView mTotalMoney, mMoneyName;

        public TotalMoneyHolder(View itemView) {
            super(itemView);
            mTotalMoney = ViewHolder.get(itemView, R.id.tv_today_money);
            mMoneyName = ViewHolder.get(itemView, R.id.textView);
        }
    }
}
