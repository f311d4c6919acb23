package com.talvario.drivewell.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.managers.DistractionManager;

/**
 * The phone distractions of the current week (DistractionManager): the week's count and time, one
 * bar per day, and, with feedback shown, how the week compares with the last one. The dashboard
 * card draws it smaller.
 */
public class DistractionView extends LinearLayout {
    private static final int BAR_HEIGHT_DP = 48;
    private static final int DASHBOARD_BAR_HEIGHT_DP = 24;

    private final TextView mSummary;
    private final LinearLayout mBars;
    private final TextView mFeedback;
    private boolean mDashboard;
    private boolean mShowFeedback = true;

    public DistractionView(Context context) {
        this(context, null);
    }

    public DistractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSummary = new TextView(context);
        addView(mSummary);
        mBars = new LinearLayout(context);
        mBars.setOrientation(HORIZONTAL);
        mBars.setGravity(Gravity.BOTTOM);
        addView(mBars, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFeedback = new TextView(context);
        addView(mFeedback);
    }

    public void setDashboard(boolean dashboard) {
        mDashboard = dashboard;
    }

    public void setShowFeedback(boolean showFeedback) {
        mShowFeedback = showFeedback;
        mFeedback.setVisibility(showFeedback ? VISIBLE : GONE);
    }

    /** The week's count and time; without a manager nothing is known. */
    public void setCurrentWeekDistractions(DistractionManager manager) {
        if (manager == null) {
            mSummary.setText(R.string.no_value);
            return;
        }
        long minutes = (manager.getCurrentWeekDistractionSeconds() + 59) / 60;
        mSummary.setText(getContext().getString(R.string.distraction_week_summary,
                manager.getCurrentWeekDistractionCount(), minutes));
    }

    /** One bar per day of the week, the tallest day full height; then the comparison. */
    public void showWeeklyTrend(DistractionManager manager) {
        mBars.removeAllViews();
        if (manager == null) {
            mFeedback.setVisibility(GONE);
            return;
        }
        int[] daily = manager.getCurrentWeekDailyCounts();
        int max = 0;
        for (int count : daily) {
            max = Math.max(max, count);
        }
        float density = getResources().getDisplayMetrics().density;
        int full = Math.round((mDashboard ? DASHBOARD_BAR_HEIGHT_DP : BAR_HEIGHT_DP) * density);
        int color = ContextCompat.getColor(getContext(), R.color.positiveGreen);
        for (int count : daily) {
            View bar = new View(getContext());
            // An empty day keeps a thin line so the week's seven days stay visible.
            int height = max == 0 ? 1 : Math.max(1, full * count / max);
            LayoutParams params = new LayoutParams(0, height, 1f);
            params.setMargins(Math.round(2 * density), 0, Math.round(2 * density), 0);
            bar.setBackgroundColor(color);
            mBars.addView(bar, params);
        }
        if (!mShowFeedback) {
            mFeedback.setVisibility(GONE);
            return;
        }
        int difference = manager.getCurrentWeekDistractionCount() - manager.getLastWeekDistractionCount();
        if (difference < 0) {
            mFeedback.setText(getContext().getString(R.string.distraction_trend_fewer, -difference));
        } else if (difference > 0) {
            mFeedback.setText(getContext().getString(R.string.distraction_trend_more, difference));
        } else {
            mFeedback.setText(R.string.distraction_trend_same);
        }
        mFeedback.setVisibility(VISIBLE);
    }
}
