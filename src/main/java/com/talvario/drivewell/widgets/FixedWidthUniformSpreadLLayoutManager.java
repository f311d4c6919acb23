/*
 * Lays RecyclerView items out in a single horizontal row with scrolling turned off in both
 * directions, and gives every item an equal share of the RecyclerView width. Each of the three
 * layout-params factories takes the params built by LinearLayoutManager and passes them through
 * calculateLayoutSize, which overwrites only the width.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FixedWidthUniformSpreadLLayoutManager extends LinearLayoutManager {

    public static final int $stable = 0;

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams generateDefaultLayoutParams = super.generateDefaultLayoutParams();
        return calculateLayoutSize(generateDefaultLayoutParams);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        RecyclerView.LayoutParams generateLayoutParams = super.generateLayoutParams(layoutParams);
        return calculateLayoutSize(generateLayoutParams);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attributeSet) {
        RecyclerView.LayoutParams generateLayoutParams = super.generateLayoutParams(context, attributeSet);
        return calculateLayoutSize(generateLayoutParams);
    }

    public FixedWidthUniformSpreadLLayoutManager(Context context) {
        // Orientation 0 is horizontal, and false keeps items in normal, non-reversed order.
        super(context, 0, false);
    }

    private final RecyclerView.LayoutParams calculateLayoutSize(RecyclerView.LayoutParams layoutParams) {
        if (getItemCount() != 0) {
            // For example, width 1000 with 3 items gives round(333.33) = 333. With 0 items the
            // width from the superclass is kept, which avoids dividing by zero. Before the
            // RecyclerView is laid out, getWidth() is 0, so the width comes out as 0.
            layoutParams.width = (int) Math.round(((double) getWidth()) / ((double) getItemCount()));
        }
        return layoutParams;
    }
}
