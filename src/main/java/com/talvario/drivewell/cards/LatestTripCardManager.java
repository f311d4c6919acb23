/*
 * Builds and refreshes the dashboard card for the newest completed trip labelled as driver, or an
 * empty-state message when there is none. createView sets the title, empty message and layout
 * tweaks once. Each resume creates a new CompositeDisposable and asks the trip manager to reload.
 * Trip lists arrive through the event-bus handler onTripListChanged, which filters the list,
 * searches it on an io thread and then updates the card on the main thread. Pausing disposes any
 * search still running, and a change of transport mode triggers another reload.
 */
package com.talvario.drivewell.cards;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.TripAdapter;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.UserTransportationMode;

import io.reactivex.Observable;

import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import io.reactivex.schedulers.Schedulers;

/**
 * The class contains all the logic to manage the latest trip card.
 */
public class LatestTripCardManager extends DashboardCardManager {

    @SuppressWarnings("UnusedDeclaration")
    public static String TAG = "LatestTripCardManager";
    /**
     * Holds the trip searches started by onTripListChanged. A disposed CompositeDisposable
     * disposes anything added to it later, so a new instance is created on every resume.
     */
    private CompositeDisposable compositeDisposable;
    private CardView tripCard;
    /**
     * May be null when the layout lacks the icon, so every use checks it first.
     */
    private TextView mNavigateIcon;
    private LinearLayout tripParentLayout;

    /**
     * Instantiates a new Latest trip card manager.
     */
    public LatestTripCardManager() {
        super(R.layout.card_item_trip);
    }

    @Override
    public View createView() {
        super.createView();

        TextView cardTitle = mCardView.findViewById(R.id.card_title);
        tripParentLayout = mCardView.findViewById(R.id.trip_parent_layout);

        // The score-hiding config picks one of two title and empty-message string pairs, and both
        // texts are set together.
        if (ConfigUtils.shouldHideScoreText(mActivity)) {
            cardTitle.setText(mActivity.getString(R.string.trip_card_title_no_score));
            ((TextView) mCardView.findViewById(R.id.empty_trip_alternate_message))
                    .setText(R.string.not_driving_trip_message_no_score_text);
        } else {
            cardTitle.setText(mActivity.getString(R.string.trip_card_title));
            ((TextView) mCardView.findViewById(R.id.empty_trip_alternate_message))
                    .setText(R.string.not_driving_trip_message);
        }

        // Passing the current typeface keeps its family and only adds bold.
        cardTitle.setTypeface(cardTitle.getTypeface(), Typeface.BOLD);
        mNavigateIcon = mCardView.findViewById(R.id.dashboard_card_navigate_icon);

        // Starts hidden. showEmptyState shows it again, and handleClicks shows it only when the
        // see-more tap flag is set.
        if (mNavigateIcon != null) {
            mNavigateIcon.setVisibility(View.GONE);
        }

        tripCard = mCardView.findViewById(R.id.trip_card);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tripCard.getLayoutParams();

        // Layout params can be null before the card has a parent. requestLayout makes the zeroed
        // top margin take effect.
        if (params != null) {
            params.topMargin = 0;
            tripCard.requestLayout();
        }

        return mCardView;
    }

    /**
     * Returns a click listener that opens the trip details screen for the given trip,
     * or one that does nothing when {@link ConfigUtils#hideTripDetailsScreen} is set.
     */
    public View.OnClickListener getTripCardClickListener(final ProcessedTripSummary processedTripSummary) {

        return ConfigUtils.hideTripDetailsScreen(mActivity) ? new CardClickListener2()

                : new CardClickListener(processedTripSummary);
    }

    @Override
    public void onDashboardPaused() {
        super.onDashboardPaused();

        // The null check covers a pause that arrives before any resume.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();

        // Must be created before a trip list arrives, because onTripListChanged adds its search to
        // this instance.
        compositeDisposable = new CompositeDisposable();
        // The return value is not used. The card changes only when a TripList reaches
        // onTripListChanged.
        mModel.getTripManager().loadTripList();
    }

