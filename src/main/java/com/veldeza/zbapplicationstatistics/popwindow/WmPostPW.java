/*
 * Opens a full-screen, centred popup that lists WmPost entries by name and phone and lets the user
 * tap one. On btn_sure it passes the chosen entry's id to the CallBack and dismisses. A tap
 * updates postId and the adapter's selectIndex together, and both index the same list, so the
 * highlighted row and the reported id stay matched. Both start at the first entry.
 */
package com.veldeza.zbapplicationstatistics.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.bean.WmPost;
import com.veldeza.zblibrary.base.BasePopupWindow;
import com.veldeza.zblibrary.widget.RecycleViewDivider;

import java.util.List;

public class WmPostPW extends BasePopupWindow {


    private PostAdapter adapter;
    /**
     * Assigned in the constructor before the button listener exists, and unboxed when passed to
     * sure(long).
     */
    private Long postId;

    public WmPostPW(Activity mContext, View parent, final List<WmPost> wmPostList, final CallBack callBack) {
        super(mContext);
        View view = View.inflate(mContext, R.layout.pws_wm_post, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        update();
        backgroundAlpha(0.5f);
        // Defaults the result to the first entry, matching selectIndex 0, so an empty list throws
        // IndexOutOfBoundsException here.
        postId = wmPostList.get(0).getId();

        RecyclerView postList = view.findViewById(R.id.post_list);
        adapter = new PostAdapter(wmPostList);

        postList.setLayoutManager(new LinearLayoutManager(mContext));
        postList.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,1,mContext.getResources().getColor(R.color.black_e)));
        postList.setAdapter(adapter);
        postList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                postId = wmPostList.get(position).getId();
                adapter.setSelectIndex(position);
            }
        });


        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.sure(postId);
                dismiss();
            }
        });
    }

    class PostAdapter extends BaseQuickAdapter<WmPost>{

        private int selectIndex = 0;

        public PostAdapter(List<WmPost> data) {
            super(R.layout.item_post, data);
        }

        public void setSelectIndex(int position){
            selectIndex = position;
            // Rebinds every row, so the previously selected row loses its highlight while the new
            // one gains it.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, WmPost wmPost) {
            RelativeLayout selectRelative = baseViewHolder.getView(R.id.select_relative);

            baseViewHolder
                    .setText(R.id.post_name,wmPost.getName())
                    .setText(R.id.post_phone,wmPost.getPhone());
            // Only the row whose adapter position equals selectIndex is marked selected and every
            // other row is reset, which matters because recycled holders keep their old state.
            selectRelative.setSelected(selectIndex == baseViewHolder.getPosition());
        }
    }


    /**
     * 回调
     */
    public interface CallBack {
        void sure(long postId);
    }

}
