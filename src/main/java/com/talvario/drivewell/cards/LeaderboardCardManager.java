/*
 * Shows a leaderboard summary card on the dashboard. createView styles the title and wires the
 * navigate tap to the full leaderboard screen. On resume, when leaderboards are enabled, it
 * observes the cached LeaderboardManager for the dashboard's view lifecycle, and each emission
 * sends a new leaderboard request. A successful result is trimmed to the configured category
 * count, then to at most three, and shown in a horizontal RecyclerView. The nested layout manager
 * gives each category an equal share of the card width.
 */
package com.talvario.drivewell.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.LeaderboardRecyclerAdapter;
import com.talvario.drivewell.managers.LeaderboardManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.Leaderboard;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.CLog;
import com.talvario.sdk.OnNextObserver;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

import java.util.List;

/**
 * The class contains all the logic to manage leader board card.
 */
public class LeaderboardCardManager extends DashboardCardManager {

    public static String TAG = "LeaderboardCardManager";

    /**
     * Instantiates a new leader board card manager.
     */
    public LeaderboardCardManager() {
        super(R.layout.card_item_leaderboard);
    }

    @Override
    public View createView() {
        super.createView();

        // navigate is the tap target. The navigate text stays hidden unless
        // show_see_more_layout_leaderboard is set.
        View navigate = mCardView.findViewById(R.id.leaderboard_card_navigate_icon);
        TextView navTextView = mCardView.findViewById(R.id.dashboard_card_navigate_icon);
        navTextView.setVisibility(View.GONE);

        TextView cardTitle = mCardView.findViewById(R.id.leaderBoard_title);
        cardTitle.setTypeface(cardTitle.getTypeface(), Typeface.BOLD);
        navigate.setOnClickListener(this::showLeaderboardFragment);

        if (mActivity.getResources().getBoolean(R.bool.show_see_more_layout_leaderboard)) {
            navTextView.setVisibility(View.VISIBLE);
        }

        return mCardView;
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();

        // Observation is tied to the dashboard's view lifecycle owner, and the callback runs
        // fetchLeaderboard with each emitted manager.
        if (mActivity != null && ConfigUtils.shouldEnableLeaderboards(mActivity)) {
            DataCache.get().leaderboardManager.observe(mDashboard.getViewLifecycleOwner(), this::fetchLeaderboard);
        }
    }

    /**
     * Each call sends a new request to the leaderboard endpoint. Success goes to
     * onLeaderboardLoaded, while failure is only logged and leaves the card unchanged.
     */
    public void fetchLeaderboard(final LeaderboardManager leaderboardManager) {
        PassThruRequester.get(mActivity).get("/mobile/v3/get_leaderboard", Leaderboard.class, new OnNextObserver<Leaderboard>() {
            @Override
            public void onNext(Leaderboard result) {
                onLeaderboardLoaded(result);
            }

            @Override
            public void onError(Throwable e) {
                CLog.e(TAG, e.toString());
            }
        }, true);
    }

    private void onLeaderboardLoaded(Leaderboard leaderboard) {
        List<Leaderboard.Category> categories;
        int numCategoriesToDisplay = getActivity().getResources().getInteger(R.integer.leaderboard_summary_category_count);

        // A count of -1 means every category. Otherwise the list is cut to that count but never
        // past its size: 2 of 5 gives the first 2, and 5 of 3 gives all 3.
        if (numCategoriesToDisplay == -1) {
            categories = leaderboard.categories;
        } else {
            categories = leaderboard.categories.subList(0, Math.min(numCategoriesToDisplay, leaderboard.categories.size()));
        }

        RecyclerView recyclerView = mCardView.findViewById(R.id.scorebreakdown);
        // Uses the application context and the equal-width layout manager defined below.
        recyclerView.setLayoutManager(new LeaderboardCardLinearLayoutManager(mActivity.getApplicationContext(), RecyclerView.HORIZONTAL));
        // Caps the list at three whatever the resource says, so -1 with 5 categories still shows
        // only the first 3.
        recyclerView.setAdapter(new LeaderboardRecyclerAdapter(categories.size() > 3 ? categories.subList(0, 3) : categories, mActivity.getApplicationContext()));
    }

    private void showLeaderboardFragment(View v) {
        // Logs a tap on the leaderboard card, then opens the leaderboard fragment by its name.
        mActivity.getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW,
                "button_tap", AppAnalyticsScreenDw.LEADERBOARD_CARD, null);
        mActivity.showFragment("VariableLeaderboardFragment");
    }

    /**
     * Leaderboard Card Layout Builder.
     * This Layout Builder stretches (or shrinks) leaderboard category layout units
     * so that they share the width of the card equally.
     */
    public static class LeaderboardCardLinearLayoutManager extends LinearLayoutManager {

        /**
         * instantiates a new LeaderboardCardLinearLayoutManager
         */
        public LeaderboardCardLinearLayoutManager(Context context, int orientation) {
            // false keeps normal, non-reversed order.
            super(context, orientation, false);
        }

        @Override
        public boolean isViewPartiallyVisible(View child, boolean completelyVisible, boolean acceptEndPointInclusion) {
            // every child counts as visible
            return true;
        }

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            // All three params factories go through spanLayoutSize, so every child gets the equal
            // width however its params were made.
            return spanLayoutSize(super.generateDefaultLayoutParams());
        }

        @Override
        public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
            return spanLayoutSize(super.generateLayoutParams(context, attrs));
        }

        @Override
        public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            return spanLayoutSize(super.generateLayoutParams(lp));
        }

        private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
            if (getItemCount() != 0) { // avoid divide by zero
                // Width is the RecyclerView width divided by the item count and rounded: 1080 px
                // with 3 items gives 360, and 1000 px gives 333. Before layout getWidth returns 0,
                // so children get width 0.
                int layoutWidth = (int) Math.round((double) getWidth() / (double) getItemCount());
                layoutParams.width = layoutWidth;
            }
            return layoutParams;
        }
    }
}
