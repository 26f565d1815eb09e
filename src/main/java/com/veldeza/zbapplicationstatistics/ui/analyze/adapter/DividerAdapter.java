/*
 * Adds one blank spacer item of fixed height between other vlayout sections, as its own
 * single-item section. The height is applied in pixels on each bind by rewriting the inflated
 * view's layout params.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.veldeza.zbapplicationstatistics.R;

public class DividerAdapter extends DelegateAdapter.Adapter<DividerAdapter.DividerHolder> {

  private Context mContext;
  /**
   * Pixels; the constructor overwrites this default.
   */
  private int mDividerHeight = 1;

  public DividerAdapter(Context context, int dividerHeight) {
    mContext = context;
    mDividerHeight = dividerHeight;
  }

  @Override public LayoutHelper onCreateLayoutHelper() {
    return new SingleLayoutHelper();
  }

  @Override public DividerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DividerHolder(
        LayoutInflater.from(mContext).inflate(R.layout.item_divider, parent, false));
  }

  @Override public void onBindViewHolder(DividerHolder dividerHolder, int position) {
    // Inflating with the parent supplies layout params, so only the height is changed and the
    // layout file's width is kept.
    ViewGroup.LayoutParams param = dividerHolder.mView.getLayoutParams();
    param.height = mDividerHeight;
    dividerHolder.mView.setLayoutParams(param);
  }

  @Override public int getItemCount() {
    // Always one spacer.
    return 1;
  }

  class DividerHolder extends RecyclerView.ViewHolder {
    View mView;

    public DividerHolder(View itemView) {
      super(itemView);
      mView = itemView;
    }
  }
}
