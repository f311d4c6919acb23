/*
 * Shows the trip list in a ListView fed by the activity's TripAdapter, with a summary card added
 * as a list header when summaries are enabled. onResume asks the trip manager to pull and load
 * trips, and the Otto @Subscribe handler onTripListChanged then decides whether the list, the
 * no-data view, the waiting-to-record card, a one-time hint and the bulk-edit menu icon are shown.
 * Bulk editing uses two flags: mIsBulkEditButtonActive is set when the list is displayed, and
 * mIsBulkEditActive is set while the action mode started by onEditClick is open. onPause and the
 * leave-trips event finish that mode. Tapping a completed trip goes through viewTrip, which opens
 * the details activity or, for tag-only trips, a dialog.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talvario.drivewell.adapters.TripAdapter;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.TripState;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;

import androidx.appcompat.view.ActionMode;


import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.squareup.otto.Subscribe;


public class TripListFragment extends DwFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "TripListFragment";
    TripAdapter mAdapter;
    ListView mListView;
    ProgressBar mLoadingView;
    ViewGroup mNoDataView;
    /**
     * True once a non-empty list has been shown with bulk edit allowed; onEditClick and
     * onPrepareOptionsMenu both check it.
     */
    boolean mIsBulkEditButtonActive = false;
    /**
     * True only between onCreateActionMode and onDestroyActionMode, so a second edit tap cannot
     * start a second action mode.
     */
    boolean mIsBulkEditActive = false;
    ActionMode mActionMode;
    MenuItem mBulkEditIcon;
    /**
     * Points either into the summary header card or at the fragment's headerView, depending on
     * whether summaries are enabled; assigned in onActivityCreated.
     */
    TextView mHint;
    CardView mWaitingToRecordContainer;
    ImageView mInfoIcon;
    View mHintWebView;

    protected View summaryCard;
    /**
     * A hint is considered only when the list holds more than this many trips, so with the default
     * of 2 at least three are needed.
     */
    public static int USER_LABEL_HINT_MIN_TRIP_COUNT = 2;

    public TripListFragment() {
        mShowMenuEditTrips = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.fragment_triplist;
        mTitleResId = R.string.title_triplist;
        mShowMenuManualRecord = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingView = view.findViewById(R.id.loadingView);
        mListView = view.findViewById(R.id.listView);
        mNoDataView =  view.findViewById(R.id.noDataView);
        mWaitingToRecordContainer = view.findViewById(R.id.layout_waiting_to_record_container);
        mInfoIcon = view.findViewById(R.id.info_icon);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks again for the trip list and the trip labels, then loads the local list.
        // onTripListChanged receives the TripList events posted on the bus.
        mModel.getTripManager().pullTripList(Delay.OK, null);
        mModel.getTripManager().pullTripLabels(Delay.OK, null);

        mModel.getTripManager().loadTripList();
    }

    /**
     * Static entry point that takes the fragment as an argument and forwards the click to the
     * private handler.
     */
    public static void onInfoIconClick(TripListFragment fragment, View view) {
        fragment.handleInfoIconClick(view);
    }

    private void addInfoPopupIcon() {
        // Shows the tutorial web view only when marketing text for this key resolves and is
        // non-empty; otherwise the click does nothing.
        MarketingMaterial marketingMaterials = mMarketing.resolve("TRIP_RECORDING_DESCRIPTION");
        String tutorialText = null;

        if (marketingMaterials != null && !TextUtils.isEmpty(marketingMaterials.getText())) {
            tutorialText = marketingMaterials.getText();
            View mWebView = mActivity.getWebView(tutorialText);

            mActivity.showWebView(mWebView);
        }
    }

    private void handleInfoIconClick(View view) {
        addInfoPopupIcon();
    }

    /**
     * Adds the summary card as the list header, but only when the activity has summaries enabled,
     * so summaryCard stays null otherwise.
     */
    private void inflateSummaryDetailsCards() {
        if (!mActivity.enabledSummaries()) {
            return;
        }

        LayoutInflater layoutInflater = getLayoutInflater();
        summaryCard = layoutInflater.inflate(getSummaryCardResId(), null);
        if (mListView != null) {
            mListView.addHeaderView(summaryCard);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAdapter = mActivity.getTripAdapter();

        // The header is added before setAdapter, which older platform ListView versions require
        // for header views.
        inflateSummaryDetailsCards();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){}
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState){

                // Image loads tagged with TripAdapter.TAG are paused only during a fling, and
                // resumed when the list is idle or being dragged by touch.
                Picasso picasso = Picasso.with(mActivity);

                // notify the image loader's dispatcher of the scroll state for the adapter's tag
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    picasso.pauseTag(TripAdapter.TAG);
                } else {
                    picasso.resumeTag(TripAdapter.TAG);
                }
            }
        });

        // This uses the same check as inflateSummaryDetailsCards, so summaryCard is non-null in
        // this branch. The standalone headerView is hidden there because the hint moves into the
        // card.
        if (mActivity.enabledSummaries()) {
            mHint = summaryCard.findViewById(R.id.hint);
            View view = mFragmentView.findViewById(R.id.headerView);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else {
            mHint = mFragmentView.findViewById(R.id.headerView);
        }
    }

    public static void onHintViewClick(TripListFragment fragment, View view) {
        fragment.handleHintViewClick(view);
    }

    private void handleHintViewClick(View view) {
        onHintClicked();
    }

    /**
     * Picks one of three layouts. The trip metric card is used unless the legacy expanded daily
     * card is configured; in that case the variant with audio is used when the summary duration
     * should be shown, and the plain daily card otherwise.
     */
    public int getSummaryCardResId() {
        if(!usesLegacyExpandedDailyMetricCard()) {
            return R.layout.card_trip_metric_summary;
        }

        if(ConfigUtils.shouldShowSummaryCardDuration(mActivity, TAG)){
            return  R.layout.card_daily_metric_summary_with_audio;
        }

        return R.layout.card_daily_metric_summary;
    }


    public static TripListFragment newInstance() {
        TripListFragment fragment = new TripListFragment();
        CLog.v(TAG, "TripListFragment newInstance");
        return fragment;
    }

    /**
     * Expands the app bar only when branding is enabled and the first list row is visible. It
     * exits quietly if the fragment is detached or the view has been destroyed.
     */
    public void resetScrollIfNeeded() {
        if (mActivity == null) {
            CLog.d(TAG, "Cannot reset TripListFragment scroll position | Profile Card may not be visible");
            return;
        }

        if (!ConfigUtils.isBrandingFeatureEnabled(mActivity, BrandingFeatures.BRANDING)) {
            return;
        }

        // If the list is scrolled to the top, expand the app bar
        if (mListView != null && mListView.getFirstVisiblePosition() == 0) {
            AppBarLayout appBarLayout = mActivity.findViewById(R.id.app_bar_layout);
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference lets resetScrollIfNeeded detect a destroyed view through its null
        // check.
        mListView = null;

        super.onDestroyView();
    }

    public boolean usesLegacyExpandedDailyMetricCard() {
        return ConfigUtils.usesLegacyExpandedDailyMetricCard(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The bulk-edit menu is inflated only when trip labelling is enabled, so mBulkEditIcon can
        // be null later.
        if(ConfigUtils.shouldEnableTripLabelling(mActivity)){
            inflater.inflate(R.menu.menu_trip_bulk_edit, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_bulk_edit){
            analyticsLogger.logEvent(AppAnalyticsScreenDefault.TRIPLIST, AppAnalyticsScreenDw.TRIPLIST_BULK_LABEL);
            onEditClick();
         }

        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // store a reference to the bulk edit icon which later we might want to hide
        // based on whether there are any trips in the list

        mBulkEditIcon = menu.findItem(R.id.action_bulk_edit);
        // The icon starts hidden until toggleListViewVisibility reports a list that allows bulk
        // edit. That method also updates the icon directly when it already exists.
        if(mBulkEditIcon != null && !mIsBulkEditButtonActive) {
            mBulkEditIcon.setVisible(false);
        }
    }


    @Subscribe
    public void onTripListChanged(TripList tripList) {
        CLog.v(TAG, "onTripListChanged " + tripList);
        // If recording trips should be hidden
        if(!getResources().getBoolean(2131034465)){
            mActivity.removeRecordingTripFromList(tripList.trips);
        }

        // With labelling enabled, bulk edit is offered only while the first trip ended fewer than
        // the configured number of hours ago. For example, with a limit of 48 and an end 30 hours
        // ago, 30 < 48 shows the icon; at 50 hours it is hidden. Because the elapsed time is
        // rounded down to whole hours, 47h59m counts as 47.
        if(ConfigUtils.isTripLabelingFeatureEnabled(mActivity) && tripList.trips.size()>0){
            int limit = ConfigUtils.getTripLabelingHours(mActivity);

            ProcessedTripSummary processedTripSummary =  tripList.trips.get(0);
            Date endDate = processedTripSummary.end.ts;
            Date today = new Date();
            long diffInMillies = today.getTime() - endDate.getTime();
            long hours = TimeUnit.MILLISECONDS.toHours(diffInMillies);
            // In this branch the list is always shown and the hint is always hidden below; the
            // waiting-to-record card is not touched.
            toggleListViewVisibility(true, hours<limit);
        } else {
            // if there is at least one row, display it in the list, otherwise show the
            // no-data view
            if (tripList.trips.size() > 0) {
                // This is called only inside the size check, because displayWaitingToRecordTrip
                // reads trips.get(0).
                displayWaitingToRecordTrip(tripList);
                toggleListViewVisibility(true, true);

                Date showedRecordingDialogTime = mAdapter.getShowedRecordingDialogTime();
                Date showedLabelDialogTime = mAdapter.getShowedLabelDialogTime();
                // Check if there are enough trips shown and their state
                boolean toShowHint = false;
                // The hint requires more than the minimum trip count and a COMPLETE final entry.
                // The recording hint wins over the labelling hint: with 3 trips and no recording
                // time stored, the recording text is set. If the recording time exists but the
                // label time does not, the labelling text appears only when the labelling dialog
                // is configured.
                if( tripList.trips.size() > USER_LABEL_HINT_MIN_TRIP_COUNT
                        && ((ProcessedTripSummary) tripList.trips.get(tripList.trips.size() - 1)).tripState == TripState.COMPLETE){

                    if(showedRecordingDialogTime == null || showedLabelDialogTime == null){
                        if(showedRecordingDialogTime == null){
                            mHint.setText(2131888752);
                            toShowHint = true;


                        } else if(showedLabelDialogTime == null){
                            if(ConfigUtils.shouldShowTripLabellingDialog(mActivity)){
                                mHint.setText(R.string.hint_view_trip_labelling);
                                toShowHint = true;

                            }
                        }

                        mHint.setOnClickListener(new TripListClickListener(this,1));

                        // The early return keeps the hint visible; every other path falls through
                        // to hiding it.
                        if(toShowHint){
                            mHint.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }

            } else {
                // An empty list hides the list and clears bulk edit; the hint is hidden below.
                toggleListViewVisibility(false, false);
            }
        }

        // As default, hide it
        mHint.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        analyticsLogger.logEvent(AppAnalyticsScreenDefault.TRIPLIST, AppAnalyticsScreenDw.TRIP_CARD);

        if (ConfigUtils.hideTripDetailsScreen(this.requireContext()))
            return;

        // Adapter rows are offset by any header views. With the summary card as the one header, a
        // tap at list position 1 maps to adapter index 0, and a tap on the header becomes -1 and
        // is ignored.
        position -= mListView.getHeaderViewsCount();
        if (position < 0 || position >= mAdapter.getCount()) {
            return;
        }

        ProcessedTripSummary processedTripSummary = (ProcessedTripSummary) mAdapter.getItem(position);
        // Only COMPLETE trips open; recording or other states are ignored.
        if (processedTripSummary == null || processedTripSummary.tripState != TripState.COMPLETE) {
            return;
        }

        viewTrip(processedTripSummary);
    }

    @Subscribe
    public void onLeaveTripsEvent(TabFragment.LeaveTripsEvent leaveTripsEvent) {
        // Finishing the mode runs onDestroyActionMode, which resets the edit flag and the
        // adapter's edit mode.
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    /**
     * Starts the bulk-edit action mode only when a list allowing it is shown and no mode is
     * already open.
     */
    public void onEditClick() {
        CLog.v(TAG, "onEditClick");
        if (!mIsBulkEditButtonActive) {
            CLog.v(TAG, "nothing to edit");
            return;
        }

        if (mIsBulkEditActive) {
            CLog.v(TAG, "already in bulk edit mode");
            return;
        }

        ActionMode.Callback actionModeCallback = getActionModeCallback();
        mActionMode = mActivity.startSupportActionMode(actionModeCallback);
    }

    /**
     * Called from the action mode's menu item; the adapter receives the mode so it can act on it.
     */
    public void onBulkEdit(ActionMode actionMode) {
        mAdapter.bulkEditClicked(actionMode);
    }

    /**
     * The action mode reuses the bulk-edit menu, blanking its first item's icon. Opening the mode
     * switches the adapter into edit mode, and closing it by any path switches it back.
     */
    private ActionMode.Callback getActionModeCallback() {
        return new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode am, Menu menu) {
                MenuInflater menuInflater = am.getMenuInflater();
                menuInflater.inflate(R.menu.menu_trip_bulk_edit, menu);

                am.setTitle(R.string.bulk_edit_title);

                MenuItem item = menu.getItem(0);
                item.setIcon(R.drawable.empty);

                // mark bulk edit mode as active
                mIsBulkEditActive = true;

                enableEditMode(true);

                return true;

            }

            @Override
            public boolean onPrepareActionMode(ActionMode am, Menu menu) {
                // Returning false reports that the menu needs no update after creation.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode am, MenuItem menuItem) {
                int itemId = menuItem.getItemId();

                if (itemId == R.id.action_bulk_edit) {
                    onBulkEdit(am);

                    return true;
                }

                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode am) {
                mIsBulkEditActive = false;
                enableEditMode(false);
            }
        };
    }

    /**
     * The card is made visible first and then hidden again when the first trip is still recording.
     * It expects a non-empty list.
     */
    public void displayWaitingToRecordTrip(TripList tripList){
        if(mActivity != null && mActivity.getResources().getBoolean(R.bool.display_waiting_to_record_trip)){
            // Show the waiting-to-record card unless the latest trip is already recording
            mWaitingToRecordContainer.setVisibility(View.VISIBLE);
            mInfoIcon.setOnClickListener(new TripListClickListener(this,0));
            if(tripList.trips.get(0).tripState == TripState.RECORDING){
                mWaitingToRecordContainer.setVisibility(View.GONE);
            }
        }
    }

    public void toggleListViewVisibility(boolean displayList, boolean showBulkEdit){
        // The loading view is hidden in every case once a result arrives.
        mLoadingView.setVisibility(View.GONE);
        if(displayList) {
            mListView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        }else {
            mListView.setVisibility(View.GONE);

            // With summaries enabled the header card stands in for the empty state, so no no-data
            // view is shown.
            if(mActivity.enabledSummaries()){
                mNoDataView.setVisibility(View.GONE);
            } else {
                mNoDataView.setVisibility(View.VISIBLE);
                TextView noDataTextView = mNoDataView.findViewById(R.id.noDataTextView);

                if(ConfigUtils.shouldHideScoreText(mActivity)) {
                    noDataTextView.setText(R.string.txt_noTripsMsg_no_score);
                } else {
                    noDataTextView.setText(R.string.txt_noTripsMsg);
                }

                View noDataImageView = mNoDataView.findViewById(R.id.noDataImageView);
                // The no-data image is shown unless this boolean resource is true.
                if (!mActivity.getResources().getBoolean(2131034276)) {
                    noDataImageView.setVisibility(View.VISIBLE);
                } else {
                    noDataImageView.setVisibility(View.GONE);
                }
            }
        }

        // Keeps the flag and the menu icon in step; if the menu has not been prepared yet,
        // onPrepareOptionsMenu applies the flag later.
        if(showBulkEdit){
            // If a trip list is available then allow for Bulk edit mode
            mIsBulkEditButtonActive = true;
            if(mBulkEditIcon!=null) {
                mBulkEditIcon.setVisible(true);
            }
        }else{
            mIsBulkEditButtonActive = false;
            if(mBulkEditIcon!=null) {
                mBulkEditIcon.setVisible(false);
            }
        }
    }

    public void enableEditMode(boolean isEnabled){
        mAdapter.setBulkEdit(isEnabled);
    }

    /**
     * Mirrors the precedence in onTripListChanged, so the click opens whichever hint is currently
     * showing. Storing the shown time in the adapter means the next onTripListChanged finds it set
     * and no longer offers that hint.
     */
    public void onHintClicked() {
        Date showedRecordingDialogTime = mAdapter.getShowedRecordingDialogTime();
        Date showedLabelDialogTime = mAdapter.getShowedLabelDialogTime();

        if(showedRecordingDialogTime == null){
            int hintText = -1;
            if (ConfigUtils.shouldHideScoreText(mActivity)) {
                hintText = R.string.hint_view_trip_recording_no_score;
            } else {
                hintText = R.string.hint_view_trip_recording;
            }

            mAdapter.setShowedRecordingDialogTime();
            mHint.setVisibility(View.GONE);
            mActivity.getAnalyticsLogger()
                    .logCustomEvent(AppAnalyticsScreenDefault.TRIPLIST,
                            "button_tap",
                            AppAnalyticsScreenDw.TRIP_RECORDING_INFO_BANNER, null);

            mActivity.showTripRecordingInfoPopup(hintText);

        } else if (showedLabelDialogTime == null){
            if(ConfigUtils.shouldShowTripLabellingDialog(mActivity)) {
                mActivity.getAnalyticsLogger().logCustomEvent(
                        AppAnalyticsScreenDefault.TRIPLIST,
                        "button_tap",
                        AppAnalyticsScreenDw.TRIP_LABEL_INFO_BANNER, null);

                MarketingMaterialsManager marketingMaterialsManager = MarketingMaterialsManager.get(mActivity);
                MarketingMaterial mm = marketingMaterialsManager.resolve("TRIP_LABELING_TUTORIAL_DESCRIPTION");
                String tripLabelingUrl = null;
                // The labelling hint is consumed only when the material resolves. If it does not,
                // the hint stays visible and no time is stored.
                if(mm != null) {
                    tripLabelingUrl = mMarketing.resolve("TRIP_LABELING_TUTORIAL_DESCRIPTION").getText();
                    // add list suffix if the config flag is enabled
                    if (ConfigUtils.isConfigEnabled(mActivity, mActivity.getString(R.string.trip_labelling_feature_enabled), R.bool.trip_labelling_feature_enabled)) {
                        // This renames a path segment inside the resolved text only when the trip
                        // labelling config flag is on.
                        tripLabelingUrl = tripLabelingUrl.replace("trip_label_tip", "trip_label_tip_list");
                    }

                    mHintWebView = mActivity.getWebView(tripLabelingUrl);
                    mAdapter.setShowedLabelDialogTime();
                    mHint.setVisibility(View.GONE);
                    mActivity.showWebView(mHintWebView);
                    mActivity.getAnalyticsLogger().logCustomEvent(
                            AppAnalyticsScreenDefault.TRIPLIST,
                            "popup_appear",
                            AppAnalyticsScreenDw.TRIP_LABEL_INFO_POPUP, null);
                }
            }
        }
    }
    /**
     * Tag-only trips get an explanatory dialog instead of the details screen. Other trips start
     * the details intent with the summary attached and a filterByDay flag that mirrors whether
     * summaries are enabled.
     */
    public void viewTrip(ProcessedTripSummary processedTripSummary) {
        if (processedTripSummary == null) {
            return;
        }

        if (processedTripSummary.tagOnly) {
            // send to dialog telling user more
            mActivity.showDialog(R.string.dialog_tagonlytrip_title, R.string.dialog_tagonlytrip_body, true);
        } else {
            CLog.v(TAG, "Showing " + processedTripSummary);
            mActivity.startActivity(mActivity.getTripDetailsIntent()
                    .putExtra("processedTripSummary", processedTripSummary)
                    .putExtra("filterByDay", mActivity.enabledSummaries()));
        }
    }
}
