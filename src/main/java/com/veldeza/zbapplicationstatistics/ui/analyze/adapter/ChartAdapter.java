/*
 * Draws one line-chart item whose series can be grouped by day, week or month, with an optional
 * line showing the sum of all values. setData stores the raw points and rebuilds the series in the
 * current mode; the item's spinner changes that mode and rebuilds from the same stored points.
 * Each format method recomputes mLineData, mTitles, max and total together, then notifies, and
 * onBindViewHolder feeds them into the LineChart. Week and month buckets are summed in a map and
 * ordered with MapKeyComparator before being laid out left to right.
 */
package com.veldeza.zbapplicationstatistics.ui.analyze.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.utils.MapKeyComparator;
import com.veldeza.zbapplicationstatistics.widget.chart.LineChart;
import com.veldeza.zbapplicationstatistics.widget.chart.LineData;
import com.veldeza.zblibrary.commonutils.DisplayUtil;
import com.veldeza.zblibrary.commonutils.TimeUtil;
import com.veldeza.zblibrary.commonutils.ViewHolder;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lecho.lib.hellocharts.model.PointValue;

public class ChartAdapter extends DelegateAdapter.Adapter<ChartAdapter.ChartHolder> {
  private Context mContext;
  private List<PointValue> mPointValueList;
  private LineData mLine;
  /**
   * Chart ceiling; each format method resets it to 10 and then raises it to the largest value, so
   * the scale never drops below 10.
   */
  private float max = 10;
  /**
   * Start empty so the series and titles have matching zero lengths before any data.
   */
  private double[] mLineData = new double[0];
  private String[] mTitles = new String[0];
  /**
   * Sum of every raw point's y regardless of grouping, so switching mode leaves it unchanged.
   */
  private double total = 0;
  private boolean needTotal;
  /**
   * 0 day, 1 week, 2 month, matching the spinner positions; any other value leaves the series as
   * it was.
   */
  private int format = 0;

  public ChartAdapter(Context context, List<PointValue> pointValueList) {
    this.mContext = context;
    this.mPointValueList = pointValueList;
  }

  /**
   * The max argument is stored, but modes 0 to 2 reset and recompute it: points 4, 12, 7 end with
   * max 12, and points 3, 5 with max 10.
   */
  public void setData(List<PointValue> pointValueList, float max) {
    this.mPointValueList = pointValueList;
    this.max = max;
    switch (format) {
      case 0:
        formatDay();
        break;
      case 1:
        formatWeek();
        break;
      case 2:
        formatMonth();
        break;
      default:
        break;
    }
  }

  public void setNeedTotal(boolean needTotal) {
    this.needTotal = needTotal;
    notifyDataSetChanged();
  }

  /**
   * One chart point per input point, y copied as is; each label gets " 00:00:00" appended and is
   * reformatted into TimeUtil.dataFormatMPD.
   */
  private void formatDay() {
    total = 0;
    mLineData = new double[mPointValueList.size()];
    mTitles = new String[mPointValueList.size()];
    max = 10;
    for (int i = 0; i < mPointValueList.size(); i++) {
      mLineData[i] = mPointValueList.get(i).getY();
      total += mPointValueList.get(i).getY();
      if (mLineData[i] > max) {
        max = mPointValueList.get(i).getY();
      }
      mTitles[i] = TimeUtil.getStringByFormat(
          String.valueOf(mPointValueList.get(i).getLabelAsChars()) + " 00:00:00", TimeUtil.dataFormatMPD);
    }
    mLine = new LineData(mLineData,
        mContext.getResources().getColor(R.color.line_color));
    notifyDataSetChanged();
  }

  /**
   * Buckets points into Sunday-to-Saturday weeks, since Calendar.DAY_OF_WEEK counts Sunday as 1.
   */
  private void formatWeek() {
    total = 0;
    Calendar calendar = new GregorianCalendar();
    Map<String, Double> weekMap = new HashMap();
    for (int i = 0; i < mPointValueList.size(); i++) {
      PointValue p = mPointValueList.get(i);
      total += mPointValueList.get(i).getY();
      Date date =
          TimeUtil.getDateByFormat(String.valueOf(p.getLabelAsChars()), TimeUtil.dateFormatYMD);
      calendar.clear();
      calendar.setTime(date);
      // A Wednesday gives dayOfWeek 4, so the key spans offsets -3 to +3 days, Sunday to Saturday;
      // every day of that week maps to the same key.
      int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
      String weekName = TimeUtil.getStringByOffset(date, TimeUtil.dataFormatMPD,
          Calendar.DAY_OF_MONTH, 1 - dayOfWeek)
          + "-"
          + TimeUtil.getStringByOffset(date, TimeUtil.dataFormatMPD, Calendar.DAY_OF_MONTH,
          7 - dayOfWeek);
      // A missing key starts at 0 so the first point of a bucket is counted.
      Double count = weekMap.get(weekName);
      if (count == null) {
        count = 0d;
      }
      count += p.getY();
      weekMap.put(weekName, count);
    }
    // The entry loop below places buckets left to right in this comparator order.
    weekMap = sortMapByKey(weekMap);
    // sortMapByKey returns null for an empty map
    if (weekMap == null) {
      weekMap = new HashMap<>();
    }
    mLineData = new double[weekMap.size()];
    mTitles = new String[weekMap.size()];
    int i = 0;
    max = 10;
    for (Map.Entry<String, Double> entry : weekMap.entrySet()) {
      mLineData[i] = entry.getValue();
      if (mLineData[i] > max) {
        max = entry.getValue().floatValue();
      }
      mTitles[i] = entry.getKey();
      i++;
    }
    mLine = new LineData(mLineData,
        mContext.getResources().getColor(R.color.line_color));
    notifyDataSetChanged();
  }

