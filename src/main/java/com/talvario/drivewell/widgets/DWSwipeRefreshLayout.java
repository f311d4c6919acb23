/*
 * Swipe-to-refresh layout whose progress spinner is drawn in the app's accent colour, set once in
 * the constructor used for XML inflation.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvario.drivewell.R;

/**
 * Customizes the "swipe-down-to-refresh" feature for DW
 */
public final class DWSwipeRefreshLayout extends SwipeRefreshLayout {
    public DWSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setColorSchemeResources(R.color.colorAccent);
    }

}
