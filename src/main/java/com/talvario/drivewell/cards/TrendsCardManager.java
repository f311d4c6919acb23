package com.talvario.drivewell.cards;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.DateScore;
import com.talvario.drivewell.types.ScoreHistory;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

import java.util.List;
import java.util.Locale;

/**
 * Dashboard card of the score trends: shows the latest overall score of the score history and opens
 * the trends screen.
 */
public class TrendsCardManager extends DashboardCardManager {
    private static final String TAG = "TrendsCardManager";

    private Object mObservedViewOwner;

    public TrendsCardManager() {
        super(R.layout.dashboard_trends_card);
    }

    @Override
    public View createView() {
        super.createView();

        TextView cardTitle = mCardView.findViewById(R.id.trends_card_title);
        cardTitle.setTypeface(cardTitle.getTypeface(), Typeface.BOLD);
        mCardView.setOnClickListener(this::showTrendsFragment);
        return mCardView;
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();

        // The observer is tied to the dashboard view lifecycle, so it stops when that view is
        // destroyed.
        // NonNullLiveData wraps each observer anew, so it is added once per dashboard view.
        if (mDashboard.getViewLifecycleOwner() != mObservedViewOwner) {
            mObservedViewOwner = mDashboard.getViewLifecycleOwner();
            DataCache.get().scoreHistory.observe(mDashboard.getViewLifecycleOwner(), response -> onScoreHistoryChanged(this, response));
        }
    }

    public static void onScoreHistoryChanged(TrendsCardManager trendsCardManager, ScoreHistoryResponse scoreHistoryResponse) {
        trendsCardManager.showOverallScore(scoreHistoryResponse);
    }

    /**
     * The history's dates are sorted newest first, so the first entry of the overall history is
     * the latest score. Without one, the card says that trends are not available.
     */
    private void showOverallScore(ScoreHistoryResponse scoreHistoryResponse) {
        if (mCardView == null) {
            return;
        }
        TextView overallView = mCardView.findViewById(R.id.trends_card_overall);
        DateScore latest = null;
        if (scoreHistoryResponse != null) {
            for (ScoreHistory scoreHistory : scoreHistoryResponse.getScoreHistory()) {
                List<DateScore> data = scoreHistory.data;
                if (scoreHistory.handle == ScoreHistory.Handle.OVERALL && data != null && !data.isEmpty()) {
                    latest = data.get(0);
                }
            }
        }
        if (latest == null) {
            overallView.setText(R.string.trends_not_available);
        } else {
            overallView.setText(mActivity.getString(R.string.trends_overall_dash) + " "
                    + String.format(Locale.getDefault(), "%d", Math.round(latest.score)));
        }
        CLog.v(TAG, "latest overall score " + (latest == null ? null : latest.score));
    }

    private void showTrendsFragment(View v) {
        mActivity.getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW,
                "button_tap", AppAnalyticsScreenDw.TRENDS_CARD, null);
        mActivity.showFragment("TrendsFragment");
    }
}