  /**
   * Copies into a TreeMap ordered by MapKeyComparator; null or empty input gives null, which both
   * callers replace with an empty map.
   */
  public static Map<String, Double> sortMapByKey(Map<String, Double> map) {
    if (map == null || map.isEmpty()) {
      return null;
    }
    Map<String, Double> sortMap = new TreeMap(new MapKeyComparator());
    sortMap.putAll(map);
    return sortMap;
  }

  /**
   * Buckets points by calendar month, keyed by year and month so the same month in different years
   * stays separate.
   */
  public void formatMonth() {
    total = 0;
    Calendar calendar = new GregorianCalendar();
    Map<String, Double> monthMap = new HashMap();
    for (int i = 0; i < mPointValueList.size(); i++) {
      total += mPointValueList.get(i).getY();
      PointValue p = mPointValueList.get(i);
      Date date =
          TimeUtil.getDateByFormat(String.valueOf(p.getLabelAsChars()), TimeUtil.dateFormatYMD);
      calendar.setTime(date);
      int year = calendar.get(Calendar.YEAR);
      // Calendar.MONTH is zero-based, hence the +1.
      int month = calendar.get(Calendar.MONTH) + 1;
      Double count = monthMap.get(year + "年" + month + "月");
      if (count == null) {
        count = 0d;
      }
      count += p.getY();
      monthMap.put(year + "年" + month + "月", count);
    }
    monthMap = sortMapByKey(monthMap);
    // sortMapByKey returns null for an empty map
    if (monthMap == null) {
      monthMap = new HashMap<>();
    }
    mLineData = new double[monthMap.size()];
    mTitles = new String[monthMap.size()];
    int i = 0;
    max = 10;
    for (Map.Entry<String, Double> entry : monthMap.entrySet()) {
      mLineData[i] = entry.getValue().doubleValue();
      if (mLineData[i] > max) {
        max = entry.getValue().floatValue();
      }
      // Drops the year from the title: a key ending in 年3月 becomes 3月.
      mTitles[i] = entry.getKey().substring(entry.getKey().indexOf("年") + 1,
          entry.getKey().length());
      i++;
    }
    mLine = new LineData(mLineData,
        mContext.getResources().getColor(R.color.line_color));
    notifyDataSetChanged();
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    // A single item laid out on its own.
    return new SingleLayoutHelper();
  }

  @Override
  public ChartAdapter.ChartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ChartHolder(
        LayoutInflater.from(mContext).inflate(R.layout.item_line_chart, parent, false));
  }

  @Override
  public void onBindViewHolder(ChartAdapter.ChartHolder holder, int position) {
    // Before the first setData there is no series, so the chart and spinner are left untouched;
    // the total line below still runs and shows 0.
    if (mLine != null) {
      holder.mLineChartView.clearDatas()
          .setHorizontalOpen(false)
          .setShowHorGraduation(true)
          .setShowTagRectBack(false)
          .setShowAllTag(false)
          .setCoordinateRectLineWidth(0)
          .setSpecialLineWidth(1)//设置特殊线宽
          .setShowTitleRect(false)
          .setShowAnimation(false)
          .setDensity(4)
          .setAllowClickShowTag(true)
          .setLineSmoothness(0)
          .setCoordinateTextSize(DisplayUtil.sp2px(12))
          .setTagTextSize(DisplayUtil.sp2px(12))
          .setTagBorderWidth(0)
          .fill(true)
          .setSolidCircle(true)
          .setCirclrClickOffset(30)
          .setTagBorderWidth(30)
          .setTitleTextSize(
              DisplayUtil.sp2px(12))
          .setMax(max)
          .setTitles(mTitles)
          .addData(mLine)
          .setOnTitleClickListener(new LineChart.OnTitleClickListener() {
            @Override
            public void onClick(LineChart linechart, String title, int position) {
              Toast.makeText(mContext, title, Toast.LENGTH_SHORT).show();
            }
          })
          .commit();

      // Set on every bind; picking a mode stores it in format and rebuilds from the stored points,
      // whose notify rebinds this item.
      holder.mLineType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
          format = position;
          switch (position) {
            case 0:
              formatDay();
              break;
            case 1:
              formatWeek();
              break;
            case 2:
              formatMonth();
              break;
            default:
              break;
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
      });
    }
    // Shows total through R.string.total_money or hides the line, as needTotal says.
    if (needTotal) {
      holder.mTotalMoney.setText(mContext.getString(R.string.total_money, total));
      holder.mTotalMoney.setVisibility(View.VISIBLE);
    } else {
      holder.mTotalMoney.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    // Always one chart item, even with no data.
    return 1;
  }

  class ChartHolder extends RecyclerView.ViewHolder {
    LineChart mLineChartView;
    Spinner mLineType;
    TextView mTotalMoney;

    public ChartHolder(View itemView) {
      super(itemView);
      mLineType = ViewHolder.get(itemView, R.id.interpolatorSpinner);
      mTotalMoney = ViewHolder.get(itemView, R.id.tv_total_money);
      mLineChartView = ViewHolder.get(itemView, R.id.line_chart_view);
    }
  }
}
