// Stand-in for the unserved BaseRecyclerViewAdapterHelper library: a RecyclerView adapter of one row
// layout with paging ("load more"). Written from this project's callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoadingMore;
    private int mPageSize;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /** Appends a page; this ends the wait for it. */
    public void addData(List<T> data) {
        mData.addAll(data);
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /** The live list. */
    public List<T> getData() {
        return mData;
    }

    public void openLoadMore(int pageSize) {
        mPageSize = pageSize;
        mLoadMoreEnable = true;
        mLoadingMore = false;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
    }

    /** Closes load more until it is opened again. */
    public void loadComplete() {
        mLoadMoreEnable = false;
        mLoadingMore = false;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    /** Binding the last row of at least a full page asks the listener, once, for the next page. */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
        if (mLoadMoreEnable && !mLoadingMore && mRequestLoadMoreListener != null
                && position == mData.size() - 1 && mData.size() >= mPageSize) {
            mLoadingMore = true;
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
