/*
 * Adds bounded horizontal scrolling to the chart and decides, gesture by gesture, whether parent
 * views may take the touches. onSizeChanged fixes the scroll range. onTouchEvent filters raw
 * events and passes the kept ones to a gesture detector, whose listener scrolls on drags and
 * starts Scroller animations on flings. computeScroll plays those animations frame by frame.
 * isScrolling is shared between the drag callback and the touch filter. requestDisallowIntercept
 * reaches one parent or every ancestor, depending on setNested.
 */
package com.veldeza.zbapplicationstatistics.widget;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import lecho.lib.hellocharts.view.LineChartView;

public class MineLineChartView extends LineChartView {

    int width;
    int height;
    /**
     * With factRight = w + 48, getScrollX() is kept within 0..48, and width + getScrollX() -
     * factRight is 0 exactly at the right limit.
     */
    int factRight;
    float lastX, lastY;
    /**
     * Set by onScroll and cleared on UP/CANCEL. While it is true, MOVE events skip the direction
     * and edge checks, so a drag in progress stays with this view.
     */
    boolean isScrolling = false;//是否正在滑动
    /**
     * Duration in milliseconds of every Scroller animation, for both snap-back and fling.
     */
    int scrollDuration = 500;
    private GestureDetectorCompat mDetector;
    Scroller scroller;
    /**
     * When true, intercept requests go to every ancestor instead of only the direct parent.
     */
    boolean isNested = false;

    public MineLineChartView(Context context) {
        this(context, null);
    }

    public MineLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDetector = new GestureDetectorCompat(context, new MyGestureListener());
        // The decelerating interpolator makes fling and snap-back animations slow toward their
        // end.
        scroller = new Scroller(context, new DecelerateInterpolator(2));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        // Recomputed on every size change, so the 48 px range follows the new width.
        factRight = w + 48;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = false;

