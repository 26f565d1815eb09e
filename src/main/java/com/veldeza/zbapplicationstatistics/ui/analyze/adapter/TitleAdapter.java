/*
 * Shows a single-row section header with a fixed title and, once setSpinner turns it on, a date
 * spinner. onBindViewHolder maps the chosen spinner position to a start and end date string, with
 * the end always yesterday, and passes them to the registered OnQueryDateChangeListener. The
 * spinner stays hidden until setSpinner is called with true, which also triggers a rebind.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zblibrary.commonutils.TimeUtil;
import com.veldeza.zblibrary.commonutils.ViewHolder;

import java.util.Calendar;

@SuppressWarnings("ALL")
public class TitleAdapter extends DelegateAdapter.Adapter<TitleAdapter.TitleHolder> {
    private Context mContext;
    private String titleValue;
    private boolean isShowSpinner = false;
    /**
     * May stay null when setSpinner was never called; selection events are then ignored.
     */
    OnQueryDateChangeListener mOnQueryDateChangeListener;

    public TitleAdapter(Context context, String titleValue) {
        mContext = context;
        this.titleValue = titleValue;
    }

    /**
     * Both the visibility flag and the listener take effect on the rebind triggered here.
     */
    public void setSpinner(boolean isShow, OnQueryDateChangeListener onQueryDateChangeListener) {
        isShowSpinner = isShow;
        mOnQueryDateChangeListener = onQueryDateChangeListener;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_title, parent, false));
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        holder.title.setText(titleValue);
        if (isShowSpinner) {
            holder.mSpinner.setVisibility(View.VISIBLE);
            holder.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    String startDate = null;
                    // The range always ends yesterday, so today is never included.
                    String endDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -1);
                    // Position 0 gives yesterday alone, 1 runs from seven days ago and 2 from
                    // thirty days ago; e.g. position 1 yields a seven-day range ending yesterday.
                    // Any other position leaves startDate null.
                    switch (position) {
                        case 0:
                            startDate = endDate;
                            break;
                        case 1:
                            startDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -7);
                            break;
                        case 2:
                            startDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -30);
                            break;
                    }
                    // Guards against a spinner made visible with a null listener.
                    if (mOnQueryDateChangeListener != null) {
                        mOnQueryDateChangeListener.onQueryDateChange(startDate, endDate);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            // With the spinner gone, the row shows only the title.
            holder.mSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Looks up the title label and spinner once per inflated row.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        TextView title;
        AppCompatSpinner mSpinner;

        public TitleHolder(View itemView) {
            super(itemView);
            title = ViewHolder.get(itemView, R.id.tv_selection_title);
            mSpinner = ViewHolder.get(itemView, R.id.date_spinner);

        }
    }

    /**
     * Receives start and end dates as dateFormatYMD strings; start equals end for a single day.
     */
    public interface OnQueryDateChangeListener {
        void onQueryDateChange(String startDate, String endDate);
    }

}
