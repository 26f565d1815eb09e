/*
 * Draws a line chart configured through chained setters, then commit requests a redraw. Two layout
 * helpers turn a column index into the x of that column's centre and a value into a y between the
 * top margin and the base line, scaled by mMax. onDraw uses them for the value labels, graduation
 * lines, titles, each line's path, optional fill and point circles. onTouchEvent uses the same
 * column width to map a tap below the base line to a column index.
 */
package com.veldeza.zbapplicationstatistics.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart: each line's values scaled to max over one column per title, the titles under the
 * x axis, horizontal graduations, optional fill under the line and solid or hollow point circles.
 * A tap on a title reports it to the OnTitleClickListener.
 */
public class LineChart extends View {
    /**
     * Lines are drawn in the order they were added, so later lines paint over earlier ones.
     */
    private final List<LineData> mLines = new ArrayList<>();
    private String[] mTitles = new String[0];
    /**
     * Must be positive, because yOf divides by it. Values above it are drawn above the top margin.
     */
    private float mMax = 10;
    private boolean horizontalOpen;
    private boolean showHorGraduation;
    private boolean showTagRectBack;
    private boolean showAllTag;
    private boolean showTitleRect;
    private boolean showAnimation;
    private boolean allowClickShowTag;
    private boolean fill;
    private boolean solidCircle;
    /**
     * Stroke width of the value graduation lines, raised to at least 1.
     */
    private int coordinateRectLineWidth;
    /**
     * onDraw raises this to at least 1 and doubles it for the line stroke, so both 0 and 1 give 2
     * px and 3 gives 6 px.
     */
    private int specialLineWidth = 1;
    /**
     * Must be at least 1, because onDraw divides by it. With max 10 and density 4, the labels are
     * 0, 3, 5, 8 and 10, since 2.5 and 7.5 round up.
     */
    private int density = 4;
    private int lineSmoothness;
    /**
     * Also sets the plot's margins: the left margin is three times this value and the top margin
     * equals it.
     */
    private int coordinateTextSize = 24;
    private int tagTextSize = 24;
    private int tagBorderWidth;
    private int circleClickOffset;
    /**
     * Also sets the band under the base line, which is twice this value, and the point circle
     * radius, which is a quarter of it.
     */
    private int titleTextSize = 24;
    private OnTitleClickListener mOnTitleClickListener;
    /**
     * One paint is shared by every drawing step. Each step sets the style, colour, size, alignment
     * or alpha it relies on, because the previous step may have changed them.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the lines only; titles and max stay, and nothing is redrawn until commit.
     */
    public LineChart clearDatas() {
        mLines.clear();
        return this;
    }

    public LineChart setHorizontalOpen(boolean horizontalOpen) {
        this.horizontalOpen = horizontalOpen;
        return this;
    }

    public LineChart setShowHorGraduation(boolean showHorGraduation) {
        this.showHorGraduation = showHorGraduation;
        return this;
    }

    public LineChart setShowTagRectBack(boolean showTagRectBack) {
        this.showTagRectBack = showTagRectBack;
        return this;
    }

    public LineChart setShowAllTag(boolean showAllTag) {
        this.showAllTag = showAllTag;
        return this;
    }

    public LineChart setCoordinateRectLineWidth(int coordinateRectLineWidth) {
        this.coordinateRectLineWidth = coordinateRectLineWidth;
        return this;
    }

    public LineChart setSpecialLineWidth(int specialLineWidth) {
        this.specialLineWidth = specialLineWidth;
        return this;
    }

    public LineChart setShowTitleRect(boolean showTitleRect) {
        this.showTitleRect = showTitleRect;
        return this;
    }

