package com.talvario.drivewell.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The list of trend charts. While a chart row is dragged its adapter turns list scrolling off, so
 * the drag moves the chart's highlight and not the list; scrolling is turned back on when the
 * gesture ends.
 */
public class GraphListView extends ListView {
    private boolean scrollingEnabled = true;

    public GraphListView(Context context) {
        super(context);
    }

    public GraphListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollingEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
