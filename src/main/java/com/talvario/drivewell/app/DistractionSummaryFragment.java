/*
 * Drives a distraction summary screen with two parts: a weekly trend view filled from the
 * DistractionManager, and a latest-trip card showing the phone distraction time and count for the
 * newest completed driver trip. onCreate sets the layout and title, onActivityCreated fetches the
 * manager, fills the trend and finds the card views, and onResume asks the trip manager to reload
 * trips. TripList events reaching onTripListChanged choose latestTrip and redraw the card. Between
 * onStart and onStop, every metrics emission redraws the trend. The card views must be bound
 * before showLatestTripCard runs, or it only logs an error and returns.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talvario.drivewell.adapters.TripAdapter;
import com.talvario.drivewell.managers.DistractionManager;
import com.talvario.drivewell.managers.MetricType;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.SummaryUtils;
import com.talvario.drivewell.widgets.DistractionView;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.UserTransportationMode;

import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;
import com.squareup.otto.Subscribe;

public class DistractionSummaryFragment extends DwFragment {
    /**
     * Logged with true in onResume and false in onPause, so each visible stretch of the screen is
     * bracketed by one pair of analytics calls.
     */
    private static final AppAnalyticsScreenDw SCREEN = AppAnalyticsScreenDw.VIEW_DISTRACTION_SUMMARY;

    public static final String TAG = "DistractionSummaryFragment";

    /**
     * Root of the latest-trip card, found in setupLatestTripCardViews; while it is null,
     * showLatestTripCard logs and returns without touching any view.
     */
    protected View mLatestTripCard;
    /**
     * Set only by onTripListChanged and never reset to null here, so when a later list is empty or
     * has no driver trip, the card is redrawn with the trip chosen before.
     */
    protected ProcessedTripSummary latestTrip;
    /**
     * Large bold figures on the card, bound in setupLatestTripCardViews and written both by
     * resetFooterViews and by handleFooterOnDriveAvailable.
     */
    protected TextView durationTextViewMain, countTextViewMain;
    /**
     * Counts per event type for latestTrip, replaced on every getLatestTripDistractions call and
     * read back through getLatestTripDistractionHelper.
     */
    private Map<MapEventType, Integer> mDistractionCountResult;
    protected DistractionManager mDistractionManager;

    /**
     * Live only from onStart to onStop; each start creates a new subscription.
     */
    private io.reactivex.disposables.Disposable updateDisposable;

    public static DistractionSummaryFragment newInstance() {
        DistractionSummaryFragment frag = new DistractionSummaryFragment();
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_driveasone_distraction_summary;
        mTitleResId = R.string.distractions;
    }

    @Override
    public void onPause() {
        super.onPause();
        analyticsLogger.logAnalytics(SCREEN, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads trips every time the screen resumes; onTripListChanged handles the TripList
        // events delivered through its Otto subscription.
        mModel.getTripManager().loadTripList();
        analyticsLogger.logAnalytics(SCREEN, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Results are moved to the main thread because onMetricsUpdated redraws views; an error
        // goes to onUpdateFailed and ends this subscription until the next onStart.
        updateDisposable = mDistractionManager.getMetricsUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMetricsUpdated, DistractionSummaryFragment::onUpdateFailed, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
    }

    @Subscribe
    public void onTripListChanged(TripList tripList) {
        // Swaps in a copy holding only the trips the application's filter keeps, with the same
        // tagMacAddress.
        if (tripList != null && tripList.trips != null) {
            DwApplication dwApplication = (DwApplication) mActivity.getApplication();
            tripList = new TripList(dwApplication.getFilteredList(tripList.trips), tripList.tagMacAddress);
        }

        // An empty or missing list, or one with no DRIVER or DRIVER_NO_DISTRACTION trip, still
        // redraws the card: it shows the no-drive layout if latestTrip is null, otherwise the
        // earlier trip.
        if (tripList == null || tripList.trips == null || tripList.trips.isEmpty() ||
                tripsPresentWithoutDriverLabel(tripList.trips)) {
            showLatestTripCard();
            return;
        }

        // Keeps the first match in list order. Example: for [incomplete DRIVER, complete trip with
        // another label, complete DRIVER] the third is chosen. If the only driver-labelled trips
        // are incomplete or tag-only, nothing matches and the card is left as it was.
        for (ProcessedTripSummary trip : tripList.trips) {
            if (trip.tripState == TripState.COMPLETE && !trip.tagOnly) {
                if (mModel.getTripManager().getEffectiveLabel(trip) == UserTransportationMode.DRIVER ||
                        mModel.getTripManager().getEffectiveLabel(trip) == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                    latestTrip = trip;
                    showLatestTripCard();
                    break;
                }
            }
        }
    }

    public void setupDistractionView() {
        updateViews();
    }

    /**
     * Runs from onActivityCreated after the trend view is filled, so the fragment view already
     * exists.
     */
    public void setupLatestTripCardViews() {
        mLatestTripCard = mFragmentView.findViewById(R.id.latest_trip);
        if (mLatestTripCard == null) {
            return;
        }
        CardView cardView = (CardView) mLatestTripCard.findViewById(R.id.cardContainer);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        // Removes the card's top margin so it sits flush inside this screen.
        if (params != null) {
            params.topMargin = 0;
            cardView.requestLayout();
        }
        TextView titleTextView = (TextView) mLatestTripCard.findViewById(R.id.latest_trip_title);
        if (ConfigUtils.shouldHideScoreText(mActivity)) {
            titleTextView.setText(mActivity.getString(R.string.latest_distracted_driving));
        } else {
            titleTextView.setText(mActivity.getString(R.string.latest_distracted_driving_score));
        }
        titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);
        durationTextViewMain = ((TextView) mLatestTripCard.findViewById(R.id.summary_duration));
        durationTextViewMain.setTypeface(durationTextViewMain.getTypeface(), Typeface.BOLD);
        countTextViewMain = ((TextView) mLatestTripCard.findViewById(R.id.summary_count));
        countTextViewMain.setTypeface(countTextViewMain.getTypeface(), Typeface.BOLD);
    }

    public void showLatestTripCard() {
        if (mLatestTripCard == null) {
            CLog.e(TAG, "Latest Trip Card is null.");
            return;
        }

        LinearLayout driveLayout = (LinearLayout) mLatestTripCard.findViewById(R.id.latest_trip_drive_layout);
        RelativeLayout noDriveLayout = (RelativeLayout) mLatestTripCard.findViewById(R.id.latest_trip_no_layout);

        // A trip without a driveId cannot be used for the distraction lookups, so it is shown the
        // same way as having no trip.
        if (latestTrip == null || latestTrip.driveId == null) {
            driveLayout.setVisibility(View.GONE);
            noDriveLayout.setVisibility(View.VISIBLE);

            resetFooterViews();
        } else {
            driveLayout.setVisibility(View.VISIBLE);
            noDriveLayout.setVisibility(View.GONE);

            driveLayout.setOnClickListener(this::onLatestTripCardClicked);
            // The adapter fills the card from the trip first, then the footer's click listener is
            // cleared so taps there do nothing.
            handleClicks(mActivity.getTripAdapter(), latestTrip);
            handleFooterOnDriveAvailable();
        }
    }

    private void onLatestTripCardClicked(View v) {
        mActivity.startActivity(mActivity
                .getTripDetailsIntent()
                .putExtra("processedTripSummary", latestTrip));
    }

    private void handleClicks(TripAdapter tripAdapter, ProcessedTripSummary trip) {
        // Bind the trip to the latest trip card
        tripAdapter.fillView(trip, mLatestTripCard, null, false, true);
        View viewInLatestTripCard = mLatestTripCard.findViewById(R.id.trip_item_footer);
        viewInLatestTripCard.setOnClickListener(null);
    }

    /**
     * The figures come from isValidTrip-guarded lookups, so a trip labelled DRIVER_NO_DISTRACTION
     * still shows this layout but with the nullDataVal time and a count of 0.
     */
    private void handleFooterOnDriveAvailable() {
        handlePhoneDistractionExplanation();

        String formattedDistractionTime = getDistractionTimeAsString();
        int numDistractions = getLatestTripDistractions();

        TextView durationTextView = mLatestTripCard.findViewById(R.id.summary_footEx);
        durationTextView.setVisibility(View.VISIBLE);
        TextView countTextView = mLatestTripCard.findViewById(R.id.summary_foot);
        countTextView.setVisibility(View.VISIBLE);

        String durationText = getString(R.string.explain_phone_distraction, formattedDistractionTime);
        SpannableString durationSpannableString = getFormattedString(
                durationText, formattedDistractionTime,
                ContextCompat.getColor(mActivity, R.color.positiveGreen));
        durationTextView.setText(durationSpannableString);

        // The count picks the plural form and is also the format argument; it is then highlighted
        // inside the longer explanation sentence.
        String countText = getResources().getQuantityString(R.plurals.phone_distraction_count_main, numDistractions, numDistractions);
        SpannableString countSpannableString = getFormattedString(
                getString(R.string.phone_distraction_count_explanation_main, countText),
                countText,
                ContextCompat.getColor(mActivity, R.color.positiveGreen));
        countTextView.setText(countSpannableString);

        durationTextViewMain.setText(formattedDistractionTime);
        countTextViewMain.setText(String.valueOf(numDistractions));
    }

    /**
     * Colours and bolds the first occurrence of variableText in largeText. Example: for largeText
     * "You had 3 distractions" and variableText "3", both spans cover index 8 up to 9.
     * variableText must occur in largeText, because indexOf returns -1 otherwise and setSpan
     * rejects a negative start.
     */
    public SpannableString getFormattedString(String largeText, String variableText, int color) {
        int startIndexOfPrice = largeText.indexOf(variableText);
        ForegroundColorSpan typefaceSpanBold = new ForegroundColorSpan(color);
        StyleSpan bss = new StyleSpan(Typeface.BOLD); // Style span for bold

        SpannableString spannableString = new SpannableString(largeText);
        spannableString.setSpan(typefaceSpanBold, startIndexOfPrice, variableText.length() + startIndexOfPrice,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(bss, startIndexOfPrice, variableText.length() + startIndexOfPrice, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // Span to make text bold
        return spannableString;
    }

    public int getLatestTripDistractions() {
        int latestTripDistractionCount = 0;
        if (isValidTrip()) {
            if (mDistractionManager != null) {
                // Counts every event type for the drive, but only PHONE_MOVED is returned; the
                // count stays 0 when the trip fails isValidTrip or the manager is missing.
                mDistractionCountResult = mDistractionManager.calculateTripEventsCount(latestTrip.driveId);
                latestTripDistractionCount = getLatestTripDistractionHelper(MapEventType.PHONE_MOVED);
            }
        }
        return latestTripDistractionCount;
    }

    /**
     * Gives 0 when the map is null, when the key is absent, or when it maps to null.
     */
    private int getLatestTripDistractionHelper(MapEventType type) {
        if (mDistractionCountResult == null) {
            return 0;
        } else {
            if (mDistractionCountResult.containsKey(type) && mDistractionCountResult.get(type) != null) {
                return mDistractionCountResult.get(type);
            } else {
                return 0;
            }
        }
    }

    /**
     * Splits the duration into minutes and leftover seconds for the format string. Example: 135
     * seconds gives minutes 2 and seconds 15.
     */
    private String getDistractionTimeAsString() {
        String formattedDistractionTime;
        if (isValidTrip() && mDistractionManager != null) {
            long seconds = mDistractionManager.calculatePhoneDistractionDuration(latestTrip.driveId);
            long minutes = seconds / 60;
            seconds %= 60;
            formattedDistractionTime = getString(R.string.within_a_minute_or_two, minutes, seconds);
        } else {
            formattedDistractionTime = getString(R.string.nullDataVal);
        }
        return formattedDistractionTime;
    }

    public void handlePhoneDistractionExplanation() {
        TextView distractionExplanation = mLatestTripCard.findViewById(R.id.distraction_explanation);
        distractionExplanation.setText(R.string.distraction_feedback_header);
        distractionExplanation.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));

        // The dialog title embeds the weekly label of the phone distraction metric.
        String title = mActivity.getString(R.string.menu_phone_distraction_popup, SummaryUtils.getWeeklyMetricLabel(mActivity, MetricType.PHONE_DISTRACTION));

        MarketingMaterial marketingMaterial = mMarketing.resolve("FEEDBACK_DISTRACTION");

        if (marketingMaterial != null) {
            // Html.fromHtml turns the marketing HTML into styled text and toString drops the
            // styling, so the dialog gets plain trimmed text; without the material no click
            // listener is added on this call.
            String explanation = Html.fromHtml(marketingMaterial.getHtml()).toString().trim();
            distractionExplanation.setOnClickListener(v -> showExplanationDialog(title, explanation, v));
        } else {
            CLog.e(TAG, "Missing description for metric type FEEDBACK_DISTRACTION");
        }
    }

    /**
     * Puts the no-drive state back: footers hidden, figures set to the no_value placeholder, the
     * care message shown in hint grey, and the explanation's click listener removed.
     */
    private void resetFooterViews() {
        TextView durationTextView = mLatestTripCard.findViewById(R.id.summary_footEx);
        durationTextView.setVisibility(View.GONE);
        TextView countTextView = mLatestTripCard.findViewById(R.id.summary_foot);
        countTextView.setVisibility(View.GONE);
        durationTextViewMain.setText(getString(R.string.no_value));
        countTextViewMain.setText(getString(R.string.no_value));

        TextView distractionExplanation = mLatestTripCard.findViewById(R.id.distraction_explanation);
        distractionExplanation.setText(R.string.distraction_care_message);
        distractionExplanation.setTextColor(ContextCompat.getColor(mActivity, R.color.hintGray));

        distractionExplanation.setOnClickListener(null);
    }

    /**
     * Stricter than the checks in onTripListChanged: only DRIVER counts here, not
     * DRIVER_NO_DISTRACTION, and the trip must also be COMPLETE and have a driveId.
     */
    public boolean isValidTrip() {
        return latestTrip != null && mActivity != null && latestTrip.driveId != null
                && mActivity.getModel().getTripManager() != null
                && mActivity.getModel().getTripManager().getEffectiveLabel(latestTrip) == UserTransportationMode.DRIVER
                && latestTrip.tripState == TripState.COMPLETE;
    }

    /**
     * Returns false as soon as any trip carries a driver label; gives true for an empty list,
     * which the caller has already handled.
     */
    private boolean tripsPresentWithoutDriverLabel(List<ProcessedTripSummary> trips) {
        for (ProcessedTripSummary trip : trips) {
            UserTransportationMode label = mModel.getTripManager().getEffectiveLabel(trip);
            if (label == UserTransportationMode.DRIVER || label == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The manager has to be set before setupDistractionView, which passes it to the trend
        // view. onStart also subscribes to it, and in the fragment lifecycle onStart runs after
        // onActivityCreated.
        mDistractionManager = mActivity.getDwApplication().getDistractionManager();
        setupDistractionView();
        setupLatestTripCardViews();
    }

    /**
     * The emitted value is ignored; any emission triggers a full redraw.
     */
    private void onMetricsUpdated(Boolean dummy) throws Exception {
        updateViews();
    }

    /**
     * Logs only a fixed message; the throwable itself is not recorded.
     */
    private static void onUpdateFailed(Throwable throwable) throws Exception {
        CLog.e(TAG, "Unable to update distraction data");
    }

    /**
     * The trend view is switched out of dashboard mode before the current-week figures and the
     * weekly trend are loaded from the manager.
     */
    public void updateViews() {
        DistractionView distractionView = mFragmentView.findViewById(R.id.weekly_trend);
        distractionView.setDashboard(false);
        distractionView.setCurrentWeekDistractions(mDistractionManager);
        distractionView.showWeeklyTrend(mDistractionManager);
    }

    private void showExplanationDialog(String title, String content, View view) {
        if(mActivity != null) {
            mActivity.showDialog(title, content, true, false);
        }
    }
}
