/*
 * Lists name and value pairs from HeadValue objects, one row each, in whatever vlayout arrangement
 * the caller's LayoutHelper gives. setData swaps in a new list and redraws; before any call the
 * list is null and no rows show. When built with isOrder true, tapping any row opens the order
 * list screen.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.HeadValue;
import com.veldeza.zbapplicationstatistics.ui.order.OrderListActivity;
import com.veldeza.zblibrary.commonutils.ViewHolder;

import java.util.List;

public class AnalyzeHeadAdapter extends DelegateAdapter.Adapter<AnalyzeHeadAdapter
    .AnalyzeHeadHolder> {

  private Context mContext;
  private LayoutHelper mLayoutHelper;
  private List<HeadValue> mData;
  /**
   * Read when each holder is created, so it must be set before the first row is built; the
   * constructor does this.
   */
  private boolean isOrder = false;

  public AnalyzeHeadAdapter(Context context, LayoutHelper layoutHelper, boolean isOrder) {
    this.mContext = context;
    this.mLayoutHelper = layoutHelper;
    this.isOrder = isOrder;
  }

  /**
   * Keeps the caller's list reference; passing null empties the section.
   */
  public void setData(List<HeadValue> headValues) {
    mData = headValues;
    notifyDataSetChanged();
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    // Returns the helper given at construction, so the same instance comes back on every call.
    return mLayoutHelper;
  }

  @Override
  public AnalyzeHeadAdapter.AnalyzeHeadHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    return new AnalyzeHeadHolder(
        LayoutInflater.from(mContext).inflate(R.layout.item_analyze_head, parent,
            false));
  }

  @Override
  public void onBindViewHolder(AnalyzeHeadAdapter.AnalyzeHeadHolder holder,
      int position) {
    // position comes from getItemCount, so it lies inside mData here.
    HeadValue headValue = mData.get(position);
    holder.name.setText(headValue.getName());
    holder.value.setText(headValue.getValue());
  }

  @Override
  public int getItemCount() {
    Log.e("", (mData == null ? 0 : mData.size()) + "");
    return mData == null ? 0 : mData.size();
  }

  class AnalyzeHeadHolder extends RecyclerView.ViewHolder {
    TextView name;
    TextView value;

    public AnalyzeHeadHolder(View itemView) {
      super(itemView);
      name = ViewHolder.get(itemView, R.id.tv_name);
      value = ViewHolder.get(itemView, R.id.tv_value);
      // The listener ignores which row was tapped and opens the same screen each time.
      if (isOrder) {
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mContext.startActivity(new Intent(mContext, OrderListActivity.class));
          }
        });
      }
    }
  }

}