    @Subscribe
    public void onTransportModeChanged(UserTransportationMode mode) {
        // The mode value itself is unused. Reloading lets the card be filtered and searched again.
        mModel.getTripManager().loadTripList();
    }

    /**
     * Filters the trip list and shows its latest completed driver trip.
     * Shows the empty state when there is no trip or the lookup fails.
     */
    @Subscribe
    public void onTripListChanged(TripList tripList) {
        // Replaces the list with the application's filtered copy and keeps tagMacAddress.
        // Filtering can leave the list empty, and the next check catches that.
        if (tripList != null && tripList.trips != null) {
            tripList = new TripList(mActivity.getDwApplication().getFilteredList(tripList.trips), tripList.tagMacAddress);
        }

        // Null list, null trips and an empty list after filtering all lead to the empty state.
        if (tripList == null || tripList.trips == null || tripList.trips.isEmpty()) {
            showEmptyState();
        } else {
            // Looks up the driver trip on a background scheduler and updates the card on the main thread
            Observable<TripList> subscribedTripList = Observable.just(tripList).subscribeOn(Schedulers.io());
            // findDriverTripSummary returns null when nothing matches. RxJava 2 rejects a null map
            // result with a NullPointerException, so that case goes to onTripListError and shows
            // the empty state instead of reaching updateView.
            compositeDisposable.add(subscribedTripList.map(this::findDriverTripSummary)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateView, this::onTripListError, Functions.EMPTY_ACTION));
        }
    }

    private void updateView(ProcessedTripSummary processedTripSummary) {
        // Rating bar visibility is set before the branch, so both outcomes apply the current
        // config.
        hideOrShowStars();

        // A summary without a driveId is treated like no trip at all.
        if (processedTripSummary != null && processedTripSummary.driveId != null) {
            LinearLayout driveCardView = mCardView.findViewById(R.id.trip_card_layout);
            LinearLayout tripEmptyCardView = mCardView.findViewById(R.id.trip_card_empty_layout);
            driveCardView.setVisibility(View.VISIBLE);
            tripEmptyCardView.setVisibility(View.GONE);
            TripAdapter tripAdapter = mActivity.getTripAdapter();
            handleClicks(tripAdapter, processedTripSummary);
        } else {
            showEmptyState();
        }
    }

    private void hideOrShowStars() {
        RatingBar ratingBar = mCardView.findViewById(R.id.rating_bar);
        // Hidden if either the config check or the disable_rating_bar resource says so, and shown
        // otherwise.
        ratingBar.setVisibility((ConfigUtils.shouldHideRatingBar(mActivity) || mActivity.getResources().getBoolean(R.bool.disable_rating_bar)) ? View.GONE : View.VISIBLE);
    }

    private void handleClicks(TripAdapter tripAdapter, ProcessedTripSummary processedTripSummary) {
        tripAdapter.refresh();

        showLabelLayout();

        // Fills the card's views from the chosen summary before the click listeners are attached.
        tripAdapter.fillView(processedTripSummary, mCardView, null, false, true);
        View.OnClickListener cardClickListener = getTripCardClickListener(processedTripSummary);
        mCardView.findViewById(R.id.card_view).setOnClickListener(cardClickListener);

        // Needs both the resource flag and an icon. In that case the inner layouts take the click
        // and the icon is shown. Otherwise the whole card takes it.
        if (mActivity.getResources().getBoolean(R.bool.show_see_more_layout_tap) && mNavigateIcon != null) {
            mNavigateIcon.setVisibility(View.VISIBLE);
            tripParentLayout.setOnClickListener(cardClickListener);
            tripCard.setOnClickListener(cardClickListener);
        } else {
            mCardView.setOnClickListener(cardClickListener);
        }
    }

    private void showLabelLayout() {
        // Without the single-trip-type resource flag, the label views are left as the layout
        // defines them.
        if (!mActivity.getResources().getBoolean(R.bool.single_trip_type_card_view)) {
            return;
        }

        TextView tripTypeTextView = mCardView.findViewById(R.id.trip_type_title_text);

        if (tripTypeTextView != null) {
            tripTypeTextView.setVisibility(View.VISIBLE);
        }

        CardView tripTypeLabelCardView = mCardView.findViewById(R.id.trip_type_label_layout);

        if (tripTypeLabelCardView != null) {
            // CardView elevation and content padding take pixel values, so these are 8 px and 16
            // px on every side.
            tripTypeLabelCardView.setCardBackgroundColor(mActivity.getColor(android.R.color.white));
            tripTypeLabelCardView.setCardElevation(8);
            tripTypeLabelCardView.setContentPadding(16, 16, 16, 16);
        }
    }

    /**
     * Returns the first summary in list order that is COMPLETE, not tagOnly and effectively
     * labelled DRIVER or DRIVER_NO_DISTRACTION. For [in-progress driver, complete passenger,
     * complete driver] it returns the third. Runs on the io scheduler.
     */
    private ProcessedTripSummary findDriverTripSummary(TripList tripList) throws Exception {
        for (ProcessedTripSummary processedTripSummary : tripList.trips) {
            if (processedTripSummary.tripState == TripState.COMPLETE && !processedTripSummary.tagOnly) {
                if (mModel.getTripManager().getEffectiveLabel(processedTripSummary) == UserTransportationMode.DRIVER
                        || mModel.getTripManager().getEffectiveLabel(processedTripSummary) == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                    return processedTripSummary;
                }
            }
        }

        return null;
    }

    /**
     * Reached on search failures, including the null-result case from the map step.
     */
    private void onTripListError(Throwable throwable) throws Exception {
        showEmptyState();
    }

    private void showEmptyState() {
        LinearLayout driveCardView = mCardView.findViewById(R.id.trip_card_layout);
        LinearLayout tripEmptyCardView = mCardView.findViewById(R.id.trip_card_empty_layout);
        RatingBar ratingBar = mCardView.findViewById(R.id.rating_bar);
        // This method can only hide the rating bar. Showing it again is left to hideOrShowStars.
        if (mActivity.getResources().getBoolean(R.bool.disable_rating_bar) || ConfigUtils.shouldHideRatingBar(mActivity)) {
            ratingBar.setVisibility(View.GONE);
        }
        // The trip layout and the empty layout are always toggled as a pair, so exactly one of
        // them is visible.
        driveCardView.setVisibility(View.GONE);
        tripEmptyCardView.setVisibility(View.VISIBLE);
        if (mNavigateIcon != null) {
            mNavigateIcon.setVisibility(View.VISIBLE);
        }
    }

    private void startTripDetails(ProcessedTripSummary processedTripSummary, View tripParentLayout) {
        // Logs a tap on the latest trip card before opening the details screen.
        mActivity.getAnalyticsLogger().logCustomEvent(AppAnalyticsScreenDefault.OVERVIEW,
                "button_tap", AppAnalyticsScreenDw.LATEST_TRIP_CARD, null);
        // The summary travels as the "processedTripSummary" extra on the intent the activity
        // supplies.
        mActivity.startActivity(mActivity.getTripDetailsIntent().putExtra("processedTripSummary", processedTripSummary));
    }

    /**
     * Opens the trip details screen for the trip that was clicked.
     */
    public class CardClickListener implements View.OnClickListener {
        /**
         * Set once in the constructor. It is the trip opened on every click.
         */
        public ProcessedTripSummary processedTripSummary;

        /**
         * Instantiates a new CardClickListener for the given trip.
         */
        public CardClickListener(ProcessedTripSummary processedTripSummary) {
            this.processedTripSummary = processedTripSummary;
        }

        @Override
        public void onClick(View v) {

            startTripDetails(processedTripSummary, v);
        }
    }

    /**
     * Ignores clicks when the trip details screen is hidden.
     */
    private class CardClickListener2 implements View.OnClickListener {

        /**
         * Clicks are consumed and do nothing.
         */
        @Override
        public void onClick(View v) {
        }
    }
}