        ViewGroup parent = (ViewGroup) getParent();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
            // There is no break above, so DOWN falls through with zero offsets. It fails both
            // release checks and so claims the gesture for this view from the start.
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                float offsetX = currentX - lastX;
                float offsetY = currentY - lastY;
                if (!isScrolling) {
                    // Vertical-dominant movement is handed to the parents, and returning here also
                    // keeps the event from mDetector.
                    if (Math.abs(offsetX) < Math.abs(offsetY)) {
                        requestDisallowIntercept(false);
                        return false;
                    } else {
                        int distanceX = getScrollX();
                        int delta = width + distanceX - factRight;
                        // At scrollX 0, a rightward move (offsetX > 0) cannot scroll further. At
                        // scrollX 48 (delta 0), a leftward move cannot either. In both cases the
                        // parent gets the event.
                        if ((distanceX == 0 && offsetX > 0) || (delta == 0 && offsetX < 0)) {
                            requestDisallowIntercept(false);//哪边届限则开放哪边的事件，让外层控件去处理
                            return false;
                        }
                    }
                }
                requestDisallowIntercept(true);
                // Updated only for events this view keeps, so offsets are measured from the last
                // claimed point.
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastX = 0;
                lastY = 0;
                isScrolling = false;
                requestDisallowIntercept(false);
                break;
        }

        // mDetector consumes DOWN, because onDown returns true, and it consumes handled flings.
        // The snap-back below runs only for an UP the detector reports as unhandled.
        if (mDetector.onTouchEvent(event)) {
            b = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            isScrolling = false;
            int f = getScrollX();
            if (f < 0) {
                // Content dragged left of 0 animates back to 0.
                scroller.startScroll(getScrollX(), 0, 0 - getScrollX(), 0, scrollDuration);
                invalidate();
                b = true;
            } else {
                // Example: width 1000, factRight 1048 and scrollX 60 give offset 12, so the
                // content animates back by 12 to scrollX 48.
                int offset = width + getScrollX() - factRight;
                if (offset > 0) {
                    scroller.startScroll(getScrollX(), 0, -offset, 0, scrollDuration);
                    invalidate();
                    b = true;
                }
            }
        }

        return b;
    }

    @Override
    public void computeScroll() {
        // Called during drawing. Each frame moves to the Scroller's current x and asks for another
        // frame until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public MineLineChartView setNested(boolean nested) {
        isNested = nested;
        return this;
    }

    void requestDisallowIntercept(boolean disallowIntercept) {

        if (!isNested) {//not nested, only notify the direct parent view
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        } else {
            ViewParent viewParent = getParent();
            // Walks from the parent up to the root, so an outer scrolling container above the
            // direct parent also stops intercepting.
            for (; viewParent != null; ) {
                viewParent.requestDisallowInterceptTouchEvent(disallowIntercept);
                viewParent = viewParent.getParent();
            }
        }
    }

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // This true result makes onTouchEvent return true for DOWN, so the view keeps
            // receiving the rest of the gesture.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1,
                                MotionEvent e2,
                                float distanceX,//x轴前一点与当前点之间移动的距离
                                float distanceY) {//y轴同上
            // Marks the drag so that later MOVE events bypass the checks in onTouchEvent.
            isScrolling = true;
            requestDisallowIntercept(true);
            if (distanceX < 0) {//向右移动即滑动左侧的view
                // distanceX is the previous position minus the current one, so a rightward finger
                // gives a negative value. The scroll is clamped at 0: scrollX 5 with distanceX -8
                // stops at 0, not -3. The (int) cast drops moves of less than one pixel.
                if (getScrollX() + distanceX <= 0) {
                    scrollTo(0, 0);
                } else {
                    scrollBy((int) distanceX, 0);
                }
            }

            // Only one branch can run, since distanceX has a single sign.
            int f = width + getScrollX() - factRight;//为负时，说明有空余部分待填充
            if (distanceX > 0) {//向左移动即滑动右侧的view
                // Example: scrollX 40 and distanceX 10 give f = -8, and f + 10 = 2 >= 0, so the
                // view jumps to the limit 48 instead of 50.
                if (f + distanceX >= 0) {//右移至右侧的最大值
                    scrollTo((factRight - width), 0);//右侧最大值
                } else {
                    scrollBy((int) distanceX, 0);
                }
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1,
                               MotionEvent e2,
                               float velocityX,//x轴速度
                               float velocityY) {
            boolean b = false;

            // Only horizontal-dominant flings are handled. A vertical one returns false, which
            // lets onTouchEvent run its snap-back on UP.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                // Flings slower than 1000 px/s are consumed without moving, so onTouchEvent skips
                // its snap-back for them.
                if (Math.abs(velocityX) < 1000) {
                    b = true;
                } else {
                    // The distance grows by 150 px per 1000 px/s, so a velocity of -2000 gives s =
                    // 300.
                    int s = (int) ((Math.abs(velocityX) / 1000) * 150);
                    if (velocityX < 0) {//向左迅速滑动
                        int left = factRight - Math.abs(getScrollX()) - width;
                        // Clamped to the room left before the limit: at scrollX 10, left is 38, so
                        // s becomes 38 and the content stops at 48.
                        if (Math.abs(s) > left) {//防止越界
                            s = left;
                        }
                    } else {//向右迅速滑动
                        // A rightward fling is capped at the current scrollX and then negated. At
                        // scrollX 10 and velocity 3000, s goes from 450 to 10, then to -10, ending
                        // at 0.
                        if (Math.abs(s) > Math.abs(getScrollX())) {
                            s = Math.abs(getScrollX());
                        }
                        s = -s;
                    }
                    // A negative scrollX overrides the computed distance and animates straight
                    // back to 0.
                    if (getScrollX() < 0) {//防止越界
                        s = -getScrollX();
                    }
                    scroller.startScroll(getScrollX(), 0, s, 0, scrollDuration);
                    invalidate();
                    b = true;
                }
            }
            return b;
        }
    }
}
