/*
 * Shows a single-row filter panel with a start and an end date, quick 7/30/60-day range buttons
 * and, only when built with the four-argument constructor, two radio buttons that switch between
 * two SelectType values. Both constructors default the range to seven days before today through
 * today and parse those strings into minDate/maxDate and their year, month and day fields. These
 * fields seed the date pickers and bound the dates they allow. Each user change updates startDate,
 * endDate or mCurrentType and then reports the current start, end and type to the
 * OnFiltrateChangeListener. setStartDate and setEndDate let the caller replace the range and
 * rebind.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zblibrary.commonutils.TimeUtil;
import com.veldeza.zblibrary.commonutils.ViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressWarnings("ALL")
public class FiltrateAdapter extends DelegateAdapter.Adapter<FiltrateAdapter.FiltrateHolder> {
    /**
     * Parsed from startDate; it is the start picker's initial date and the end picker's lower
     * bound. minMonth holds a 1-based month.
     */
    private Date minDate;
    private int minYear;
    private int minMonth;
    private int minDay;
    /**
     * Parsed from endDate only in the constructors; it caps both pickers, and maxMonth holds a
     * 1-based month.
     */
    private Date maxDate;
    private int maxYear;
    private int maxMonth;
    private int maxDay;
    private SelectType mSelectType_1;
    private SelectType mSelectType_2;
    private Context mContext;
    private OnFiltrateChangeListener mOnFiltrateChangeListener;
    private String startDate = null, endDate = null;
    /**
     * Stays null with the two-argument constructor, so the listener then receives a null
     * SelectType.
     */
    private SelectType mCurrentType;
    /**
     * True only for the four-argument constructor; it decides whether the type radio row is shown.
     */
    private boolean needType = false;

    public FiltrateAdapter(Context context, OnFiltrateChangeListener onFiltrateChangeListener) {
        mContext = context;
        mOnFiltrateChangeListener = onFiltrateChangeListener;
        startDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -7);
        endDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        // Must run after startDate and endDate are assigned, because both format methods parse
        // those strings.
        formatMaxDate();
        formatMinDate();
    }

    public FiltrateAdapter(Context context, SelectType typeName_1, SelectType typeName_2, OnFiltrateChangeListener onFiltrateChangeListener) {
        mContext = context;
        needType = true;
        startDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -7);
        endDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        mSelectType_1 = typeName_1;
        mSelectType_2 = typeName_2;
        // The first type is selected by default, so the listener reports it before the user
        // touches the type buttons.
        mCurrentType = mSelectType_1;
        mOnFiltrateChangeListener = onFiltrateChangeListener;
        formatMaxDate();
        formatMinDate();
    }

    /**
     * Re-derives minDate and its fields so the next picker opens on the new start and bounds the
     * end picker from it.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
        formatMinDate();
        notifyDataSetChanged();
    }

    /**
     * Only the displayed string changes; maxDate and its fields keep the values parsed at
     * construction, so picker limits stay on that date.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
        notifyDataSetChanged();
    }

    private void formatMinDate() {
        minDate = TimeUtil.getDateByFormat(startDate, TimeUtil.dateFormatYMD);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(minDate);
        minYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; the +1 here is undone by the "- 1" passed to
        // DatePickerDialog.
        minMonth = calendar.get(Calendar.MONTH) + 1;
        minDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void formatMaxDate() {
        maxDate = TimeUtil.getDateByFormat(endDate, TimeUtil.dateFormatYMD);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(maxDate);
        maxYear = calendar.get(Calendar.YEAR);
        maxMonth = calendar.get(Calendar.MONTH) + 1;
        maxDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Single helper because the whole panel is one row (see getItemCount).
        return new SingleLayoutHelper();
    }

    @Override
    public FiltrateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FiltrateHolder(LayoutInflater.from(mContext).inflate(R.layout.item_select_day, parent, false));
    }

    @Override
    public void onBindViewHolder(FiltrateHolder holder, int position) {
        if (needType) {
            holder.mSelectType.setVisibility(View.VISIBLE);
            holder.mRadioButton_1.setText(mSelectType_1.getName());
            holder.mRadioButton_2.setText(mSelectType_2.getName());
            // The listener is set again on every bind and reads the adapter's current fields when
            // it fires, not values captured at bind time.
            holder.mTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                    // A checked id that matches neither button leaves mCurrentType unchanged but
                    // still notifies the listener.
                    switch (checkedId) {
                        case R.id.tv_new_user:
                            mCurrentType = mSelectType_1;
                            break;
                        case R.id.tv_user_active:
                            mCurrentType = mSelectType_2;
                            break;
                    }
                    mOnFiltrateChangeListener.onFiltrateChange(startDate, endDate, mCurrentType);
                }
            });
        } else {
            holder.mSelectType.setVisibility(View.GONE);
        }
        holder.mDayRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Quick ranges only move startDate back from today; endDate is left unchanged.
                switch (checkedId) {
                    case R.id.tv_7_day:
                        startDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -7);
                        break;
                    case R.id.tv_30_day:
                        startDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -30);
                        break;
                    case R.id.tv_60_day:
                        startDate = TimeUtil.getCurrentDateByOffset(TimeUtil.dateFormatYMD, Calendar.DATE, -60);
                        break;
                }
                // Refreshing minDate here makes a quick range also move the end picker's lower
                // bound; e.g. choosing 30 days sets startDate to today minus 30 and minDate to
                // that day.
                formatMinDate();
                holder.mStartDay.setText(startDate);
                mOnFiltrateChangeListener.onFiltrateChange(startDate, endDate, mCurrentType);
            }
        });
        holder.mStartDay.setText(startDate);
        holder.mEndDay.setText(endDate);
        holder.mStartDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens on the current start date and caps the choice at maxDate, so the start
                // cannot be later than the end date parsed at construction.
                DatePickerDialog dpd = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // formatMinDate below re-derives these same fields from the formatted
                        // string and also refreshes minDate, which the end picker needs as its
                        // lower bound.
                        minYear = year;
                        minMonth = month + 1;
                        minDay = dayOfMonth;
                        Calendar calendar = new GregorianCalendar();
                        // Calendar.set keeps the current time of day, but formatting with the
                        // date-only pattern drops it.
                        calendar.set(year, month, dayOfMonth);
                        startDate = TimeUtil.getStringByFormat(calendar.getTime(), TimeUtil.dateFormatYMD);
                        formatMinDate();
                        holder.mStartDay.setText(startDate);
                        mOnFiltrateChangeListener.onFiltrateChange(startDate, endDate, mCurrentType);
                    }
                }, minYear, minMonth - 1, minDay);
                dpd.getDatePicker().setMaxDate(maxDate.getTime());
                dpd.show();
            }
        });
        holder.mEndDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking an end date updates endDate and the max fields but not maxDate, so later
                // pickers stay capped at the date parsed at construction.
                DatePickerDialog dpd = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        maxYear = year;
                        maxMonth = month + 1;
                        maxDay = dayOfMonth;
                        Calendar calendar = new GregorianCalendar();
                        calendar.set(year, month, dayOfMonth);
                        endDate = TimeUtil.getStringByFormat(calendar.getTime(), TimeUtil.dateFormatYMD);
                        holder.mEndDay.setText(endDate);
                        mOnFiltrateChangeListener.onFiltrateChange(startDate, endDate, mCurrentType);
                    }
                }, maxYear, maxMonth - 1, maxDay);
                // The end date is limited to the range from minDate (the chosen start) to maxDate.
                dpd.getDatePicker().setMinDate(minDate.getTime());
                dpd.getDatePicker().setMaxDate(maxDate.getTime());
                dpd.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The panel is always exactly one row, whatever the dates or types.
        return 1;
    }

    /**
     * Pairs a label shown on a radio button with a type value; the whole object is handed to the
     * listener, which can read the type from it.
     */
    public static class SelectType {
        String name;
        String type;

        public SelectType(String name, String type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Called after every date or type change with the adapter's current start, end and type; start
     * and end use the dateFormatYMD pattern.
     */
    public interface OnFiltrateChangeListener {
        void onFiltrateChange(String startDate, String endDate, SelectType selectType);
    }

    /**
     * Holds every control of the panel; the type views stay bound but hidden when no types were
     * given.
     */
    class FiltrateHolder extends RecyclerView.ViewHolder {
        RadioGroup mTypeRadioGroup, mDayRadioGroup;
        RadioButton mRadioButton_1, mRadioButton_2;
        TextView mStartDay, mEndDay;
        LinearLayout mSelectType;

        public FiltrateHolder(View itemView) {
            super(itemView);
            mSelectType = ViewHolder.get(itemView, R.id.layout_type);
            mTypeRadioGroup = ViewHolder.get(itemView, R.id.type_radio_group);
            mDayRadioGroup = ViewHolder.get(itemView, R.id.day_radio_group);
            mStartDay = ViewHolder.get(itemView, R.id.tv_start_day);
            mEndDay = ViewHolder.get(itemView, R.id.tv_end_day);
            mRadioButton_1 = ViewHolder.get(itemView, R.id.tv_new_user);
            mRadioButton_2 = ViewHolder.get(itemView, R.id.tv_user_active);
        }
    }
}
