/*
 * Runs a dashboard card that lists the user's streaks. On each dashboard resume it asks the app
 * server for streaks through PassThroughManager; for isTwScoring accounts it calls
 * onStreaksResponse with null instead. onStreaksResponse posts the value to DataCache and hides
 * the card when there is nothing to show. Otherwise it fills the RecyclerView with filtered,
 * ordered streaks and picks the card's tap action. createView has to run first, because the
 * response path uses mCardView and mNavigateIcon.
 */
package com.talvario.drivewell.cards;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.PassThroughManager;
import com.talvario.drivewell.features.streaks.data.model.Streaks;
import com.talvario.drivewell.features.streaks.ui.common.StreaksUtils;
import com.talvario.drivewell.features.streaks.ui.details.StreaksRecyclerAdapter;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

import java.util.ArrayList;

public class StreaksCardManager extends DashboardCardManager {
    public static String TAG = "StreaksCardManager";
    private TextView mNavigateIcon;
    protected RecyclerView mRecyclerView;

    public StreaksCardManager() {
        super(R.layout.card_dw_streaks_overview);
    }

    /**
     * Errors and completion are ignored here, so a failed request leaves the card unchanged.
     */
    private Observer getStreaksResponseHandler() {
        return new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Object o) {
                onNext((Streaks) o);
            }

            public void onNext(Streaks streaks) {
                StreaksCardManager.this.onStreaksResponse(streaks);
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * This tap action applies when no streak has data: it logs the tap and shows an info toast
     * instead of navigating.
     */
    private void showStreaksInfoToast(View view) {
        this.mActivity.getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW, "button_tap", AppAnalyticsScreenDw.STREAKS_CARD, null);
        DwApp dwApp = this.mActivity;
        dwApp.toast(TAG, this.mDashboard.getString(R.string.streaks_success_info), 0);
    }

    /**
     * This tap action applies when streak data exists: it logs the same analytics event and opens
     * StreaksFragment by name.
     */
    private void openStreaksFragment(View view) {
        this.mActivity.getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW, "button_tap", AppAnalyticsScreenDw.STREAKS_CARD, null);
        this.mActivity.showFragment("StreaksFragment");
    }

    /**
     * The navigate icon starts hidden, and onStreaksResponse may show it later. Style 1 on the
     * header is Typeface.BOLD.
     */
    @Override
    public View createView() {
        super.createView();
        this.mNavigateIcon = (TextView) this.mCardView.findViewById(R.id.navigate_icon);
        this.mNavigateIcon.setVisibility(View.GONE);
        TextView headerTextView = (TextView) this.mCardView.findViewById(R.id.txt_header_title);
        headerTextView.setTypeface(headerTextView.getTypeface(), 1);
        return this.mCardView;
    }

    public boolean isTwScoringUser() {
        return this.mModel.getAccountManager().isTwScoring();
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();
        // isTwScoring accounts make no request, and passing null hides the card.
        if (!isTwScoringUser()) {
            PassThroughManager.get().requestAppServerData(PassThroughManager.EndpointSpec.STREAKS, getStreaksResponseHandler());
        } else {
            onStreaksResponse(null);
        }
    }

    public void onStreaksResponse(Streaks streaks) {
        // The value is posted before any check, null included.
        DataCache.get().post(streaks);
        // This hides the card for null, for isTwScoring accounts, or for an empty list. Nothing in
        // this class sets the card visible again.
        if (streaks == null || isTwScoringUser() || streaks.getStreaks().isEmpty()) {
            CLog.v(TAG, "No streaks");
            this.mCardView.setVisibility(View.GONE);
            return;
        }
        View streaksCardLayout = this.mCardView.findViewById(R.id.streaks_card_layout);
        StreaksUtils streaksUtils = StreaksUtils.INSTANCE;
        ArrayList<Streaks.Streak> filteredAndOrderedStreaks = streaksUtils.filterAndOrderStreaks(streaksUtils.getConfiguredStreakHandles(this.mActivity), streaks.getStreaks());
        // The availability check runs on the filtered list, not on the raw server list, and it
        // decides which tap action the card gets.
        boolean streaksDataAvailable = streaksUtils.isStreaksDataAvailable(filteredAndOrderedStreaks);
        this.mRecyclerView = (RecyclerView) this.mCardView.findViewById(R.id.streak_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mActivity.getApplicationContext(), RecyclerView.VERTICAL, false);
        this.mRecyclerView.setLayoutManager(linearLayoutManager);
        this.mRecyclerView.setNestedScrollingEnabled(false);
        StreaksItemDecorator itemDecoration = new StreaksItemDecorator(this.mRecyclerView.getContext(), linearLayoutManager.getOrientation());
        itemDecoration.setMDivider(androidx.core.content.ContextCompat.getDrawable(this.mActivity.getApplicationContext(), R.drawable.streaks_line_divider));
        // This runs on every resume and the RecyclerView keeps its decorations, so the divider is
        // added only the first time.
        if (this.mRecyclerView.getItemDecorationCount() == 0) {
            this.mRecyclerView.addItemDecoration(itemDecoration);
        }
        // The third argument is true on devices that are not tablets.
        StreaksRecyclerAdapter streaksRecyclerAdapter = new StreaksRecyclerAdapter(filteredAndOrderedStreaks, this.mActivity.getApplicationContext(), !this.mActivity.getResources().getBoolean(R.bool.is_tablet), this.mActivity.isMilesPreferred());
        this.mRecyclerView.setAdapter(streaksRecyclerAdapter);
        if (!streaksDataAvailable) {
            streaksCardLayout.setOnClickListener(this::showStreaksInfoToast);
        } else {
            streaksCardLayout.setOnClickListener(this::openStreaksFragment);
        }
        // The navigate icon appears only in portrait, and only when the card is populated.
        if (this.mActivity.getResources().getBoolean(R.bool.is_portrait)) {
            this.mNavigateIcon.setVisibility(View.VISIBLE);
        }
    }
}
