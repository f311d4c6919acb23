/*
 * Stand-in for the MPAndroidChart chart library (JitPack only, not reachable here): only the members
 * this app calls; draws a plain line of the data, no axes/legend rendering.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** A chart view: keeps its data and settings, draws the first data set as a polyline. */
public abstract class Chart extends View {
    protected LineData mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mDragEnabled = true;
    protected Highlight[] mIndicesToHighlight;
    protected Highlight[] mLastHighlighted;
    protected OnChartGestureListener mGestureListener;
    protected OnChartValueSelectedListener mSelectionListener;
    protected float mExtraLeftOffset;
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private ChartTouchListener.ChartGesture mLastGesture = ChartTouchListener.ChartGesture.NONE;
    private float mDownX;
    private float mDownY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setStyle(Paint.Style.STROKE);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
                if (mHighLightPerTapEnabled) highlightValue(getHighlightByTouchPoint(e.getX(), e.getY()), true);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
                if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
            }
        });
    }

    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        mLastHighlighted = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setLastHighlighted(Highlight[] highs) {
        mLastHighlighted = highs;
    }

    /** Highlights the given points without telling the listener; null clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        setLastHighlighted(highs);
        invalidate();
    }

    /** Highlights one point (null clears); with callListener the selection listener is told. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : entryAt(high.getX());
        mIndicesToHighlight = e == null ? null : new Highlight[] {high};
        setLastHighlighted(mIndicesToHighlight);
        if (callListener && mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    /** The highlight of the entry whose x is nearest to the touched x, or null without data. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // The touched y is ignored and only the first data set is searched, with x mapped linearly
        // across the data's x range. MPAndroidChart's highlighter converts the touch through the
        // axis transform and uses the touched y to pick the closest point among all data sets.
        LineDataSet set = firstSet();
        if (set == null) return null;
        float left = left();
        float width = right() - left;
        float value = width > 0 ? xMin() + (x - left) / width * (xMax() - xMin()) : xMin();
        Entry e = set.getEntryForXValue(value);
        return e == null ? null : new Highlight(e.getX(), e.getY(), 0);
    }

    private Entry entryAt(float x) {
        LineDataSet set = firstSet();
        if (set == null) return null;
        Entry e = set.getEntryForXValue(x);
        return e != null && e.getX() == x ? e : null;
    }

    private LineDataSet firstSet() {
        if (mData == null || mData.getDataSetCount() == 0) return null;
        LineDataSet set = mData.getDataSetByIndex(0);
        return set.getEntryCount() == 0 ? null : set;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float left() {
        return getPaddingLeft() + dp(mExtraLeftOffset);
    }

    private float right() {
        return getWidth() - getPaddingRight() - dp(mExtraRightOffset);
    }

    private float xMin() {
        return firstSet().getXMin();
    }

    private float xMax() {
        return firstSet().getXMax();
    }

    /**
     * Only the first data set is drawn, as a bare polyline with no axes, grid, labels, legend,
     * description, circles, values or highlight marks, all of which MPAndroidChart draws. The y
     * range is the left axis minimum and maximum when they are set, or else the data's exact
     * range, whereas MPAndroidChart pads the range by the axis top and bottom spacing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineDataSet set = firstSet();
        if (set == null) return;
        float top = getPaddingTop() + dp(mExtraTopOffset);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottomOffset);
        float yMin = mAxisLeft.isAxisMinimumCustom() ? mAxisLeft.getAxisMinimum() : set.getYMin();
        float yMax = mAxisLeft.isAxisMaximumCustom() ? mAxisLeft.getAxisMaximum() : set.getYMax();
        float xRange = xMax() - xMin();
        float yRange = yMax - yMin;
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float px = left() + (xRange == 0 ? 0 : (e.getX() - xMin()) / xRange) * (right() - left());
            float py = bottom - (yRange == 0 ? 0.5f : (e.getY() - yMin) / yRange) * (bottom - top);
            if (i > 0) canvas.drawLine(lastX, lastY, px, py, mPaint);
            lastX = px;
            lastY = py;
        }
    }

    /**
     * Only taps, long presses and drags are handled in this stub. Pinch zoom, double-tap zoom and
     * fling, which MPAndroidChart's touch listener performs, never happen here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mLastGesture = ChartTouchListener.ChartGesture.NONE;
                if (mGestureListener != null) mGestureListener.onChartGestureStart(event, mLastGesture);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragEnabled) break;
                if (mLastGesture != ChartTouchListener.ChartGesture.DRAG && Math.hypot(event.getX() - mDownX,
                        event.getY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mLastGesture = ChartTouchListener.ChartGesture.DRAG;
                    if (mGestureListener != null) mGestureListener.onChartGestureStart(event, mLastGesture);
                }
                if (mLastGesture == ChartTouchListener.ChartGesture.DRAG && mHighlightPerDragEnabled) {
                    highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, mLastGesture);
                break;
            default:
                break;
        }
        return true;
    }
}
