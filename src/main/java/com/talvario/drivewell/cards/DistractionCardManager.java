/*
 * Dashboard card showing the current week's phone distractions and their weekly trend, with a tap
 * opening the distraction summary. createView fetches the DistractionManager from the application;
 * each resume redraws the view and subscribes to the manager's metric updates on the main thread,
 * and each pause disposes that subscription.
 */
package com.talvario.drivewell.cards;

import io.reactivex.disposables.Disposable;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.managers.DistractionManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.widgets.DistractionView;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

/**
 * Shows the distraction dashboard card.
 */
public class DistractionCardManager extends com.talvario.drivewell.cards.DashboardCardManager {

    public static String TAG = DistractionCardManager.class.getSimpleName();

    /**
     * Set in onDashboardResumed and not cleared after disposal, so the pause check relies on
     * isDisposed.
     */
    private Disposable disposable;
    private TextView mNavigateIcon;
    private DistractionManager distractionManager;
    private DistractionView distractionView;

    public DistractionCardManager() {
        super(R.layout.phone_distraction_dashboard_card);
    }

    @Override
    public View createView() {
        super.createView();

        distractionManager = ((DwApplication) getActivity().getApplication()).getDistractionManager();
        TextView title = mCardView.findViewById(R.id.title);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        distractionView = mCardView.findViewById(R.id.distraction);

        LinearLayout innerLayout = (LinearLayout) mCardView.findViewById(R.id.distraction_card_inner_layout);
        innerLayout.setOnClickListener(this::openSummary);


        return mCardView;
    }

    private void openSummary(View view) {
        mActivity.showFragment("DistractionSummaryFragment");
        mActivity.getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW, "button_tap", AppAnalyticsScreenDw.PHONE_DISTRACTION_CARD, null);
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();

        // Without a manager the card is neither drawn nor subscribed.
        if (distractionManager == null) {
            return;
        }

        updateViews();

        // Updates are observed on the main thread because they redraw views; a failed stream only
        // logs.
        disposable = distractionManager.getMetricsUpdates()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::refreshViews, DistractionCardManager::logUpdateFailure);
    }

    @Override
    public void onDashboardPaused() {
        super.onDashboardPaused();
        Disposable d = this.disposable;
        // Disposing stops updates from redrawing the card while the dashboard is paused; a
        // repeated pause skips an already disposed subscription.
        if (d != null && !d.isDisposed()) {
            this.disposable.dispose();
        }
    }

    /**
     * The Boolean payload is ignored; every update redraws the whole view.
     */
    public void refreshViews(Boolean updateEventArgs) throws Exception {
        updateViews();
    }

    public static void logUpdateFailure(Throwable throwable) throws Exception {
        CLog.e(TAG, "Unable to update distraction card");
    }

    private void updateViews() {
        // Dashboard mode without feedback is set before the data calls, which fill the current
        // week and then the weekly trend from the manager.
        distractionView.setDashboard(true);
        distractionView.setShowFeedback(false);
        distractionView.setCurrentWeekDistractions(distractionManager);
        distractionView.showWeeklyTrend(distractionManager);
    }
}