    public LineChart setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
        return this;
    }

    /** How many horizontal graduations divide the height. */
    public LineChart setDensity(int density) {
        this.density = density;
        return this;
    }

    public LineChart setAllowClickShowTag(boolean allowClickShowTag) {
        this.allowClickShowTag = allowClickShowTag;
        return this;
    }

    public LineChart setLineSmoothness(int lineSmoothness) {
        this.lineSmoothness = lineSmoothness;
        return this;
    }

    public LineChart setCoordinateTextSize(int coordinateTextSize) {
        this.coordinateTextSize = coordinateTextSize;
        return this;
    }

    public LineChart setTagTextSize(int tagTextSize) {
        this.tagTextSize = tagTextSize;
        return this;
    }

    public LineChart setTagBorderWidth(int tagBorderWidth) {
        this.tagBorderWidth = tagBorderWidth;
        return this;
    }

    public LineChart fill(boolean fill) {
        this.fill = fill;
        return this;
    }

    public LineChart setSolidCircle(boolean solidCircle) {
        this.solidCircle = solidCircle;
        return this;
    }

    public LineChart setCirclrClickOffset(int circleClickOffset) {
        this.circleClickOffset = circleClickOffset;
        return this;
    }

    public LineChart setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public LineChart setMax(float max) {
        this.mMax = max;
        return this;
    }

    /**
     * The array is kept, not copied, and its length sets the number of columns.
     */
    public LineChart setTitles(String[] titles) {
        this.mTitles = titles;
        return this;
    }

    /**
     * Lines accumulate across calls, so clearDatas must come first when replacing a data set.
     */
    public LineChart addData(LineData line) {
        mLines.add(line);
        return this;
    }

    public LineChart setOnTitleClickListener(OnTitleClickListener listener) {
        this.mOnTitleClickListener = listener;
        return this;
    }

    /** Draws the chart with what was set. */
    public void commit() {
        // The setters never invalidate, so changes appear only after this call or some other
        // redraw.
        invalidate();
    }

    private float left() {
        // With padding 0 and text size 24, the plot starts at x 72.
        return getPaddingLeft() + coordinateTextSize * 3;
    }

    private float bottom() {
        // In a 400 px high view with text size 24 and no padding, the base line is at 352.
        return getHeight() - getPaddingBottom() - titleTextSize * 2;
    }

    private float columnWidth() {
        // At least one column, so an empty title array does not divide by zero. In a 600 px wide
        // view with left 72 and 4 titles, each column is 132 px wide.
        return (getWidth() - getPaddingRight() - left()) / Math.max(mTitles.length, 1);
    }

    /** The x of the centre of the i-th column. */
    float xOf(int i) {
        // With left 72 and column width 132, column 0 is centred at 138 and column 2 at 402.
        return left() + columnWidth() * (i + 0.5f);
    }

    /** The y of a value scaled to max. */
    float yOf(double value) {
        // The top margin is one coordinate text size below the top padding.
        float top = getPaddingTop() + coordinateTextSize;
        return (float) (bottom() - (bottom() - top) * value / mMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = bottom();
        float right = getWidth() - getPaddingRight();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(coordinateTextSize);
        // Only the graduation lines use this stroke; it is reset per line further down.
        mPaint.setStrokeWidth(Math.max(coordinateRectLineWidth, 1));
        // Runs density + 1 times, so both zero and max get a label.
        for (int i = 0; i <= density; i++) {
            float value = mMax * i / density;
            float y = yOf(value);
            // Each label starts at the left padding, with its baseline on its graduation's y.
            canvas.drawText(String.valueOf(Math.round(value)), getPaddingLeft(), y, mPaint);
            // The zero line, which is the x axis, is always drawn; the other lines appear only
            // with showHorGraduation.
            if (showHorGraduation || i == 0) {
                canvas.drawLine(left(), y, right, y, mPaint);
            }
        }
        mPaint.setTextSize(titleTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mTitles.length; i++) {
            // Each title's baseline sits 1.5 title sizes below the base line, inside the two-size
            // band reserved by bottom.
            canvas.drawText(mTitles[i], xOf(i), bottom + titleTextSize * 1.5f, mPaint);
        }
        // Reset because the paint outlives this call, and the next onDraw draws value labels
        // left-aligned.
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (LineData line : mLines) {
            // Values are placed by index, so values beyond the title count land right of the last
            // column, and fewer values leave the right columns empty.
            double[] values = line.getValues();
            // Empty lines are skipped: the path needs a first point for moveTo, and the fill
            // indexes values.length - 1.
            if (values.length == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < values.length; i++) {
                if (i == 0) {
                    path.moveTo(xOf(i), yOf(values[i]));
                } else {
                    path.lineTo(xOf(i), yOf(values[i]));
                }
            }
            // Colour is set once per line, before both the fill and the stroke; setColor also
            // restores the colour's own alpha.
            mPaint.setColor(line.getColor());
            if (fill) {
                // A copy of the line path, closed down to the base line under the last and first
                // points, so the fill covers the area beneath the line.
                Path area = new Path(path);
                area.lineTo(xOf(values.length - 1), bottom);
                area.lineTo(xOf(0), bottom);
                area.close();
                mPaint.setStyle(Paint.Style.FILL);
                // 60 of 255 makes the fill translucent; full alpha is restored afterwards so the
                // stroke and circles are opaque.
                mPaint.setAlpha(60);
                canvas.drawPath(area, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(Math.max(specialLineWidth, 1) * 2);
            canvas.drawPath(path, mPaint);
            // Hollow circles reuse the line's stroke width set just above.
            mPaint.setStyle(solidCircle ? Paint.Style.FILL : Paint.Style.STROKE);
            for (int i = 0; i < values.length; i++) {
                // The radius is a quarter of the title size: 6 px for size 24.
                canvas.drawCircle(xOf(i), yOf(values[i]), titleTextSize / 4f, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN makes the view receive the rest of the gesture, including the
        // ACTION_UP checked below.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Only taps released in the title band below the base line count, and only when a listener
        // and titles exist.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > bottom()
                && mOnTitleClickListener != null && mTitles.length > 0) {
            // Column from x: with left 72 and width 132, x 300 gives (300 - 72) / 132 = 1.72,
            // which truncates to column 1.
            int i = (int) ((event.getX() - left()) / columnWidth());
            if (i >= 0 && i < mTitles.length) {
                mOnTitleClickListener.onClick(this, mTitles[i], i);
                return true;
            }
        }
        // Everything else goes to View's default handling.
        return super.onTouchEvent(event);
    }

    public interface OnTitleClickListener {
        void onClick(LineChart linechart, String title, int position);
    }
}
