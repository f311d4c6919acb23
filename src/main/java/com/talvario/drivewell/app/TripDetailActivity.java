/*
 * Shows one recorded trip on a map screen: a header card with the trip's rating and label,
 * coloured route lines, event markers, and an interactive mode that steps through notable events.
 * showTrip, called from onResume and from the left/right arrows, fills the header and then waits
 * for the map; showTripOnMap runs doInBackgroundAsync on an Rx io thread. That background step
 * reads the trip through MapDataReader, and for complete trips also the local drive database,
 * fetching over the network when the drive is missing. It rebuilds the shared markers, issues,
 * lines and allSpeedingDistractionIssues fields. Back on the main thread, updateProgress turns the
 * bounding box into latLngBounds, and onPostExecute calls setupMapView, which adds markers, draws
 * the lines, installs the click listeners and fits the camera. The nested Subscriber receives
 * trip-list and transport-label events from the bus between onStart and onStop.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talvario.drivewell.adapters.ScoreBreakdownAdapter;
import com.talvario.drivewell.adapters.TripAdapter;
import com.talvario.drivewell.api.DrivesApiHandler;
import com.talvario.drivewell.api.database.DbAccessLayer;
import com.talvario.drivewell.api.pojo.DriveDetailsNew;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.MapScoredTripV1;
import com.talvario.drivewell.api.pojo.MapWayPointV1;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel;
import com.talvario.drivewell.interfaces.ForceRefreshDrive;
import com.talvario.drivewell.managers.SummaryManager;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.TripUtils;
import com.talvario.drivewell.util.UILayoutDirection;
import com.talvario.drivewell.util.Utils;
import com.talvario.drivewell.widgets.ProfileCard;
import com.talvario.sdk.CLog;
import com.talvario.sdk.MapDataReader;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;
import com.talvario.sdk.types.BoundingBox;
import com.talvario.sdk.types.MapEvent;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.MapFeedbackCamera;
import com.talvario.sdk.types.MapFeedbackMarker;
import com.talvario.sdk.types.MapFeedbackRequest;
import com.talvario.sdk.types.MapPrimaryLineType;
import com.talvario.sdk.types.MapScoredTrip;
import com.talvario.sdk.types.MapSecondaryLineType;
import com.talvario.sdk.types.MapTrip;
import com.talvario.sdk.types.MapUnscoredTrip;
import com.talvario.sdk.types.MapWaypoint;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.SimpleLocation;
import com.talvario.sdk.types.TripLabel;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.types.UserTransportationMode;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.squareup.otto.Subscribe;

public class TripDetailActivity extends AppModelActivity implements ForceRefreshDrive {
    /**
     * Slot in the lines array for waypoints whose secondary line type counts as distracted, plus
     * the closing point after each distracted run.
     */
    protected static final int DISTRACTION_INDEX = 1;

    /**
     * Slot in the lines array for waypoints with a speeding primary line type, plus the point
     * where each speeding run ends.
     */
    protected static final int SPEEDING_INDEX = 2;
    /**
     * Number of slots in the lines array. doInBackgroundAsync allocates this many segments and
     * setupMapView passes each index to TripUtils.drawRouteLine, so the value must stay above the
     * largest *_INDEX constant, which is 3.
     */
    protected final static int LINE_SEGMENT_TYPES = 4;
    public static final String TAG = "TripDetailActivity";
    /**
     * Boolean intent extra. When it is true, left/right navigation and position tracking use the
     * summary manager's trips for the visible date instead of the whole filtered trip list.
     */
    public static final String FILTER_BY_DAY_ARG = "filterByDay";
    /**
     * Preference key that controls whether the labelling tip is shown. shouldAllowLabelling writes
     * false after showing the tip, so the tip appears at most once per install unless the
     * preference is reset.
     */
    public static final String PREF_KEY_SHOULD_SHOW_TRIP_LABEL_TIP_DIALOG = "PREF_KEY_SHOULD_SHOW_TRIP_LABEL_TIP_DIALOG";
    public static final int CAMERA_ZOOM_PADDING = 100;
    /**
     * Slot in the lines array for the full route polyline, which is built from every waypoint of
     * the trip.
     */
    private static final int ROUTE_INDEX = 0;
    /**
     * Slot in the lines array for waypoints whose primary line type is an estimated type.
     */
    protected static final int ESTIMATED_INDEX = 3;
    /**
     * Duration in milliseconds passed to animateCamera when the map centers on a tapped marker or
     * on the next or previous issue.
     */
    public static final int CAMERA_SCROLL_QUICK = 250;

    /**
     * Intent extra key for the Parcelable ProcessedTripSummary that onCreate reads as the first
     * trip to show.
     */
    public static final String TRIP_ARG = "processedTripSummary";
    private final static double MPH_KPH_CONSTANT = 1.609344;
    /**
     * Multiplier from km/h to mph, applied to speeds and speed limits when the user prefers miles.
     * For example, 100 km/h becomes 62.1371 mph.
     */
    public static final double KMS_TO_MILES_CONSTANT = 0.621371;
    public static final int CAMERA_SCROLL_SLOW = 750;
    /**
     * Rating shown in the header and category bars for trips with a non-driving label and for
     * event types that have no category rating.
     */
    public static final float RATING_NON_DRIVING = 0.0f;

    /**
     * Analytics screen id, logged as shown in onResume and as hidden in onPause, and used when
     * logging next-event taps.
     */
    private AppAnalyticsScreen SCREEN = AppAnalyticsScreenDefault.TRIP_DETAILS;

    private String[] userTransportationMode;
    /**
     * Raw event type ids, read from config in onMapActivityCreated, for which the feedback dialog
     * leaves out the contact-us button.
     */
    private final HashSet<Integer> eventsToHideContactUsInTripDetailsPopup = new HashSet<>();
    /**
     * Raw event type ids, read from config, whose popups show only the event time. The id -1 in
     * this set also makes getMarker's fallback description time-only.
     */
    private final HashSet<Integer> tripEventsToHideDetailsInPopup = new HashSet<>();
    /**
     * Every transparent speeding or distraction issue built for the current trip, including those
     * that addIssue merged away or that the top-four selection dropped. The marker click handler
     * falls back to this set so those markers can still be shown.
     */
    private HashSet<DisplayIssue> allSpeedingDistractionIssues;
    /**
     * Config flag. When it is set, distraction and tapping markers get formatted distraction
     * descriptions, and the feedback dialog and category rating treat those events specially.
     */
    protected boolean isPremiumDistractionEventsDisplayEnabled;
    /**
     * Marker whose info window was built or clicked most recently. showFeedbackDialog reads its
     * title and snippet.
     */
    public Marker currentMarker;

    /**
     * Map handle, stored by showTripOnMap or removeAllAnnotations. It is used to draw route lines
     * and to clear annotations without waiting for the fragment.
     */
    GoogleMap mMap = null;
    private DbAccessLayer mDatabaseAccessLayer;
    /**
     * Position, title and snippet of the marker currently in focus, sent along with map feedback.
     * It is cleared on every marker click and issue zoom, and set again once the target marker is
     * found.
     */
    MapFeedbackMarker mapFeedbackMarker;
    /**
     * True between onResume and onPause. Background load results that arrive while this is false
     * change nothing on the map.
     */
    boolean mIsForeground;
    /**
     * Trip selected for display. It comes from the intent in onCreate and is replaced by the
     * left/right navigation; showTrip reads it.
     */
    ProcessedTripSummary mProcessedTripSummary;
    /**
     * Filtered trip list from the last onTripListChanged event. It stays null until the first such
     * event arrives.
     */
    TripList tripList;
    /**
     * Bus handler object. It is registered in onStart and unregistered in onStop, and
     * mIsLocalBusRegistered guards against registering it twice.
     */
    Subscriber mSubscriber = new Subscriber();
    boolean mIsLocalBusRegistered = false;
    boolean filterByDay = false;
    /**
     * onSwipeRight treats -1 as 0 before it moves.
     */
    int mTripListPosition = 0; // current position in the tripList (is incremented to go right)
    /**
     * Main-thread handler, created in onMapActivityCreated, that runs the delayed gesture
     * enabling.
     */
    private Handler mHandler;
    Toolbar mToolbar;
    SupportMapFragment mapFragment = null;
    RelativeLayout mMainLayout;
    /**
     * True while the map is in interactive event-stepping mode. Back press, the share action and
     * stopInteractiveMode check it.
     */
    boolean mIsInteractiveMode = false;
    /**
     * True when the trip is complete and labelled driver or driver-no-distraction. Map gestures
     * are locked only for scored trips, and the share image includes the footer only for them.
     */
    boolean mIsScored = false;
    boolean mPositionedCamera;
    TripAdapter mTripAdapter;
    /**
     * Config flag, read once in onCreate, that decides in updateScoreBreakdown whether the score
     * footer is visible.
     */
    private boolean mShouldShowScoreCard;
    MarketingMaterialsManager mMarketing;
    private AppAnalyticsLogger analyticsLogger;
    RelativeLayout mCenterMapButton;
    public Model mModel;
    /**
     * Reads scored or pending map data by drive id. It is called on the io thread inside
     * doInBackgroundAsync.
     */
    MapDataReader mReader;
    /**
     * Configured date format for marker times. doInBackgroundAsync switches it to the trip's time
     * zone before any marker text is formatted, so event times show in the trip's local time.
     */
    protected DateFormat mTimeFormatter;
    /**
     * Config flag that selects the speeding text without the limit and the matching marketing key.
     */
    private boolean showSpeedingPopupWithoutSpeedLimit;
    ImageView mNavigationLeft;
    ImageView mNavigationRight;
    /**
     * Whether complete trips use the V1 events from the local database instead of the SDK's scored
     * data. It is refreshed from the application in onCreate and onResume.
     */
    private boolean mIsBetaV1MigrationEnabled = true;
    protected SummaryManager summaryManager;

    public static final int ENABLE_GESTURES_DELAY_MS = 500;

    View mPoweredBy;
    ViewGroup mTripSummary;
    ViewGroup mFooterAnimated;
    protected TextView mEventName;
    ViewGroup mTransparentLayer;
    /**
     * Fallback map size in pixels. It is used when a computed width or height is not positive, and
     * when moving the camera with padding throws.
     */
    private int MIN_WIDTH_MAP = 20;
    private int MIN_HEIGHT_MAP = 20;
    /**
     * Size of the transparent overlay, kept current by a global layout listener. It is used to
     * size the camera fit before the footer and summary have been laid out.
     */
    int mWidth = 0;
    int mHeight = 0;
    /**
     * Trip rating bars for low, medium and high ratings. handleTripRating leaves exactly one of
     * the three visible.
     */
    RatingBar mRatingBar;
    RatingBar mRatingBarLow;
    RatingBar mRatingBarMedium;
    ViewGroup mMapTripSummaryContainer;
    ViewGroup mDriveEventInfoContainer;
    ViewGroup mDriveEventInfoLayout;
    /**
     * Category rating bars for low, medium and high ratings. handleCategoryStarRating leaves
     * exactly one of the three visible.
     */
    RatingBar mCategoryRating;
    RatingBar mCategoryRatingLow;
    RatingBar mCategoryRatingMedium;
    ViewGroup mCategoryRatingContainer;
    ImageView mNextMarkerLeft;
    ImageView mNextMarkerRight;
    TextView mEventNumber;
    TextView mEventDescription;
    TextView mClassificationDesc;
    View mTripClassificationButton;
    View mTripLabelTipDialogOverlay;
    UserTransportationMode mLabel;
    TextView mTripScoreLabel;

    /**
     * Builds a MapFeedbackRequest from the map's current camera target and zoom, the type of the
     * last issue shown, the entered speed limit, the unit preference, the comment and the marker
     * in focus, then hands it to the support manager. mLastIssueShown must already be set. The
     * speed limit string must be empty or text that Double.parseDouble accepts.
     */
    public void collectAndSendFeedbackData(String comment, final String expectedSpeedLimit) {
        mapFragment.getMapAsync(map -> {
            CameraPosition cameraPos = map.getCameraPosition();
            MapFeedbackCamera mapCamera = new MapFeedbackCamera(cameraPos.target.latitude, cameraPos.target.longitude, cameraPos.zoom);
            // An empty entry becomes 0; "45" becomes 45.0 and is sent in whatever unit
            // isMilesPreferred reports.
            double mapFeedbackSpeedLimit = expectedSpeedLimit.isEmpty() ? 0 : Double.parseDouble(expectedSpeedLimit);
            MapFeedbackRequest request = new MapFeedbackRequest(mProcessedTripSummary.driveId, mLastIssueShown.eventType, mapFeedbackSpeedLimit, isMilesPreferred(), comment, mapCamera, mapFeedbackMarker);
            mModel.getSupportManager().mapFeedbackRequest(request, null);
        });
    }

    /**
     * Creates a new ScoreBreakdownAdapter for the trip on every call. If the adapter reports
     * configured scores, it fills the custom score views and applies driveDetails; otherwise it
     * fills the default breakdown text. driveDetails may still be null at this point, because
     * onPostExecute applies it again once the background load finishes.
     */
    public void fillScoreBreakdown(ProcessedTripSummary trip) {
        if (summaryManager == null) {
            // summaryManager can only be fetched from the application, so the method gives up when
            // none is attached.
            if(getApplication() == null){
                CLog.w(TAG, "fillScoreBreakdown | summaryManager AND getApplication() both null; aborting");
                return;
            }

            summaryManager = getDwApplication().getSummaryManager();
        }

        scoreBreakdownAdapter = new ScoreBreakdownAdapter(this, trip, summaryManager);
        List<List<String>> list = scoreBreakdownAdapter.fetchConfiguredScores();

        if (!list.isEmpty()) {
            scoreBreakdownAdapter.fillCustomViews(findViewById(R.id.scorecardHolder), list);
            scoreBreakdownAdapter.updateWithDriveDetails(findViewById(R.id.breakdownText), this.driveDetails);
        } else {
            scoreBreakdownAdapter.fillViews(findViewById(R.id.breakdownText));
        }
    }

    /**
     * Picks one of three texts. The time-only text is used when speeding details are hidden by
     * config. Otherwise the text shows the limit and the speed, or only the speed when the
     * no-limit config is on. Despite the parameter names, callers pass values that are already
     * converted to mph when miles are preferred. Both speeds are rounded to whole numbers: 88.5
     * becomes 89 and 104.4 becomes 104.
     */
    public String getFormattedSpeedingString(String eventTimeString, double allowedSpeedInKmh, double actualSpeedInKmh, String unitMeasure) {
        if (shouldHideDetailsInTripEventPopup(MapEventType.SPEEDING)) {
            return String.format(getString(R.string.eventDetailsTimeOnly), eventTimeString);
        } else {
            if (!showSpeedingPopupWithoutSpeedLimit) {
                return String.format(Locale.getDefault(), getString(R.string.eventDescriptionSpeeding), eventTimeString, (int) Math.round(allowedSpeedInKmh), unitMeasure, (int) Math.round(actualSpeedInKmh), unitMeasure);
            } else {
                return String.format(Locale.getDefault(), getString(R.string.eventDescriptionSpeedingCustomConfig), eventTimeString, (int) Math.round(actualSpeedInKmh), unitMeasure);
            }
        }
    }

    public BitmapDescriptor getIcon(int resourceId) {
        return BitmapDescriptorFactory.fromResource(resourceId);
    }

    /**
     * Formats the trip's start time in its own time zone. The label comes from
     * mProcessedTripSummary, not from the trip parameter.
     */
    public Spanned getScreenTitle(TripSummary trip) {
        return mTripAdapter.formatDateTime(trip.start.ts, false, trip.tz, false, mModel.getTripManager().getEffectiveLabel(mProcessedTripSummary), mProcessedTripSummary);
    }

    private BitmapDescriptor mTransparentIcon;

    /**
     * Decodes the transparent drawable once and caches it, because every speeding and distraction
     * marker uses the same icon.
     */
    public BitmapDescriptor getTransparentIcon() {
        if (mTransparentIcon == null) {
            mTransparentIcon = BitmapDescriptorFactory.fromResource(R.drawable.transparent);
        }
        return mTransparentIcon;
    }

    public TripAdapter getTripAdapter() {
        return new TripAdapter(this);
    }

    /**
     * One event that interactive mode can step to: its type, time in milliseconds, marker options,
     * and a magnitude used for ranking. Transparent speeding and distraction issues use the ratio
     * of speed to limit as magnitude; discrete events use 1.0.
     */
    public static class DisplayIssue implements Comparable<DisplayIssue> {
        public final MapEventType eventType;
        final long ts;
        public MarkerOptions marker;
        double magnitude;
        Integer rawEventType;


        public Integer getRawEventType() {
            return rawEventType;
        }

        public void setRawEventType(Integer rawEventType) {
            this.rawEventType = rawEventType;
        }

        public DisplayIssue(MapEventType eventType, long ts, MarkerOptions marker, double magnitude) {
            this.eventType = eventType;
            this.ts = ts;
            this.marker = marker;
            this.magnitude = magnitude;
        }

        /**
         * Used by addIssue to replace a nearby weaker issue's marker and magnitude in place, so
         * the list keeps its position and time.
         */
        public void set(MarkerOptions marker, double magnitude) {
            this.marker = marker;
            this.magnitude = magnitude;
        }

        /**
         * Two issues are equal when their marker options are equal and their types match; time and
         * magnitude are ignored. setEventNumberDisplay's issues.contains depends on this rule.
         */
        @Override
        public boolean equals(final Object obj) {
            DisplayIssue otherDisplayIssue = (DisplayIssue) obj;
            return marker.equals(otherDisplayIssue.marker) && (eventType == otherDisplayIssue.eventType);
        }

        /**
         * Orders by descending magnitude, so sorting puts the largest first. For example, 1.4
         * sorts before 1.1, and equal magnitudes compare as 0.
         */
        @Override
        public int compareTo(DisplayIssue displayIssue) {
            if (magnitude > displayIssue.magnitude)
                return -1;
            if (magnitude == displayIssue.magnitude)
                return 0;

            return 1;
        }
    }

    /**
     * Trip being drawn. doInBackgroundAsync sets it on the io thread, and the rating, labelling
     * and interactive-mode code on the main thread reads it.
     */
    protected ProcessedTripSummary trip;
    /**
     * Filled on the io thread and iterated on the main thread, so doInBackgroundAsync creates it
     * as a synchronized list.
     */
    private List<MarkerOptions> markers;
    /**
     * Events that interactive mode cycles through. It is rebuilt for each load and sorted by time
     * at the end of the highlighting setup.
     */
    private List<DisplayIssue> issues;
    // route, distraction, speeding and estimated segments, indexed by the *_INDEX constants
    private FSMapViewModel.MultiLineSegment[] lines;
    /**
     * Links each marker option to the Marker the map created for it in setupMapView.
     * getMarker(MarkerOptions) looks markers up here, and stopInteractiveMode iterates it.
     */
    Map<MarkerOptions, Marker> mMarkerMap = new HashMap<>();
    /**
     * Position in issues of the event being shown. It is reset to 0 on each load and wraps at both
     * ends.
     */
    private int mDisplayIssueIndex;
    /**
     * Camera bounds of the route. updateProgress sets them before onPostExecute runs, and
     * setupMapView and the center button use them.
     */
    private LatLngBounds latLngBounds;
    /**
     * Issue most recently shown by showIssue, or null if none has been shown yet. The feedback
     * dialog and marketingForEvent read its type.
     */
    protected DisplayIssue mLastIssueShown;
    private boolean mShouldSuppressAllEvents;

    protected DriveDetailsNew driveDetails;
    protected ScoreBreakdownAdapter scoreBreakdownAdapter;

    /**
     * Posted with a delay by enableGestures and removed by disableGestures, so a pending enable
     * cannot undo a later disable.
     */
    Runnable mEnableGestures = () -> mapFragment.getMapAsync(map -> {
        CLog.d(TAG, "enabling gestures");
        map.getUiSettings().setAllGesturesEnabled(true);
    });

    /**
     * Runs doInBackgroundAsync on the io scheduler and delivers the result on the main thread.
     * doOnEvent calls updateProgress first, on success or with a null trip on error, so
     * latLngBounds is ready before onPostExecute reaches setupMapView. On error only the log line
     * runs, not onPostExecute. The observer is kept as a disposable so the next showTrip or
     * onDestroy can cancel the load.
     */
    private void showTripOnMap(ProcessedTripSummary processedTripSummary, GoogleMap map) {
        this.mMap = map;
        io.reactivex.Single subscribeOn = io.reactivex.Single.fromCallable(() -> doInBackgroundAsync(processedTripSummary))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        io.reactivex.Single ifThen = subscribeOn.doOnEvent((mapTrip, e) -> updateProgress((MapTrip) mapTrip));
        ConsumerSingleObserver<MapTrip> observer = new ConsumerSingleObserver<>(this::onPostExecute,
                e -> CLog.e(TAG, "Error on post execute when inflating drive details", e));
        ifThen.subscribe(observer);
        mMapParsingDisposable = observer;
    }

    /**
     * Wires the map for one loaded trip. It installs the overlay tap that enters interactive mode,
     * adds all markers, draws the four line kinds, installs the marker, info-window and
     * center-button listeners, and fits the camera to latLngBounds inside the gap between the
     * summary card and the footer.
     */
    private void setupMapView(String eventNameString, final GoogleMap map) {
        mTransparentLayer.bringToFront();
        mTransparentLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap enters interactive mode: gestures are enabled after a 500 ms
                // delay, the event label is set by trip state, and the issue at mDisplayIssueIndex
                // is shown and zoomed to.
                if (!mIsInteractiveMode) {
                    enableGestures(map, ENABLE_GESTURES_DELAY_MS);
                    switch (trip.tripState) {
                        case RECORDING:
                            mEventName.setText(R.string.in_progress);
                            break;
                        case WAITING_FOR_UPLOAD:
                        case WAITING_FOR_RESULTS:
                            mEventName.setText(eventNameString);
                            break;
                        case COMPLETE:
                            if (mShouldSuppressAllEvents) {
                                mEventName.setText("");
                                break;
                            }
                            mEventName.setText(R.string.dashboard_event_name);
                            break;
                        default:
                            break;
                    }
                    startInteractiveMode();
                    // With no issues there is nothing to step through, so the arrows and the
                    // counter are hidden. A config can also hide the event panel.
                    if (issues.isEmpty()) {
                        mNextMarkerRight.setVisibility(View.GONE);
                        mNextMarkerLeft.setVisibility(View.GONE);
                        mEventNumber.setVisibility(View.GONE);
                        setCategoryRatingVisibility(false);
                        if (ConfigUtils.isConfigEnabled(TripDetailActivity.this, getString(R.string.enable_rating_if_no_events_config), R.bool.enable_rating_if_no_events_default)) {
                            mDriveEventInfoContainer.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // A single issue has nothing to cycle to, so both arrows stay hidden.
                        if (issues.size() == 1) {
                            mNextMarkerRight.setVisibility(View.GONE);
                            mNextMarkerLeft.setVisibility(View.GONE);
                        } else {
                            mNextMarkerRight.setVisibility(View.VISIBLE);
                            mNextMarkerLeft.setVisibility(View.VISIBLE);
                        }
                        // The category rating is hidden when the account manager reports
                        // isTwScoring.
                        setCategoryRatingVisibility(!mModel.getAccountManager().isTwScoring());
                        mEventNumber.setVisibility(View.VISIBLE);

                        showIssue(issues.get(mDisplayIssueIndex), map);
                        zoomToIssue(issues.get(mDisplayIssueIndex), map);
                    }
                }
                // The center button appears on every overlay tap, including taps made while
                // already in interactive mode.
                mCenterMapButton.setVisibility(View.VISIBLE);
            }
        });

        // Iterating a synchronized list requires holding its lock, because the io thread may still
        // be adding to it.
        synchronized (markers) {
            if (markers.size() > 0) {
                for (MarkerOptions options : markers) {
                    mMarkerMap.put(options, map.addMarker(options));
                }
            }
        }

        // drawGestureChange becomes true if any of the four line kinds drew something. Only then
        // is the center button hidden and, for scored trips, are gestures locked until the user
        // taps.
        boolean drawGestureChange = false;
        for (int i = 0; i < LINE_SEGMENT_TYPES; ++i) {
            if (TripUtils.drawRouteLine(lines[i], TripDetailActivity.this, i, mMap)) {
                drawGestureChange = true;
            }
        }
        if (drawGestureChange) {
            mCenterMapButton.setVisibility(View.GONE);
            mCenterMapButton.bringToFront();
            mFooterAnimated.bringToFront();
            if (mIsScored) {
                disableGestures(map);
            }
        }

        mNextMarkerLeft.setOnClickListener(v -> showPrevIssue(map));
        mNextMarkerRight.setOnClickListener(v -> showNextIssue(map));
        // Searches issues first and then allSpeedingDistractionIssues, so transparent markers
        // dropped from issues still update the event panel. Returning false keeps the map's
        // default click behaviour, which opens the info window.
        map.setOnMarkerClickListener(marker -> {
            CLog.v(TAG, "onShowMarker");
            mapFeedbackMarker = null;
            boolean issueFound = false;
            for (DisplayIssue displayIssue : issues) {
                if (getMarker(displayIssue.marker).equals(marker)) {
                    showIssue(displayIssue, map);
                    mapFeedbackMarker = new MapFeedbackMarker(marker.getPosition().latitude, marker.getPosition().longitude, marker.getTitle(), marker.getSnippet());
                    issueFound = true;
                    break;
                }
            }
            if (!issueFound) {
                for (DisplayIssue displayIssue : allSpeedingDistractionIssues) {
                    if (getMarker(displayIssue.marker).equals(marker)) {
                        mapFeedbackMarker = new MapFeedbackMarker(marker.getPosition().latitude, marker.getPosition().longitude, marker.getTitle(), marker.getSnippet());
                        showIssue(displayIssue, map);
                        break;
                    }
                }
            }
            map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), CAMERA_SCROLL_QUICK, null);
            mCenterMapButton.setVisibility(View.VISIBLE);
            return false;
        });
        // Read once per setup; the same value decides both the info-window link and what a click
        // on the window does.
        final Boolean showContextualFeedback = ConfigUtils.isConfigEnabled(getApplicationContext(), getResources().getString(R.string.mapFeedbackEnable), R.bool.mapFeedbackEnable);
        // Opens the feedback dialog only for event markers; start and end markers are recognised
        // by their title strings. It also requires the activity to be in the foreground. Any other
        // click simply reopens the info window.
        map.setOnInfoWindowClickListener(marker -> {
            currentMarker = marker;
            if (showContextualFeedback && !getString(R.string.audioClipTripStartMarker).equals(marker.getTitle()) && !getString(R.string.placeholder).equals(marker.getTitle())) {
                if (mIsForeground) {
                    showFeedbackDialog();
                } else {
                    CLog.e(TAG, "Cannot launch MapFeedbackFragment when not in foreground");
                }
            } else {
                marker.showInfoWindow();
            }
        });
        // Supplies the whole window through getInfoWindow, so getInfoContents is never consulted
        // and returns null.
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }

            @Override
            public View getInfoWindow(Marker marker) {
                currentMarker = marker;
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View popupInfoWindowView = inflater.inflate(R.layout.map_info_contents_feedback, null);
                if (UILayoutDirection.isRTL(getApplicationContext())) {
                    popupInfoWindowView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
                TextView titleText = popupInfoWindowView.findViewById(R.id.title);
                // For driver-no-distraction trips, the suspected-driving title is replaced with
                // the no-distraction text.
                if (mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION && marker.getTitle().equals(getString(R.string.suspected_driving))) {
                    titleText.setText(R.string.eventNoDistraction);

                } else {
                    titleText.setText(marker.getTitle());
                }

                TextView text = popupInfoWindowView.findViewById(R.id.event_variables);
                String markerSnippet = marker.getSnippet();
                // A null or empty snippet hides the detail row instead of showing a blank line.
                if (markerSnippet != null && !marker.getSnippet().isEmpty()) {
                    text.setText(marker.getSnippet());
                } else {
                    text.setVisibility(View.GONE);
                }

                TextView feedbackLink = popupInfoWindowView.findViewById(R.id.feedback_link);

                // the feedback link is only offered for event markers, not for the start and end markers
                if (showContextualFeedback) {
                    if (!getString(R.string.audioClipTripStartMarker).equals(marker.getTitle()) && !getString(R.string.placeholder).equals(marker.getTitle())) {
                        // The link is hidden while the activity is in the background, because the
                        // click handler will not open the dialog then.
                        feedbackLink.setVisibility(mIsForeground ? View.VISIBLE : View.GONE);
                    } else {
                        feedbackLink.setVisibility(View.GONE);
                    }
                } else {
                    feedbackLink.setVisibility(View.GONE);
                }

                return popupInfoWindowView;

            }
        });
        mCenterMapButton.setOnClickListener(v -> setVisibleCoordinateBounds(latLngBounds, true));

        // Once the footer and summary have real heights, the route is fitted into the gap between
        // them. Before layout, the code falls back to an estimate based on the overlay size.
        if (mFooterAnimated.getHeight() != 0 && mMapTripSummaryContainer.getHeight() != 0) {
            // For example, a footer top at 1500 px and a summary bottom at 400 px give a visible
            // height of 1100 px.
            int visibleHeight = mFooterAnimated.getTop() - mMapTripSummaryContainer.getBottom();
            int updatedHeight = logAndUpdateMetrics(visibleHeight, false);
            int updatedWidth = logAndUpdateMetrics(mFooterAnimated.getWidth(), true);

            String logMessage = "LatLang is " + latLngBounds.toString();
            CLog.i(TAG, logMessage);
            // This first move fits the bounds to the gap's size, so the projection used below
            // reflects that zoom level.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, updatedWidth, updatedHeight, 0));

            // moving half of the view to the center
            int percentageHeight = (mapFragment.getView().getHeight() / 2) - visibleHeight / 2 - mMapTripSummaryContainer.getBottom();

            // Each corner is projected to screen, moved vertically by that offset, and converted
            // back, which gives bounds whose fit centers the route in the gap.
            LatLng max_point = map.getProjection().fromScreenLocation(new Point(
                    map.getProjection().toScreenLocation(latLngBounds.northeast).x,
                    map.getProjection().toScreenLocation(latLngBounds.northeast).y + percentageHeight));

            LatLng min_point = map.getProjection().fromScreenLocation(new Point(
                    map.getProjection().toScreenLocation(latLngBounds.southwest).x,
                    map.getProjection().toScreenLocation(latLngBounds.southwest).y + percentageHeight));
            //The root bounds have shifted so change the bounds.
            Bitmap tmpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.water_marker);

            // Starts from the marker drawable's height so that pins near the edge stay on screen,
            // then lets getAdjustedPadding shrink the padding with factor 0.2 when the area is
            // small.
            int padding = getAdjustedPadding(tmpBitmap.getHeight(), updatedWidth, updatedHeight, 0.2);
            String concatMessage = " New Width " + updatedWidth + " New Height " + updatedHeight + " padding is " + padding + " LatLang is " + min_point.toString() + ":" + max_point.toString();
            CLog.i(TAG, concatMessage);

            // Building the bounds or fitting them can throw, for example when the padding leaves
            // no room. In that case the shifted bounds are fitted with the fixed minimum size and
            // no padding.
            try {
                LatLngBounds adjustedBounds = new LatLngBounds(min_point, max_point);
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(adjustedBounds, updatedWidth, updatedHeight, padding));
            } catch (Exception ex) {
                CLog.e(TAG, ex.getMessage() != null ? ex.getMessage() : "View size is too small after padding is applied");
                String concatMessage2 = " New Width " + updatedWidth + " New Height " + updatedHeight + " padding is " + tmpBitmap.getHeight() + " LatLang is " + min_point.toString() + ":" + max_point.toString();
                CLog.i(TAG, concatMessage2);
                LatLngBounds adjustedBounds = new LatLngBounds(min_point, max_point);

                map.moveCamera(CameraUpdateFactory.newLatLngBounds(adjustedBounds, MIN_WIDTH_MAP, MIN_HEIGHT_MAP, 0));
            }

        } else {
            // Estimate used before layout: the width minus four mini paddings, and a height that
            // subtracts twice the footer and summary heights. For example, an 8 px padding, a 2000
            // px overlay and a 300 px footer with an unmeasured summary give 2000 - 600 - 0 - 32 =
            // 1368 px.
            double paddingWidth = getResources().getDimensionPixelSize(R.dimen.mini_padding) * 4;
            int updatedWidth = logAndUpdateMetrics((int) (mWidth - paddingWidth), true);
            int updatedHeight = (int) (mHeight - mFooterAnimated.getHeight() * 2 - mMapTripSummaryContainer.getHeight() * 2 - paddingWidth);
            updatedHeight = logAndUpdateMetrics(updatedHeight, false);
            String concatMessage = " New Width " + updatedWidth + " New Height " + updatedHeight + " padding is 0 " + " LatLang is " + latLngBounds.toString();
            CLog.i(TAG, concatMessage);
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, updatedWidth, updatedHeight, 0));

        }

    }

    /**
     * Keeps nearby issues from stacking up. A new issue is compared only with the last issue in
     * the list: if it is more than 500 m away it is appended; otherwise it replaces the last
     * issue's marker and magnitude if it is stronger. For example, last 1.2 and new 1.5 at 300 m
     * leaves one issue with 1.5; at 600 m both are kept.
     */
    private void addIssue(DisplayIssue displayIssue, List<DisplayIssue> issues, LatLng latLng) {
        DisplayIssue lastIssueAdded = null;
        if (issues.size() > 0) {
            lastIssueAdded = issues.get(issues.size() - 1);
        }
        if (lastIssueAdded == null) {
            issues.add(displayIssue);
        } else if (distanceMeters(latLng, lastIssueAdded.marker.getPosition()) > 500) {
            issues.add(displayIssue);
        } else {
            if (lastIssueAdded.magnitude < displayIssue.magnitude) {
                lastIssueAdded.set(displayIssue.marker, displayIssue.magnitude);
            }
        }

    }

    /**
     * Adds start and end pins from the trip summary, skipping either end when it is null.
     */
    private void addStartEndMarkers(ProcessedTripSummary trip, List<MarkerOptions> markers) {
        if (trip.start != null) {
            markers.add(getStartEndMarker(true, trip.start.ts.getTime(), new LatLng(trip.start.lat, trip.start.lon)));
        }
        if (trip.end != null) {
            markers.add(getStartEndMarker(false, trip.end.ts.getTime(), new LatLng(trip.end.lat, trip.end.lon)));
        }
    }

    /**
     * Returns true when the bounding box has no extent in latitude or in longitude, meaning a
     * single point or a perfectly straight north-south or east-west track. doInBackgroundAsync
     * then discards the map data.
     */
    private boolean checkPointsInMapHelper(MapTrip doInBackgroundTripData) {
        BoundingBox rect = doInBackgroundTripData.boundingBox;
        return (rect.maxLat == rect.minLat || rect.maxLon == rect.minLon);
    }

    /**
     * Cancels any pending delayed enable before locking, so a tap's delayed enable cannot reopen
     * gestures afterwards.
     */
    private void disableGestures(GoogleMap map) {
        mHandler.removeCallbacks(mEnableGestures);

        map.getUiSettings().setAllGesturesEnabled(false);
    }

    private io.reactivex.disposables.Disposable mMapParsingDisposable;

    private void disposeRequestsIfRequired() {
        if (mMapParsingDisposable != null && !mMapParsingDisposable.isDisposed()){
            mMapParsingDisposable.dispose();
        }
    }

    /**
     * Uses Location.distanceBetween, which writes the distance in metres to results[0]; the second
     * slot receives the initial bearing, which is not used here.
     */
    public static double distanceMeters(LatLng lat1, LatLng lat2) {
        float[] results = new float[2];
        Location.distanceBetween(lat1.latitude, lat1.longitude, lat2.latitude, lat2.longitude, results);
        return results[0];
    }

    /**
     * Runs on the io thread. It resets every shared collection so each load starts empty, reads
     * scored data for complete trips and pending data otherwise, and rejects degenerate tracks. It
     * then fills markers, issues and lines, through the V1 database path or the SDK path for
     * complete trips and through updateMapUnscored for others. The returned trip, possibly null,
     * goes to updateProgress and then to onPostExecute.
     */
    private MapTrip doInBackgroundAsync(ProcessedTripSummary processedTripSummary) {
        MapTrip doInBackgroundTripData;
        trip = processedTripSummary;
        // The time zone is set before any marker text is formatted, so every time in this load
        // uses the trip's zone.
        mTimeFormatter.setTimeZone(processedTripSummary.tz);
        markers = Collections.synchronizedList(new ArrayList<>());
        issues = new ArrayList<>();
        lines = new FSMapViewModel.MultiLineSegment[LINE_SEGMENT_TYPES];
        for (int i = 0; i < LINE_SEGMENT_TYPES; ++i) {
            lines[i] = new FSMapViewModel.MultiLineSegment();
        }
        allSpeedingDistractionIssues = new HashSet<>();
        mDisplayIssueIndex = 0;
        CLog.i(TAG, "LoadMapTask " + StringUtils.getShortenedString(processedTripSummary.driveId) + " " + processedTripSummary.tripState);
        if (processedTripSummary.tripState == TripState.COMPLETE) {
            doInBackgroundTripData = mReader.getScoredDrive(processedTripSummary.driveId);

        } else {
            doInBackgroundTripData = mReader.getPendingDrive(processedTripSummary.driveId);
        }

        // A track without extent cannot be fitted by the camera, so it is treated as missing and
        // onPostExecute shows the no-trip message.
        if (null != doInBackgroundTripData && checkPointsInMapHelper(doInBackgroundTripData)) {
            CLog.w(TAG, "LoadMapTask: contains only one point");
            doInBackgroundTripData = null;
        }

        if (processedTripSummary.tripState == TripState.COMPLETE) {
            boolean isV1ApiUsed = mIsBetaV1MigrationEnabled;

            if (isV1ApiUsed) {
                CLog.i(TAG, " V1-API events used");

                driveDetails = mDatabaseAccessLayer.getJoinedDriveForId(trip.driveId);
                // When the drive is not in the database, a synchronous fetch tries to store it and
                // re-read it. In that case this pass adds no start, end or event markers; the
                // fetched details reach only the score breakdown, through onPostExecute.
                if (driveDetails == null) {
                    forceFetchTrip(trip.driveId);
                } else {
                    updateMapScored(trip, new MapScoredTripV1(doInBackgroundTripData.boundingBox, driveDetails));
                }
            } else {
                CLog.i(TAG, " SDK events used");
                // The SDK path expects the scored reader result to be a MapScoredTrip.
                updateMapScored(trip, (MapScoredTrip) doInBackgroundTripData);

            }

        } else {
            // Pending trips get only the route line and start and end pins from their recorded
            // locations.
            updateMapUnscored((MapUnscoredTrip) doInBackgroundTripData, markers, lines);
        }
        return doInBackgroundTripData;
    }

    /**
     * For a waypoint pair where the later point is speeding (with a positive limit and a positive
     * speed) or distracted, and the event type is not suppressed by config, builds a transparent
     * marker at the pair's geographic midpoint. It records the marker as a DisplayIssue whose
     * magnitude is speed divided by limit, adds it to allSpeedingDistractionIssues, and merges it
     * through addIssue into the distraction list when distracted and into the speeding list
     * otherwise.
     */
    @SuppressLint("StringFormatMatches")
    public void addTransparentMarker(MapWayPointV1 before, MapWayPointV1 after, List<MarkerOptions> markers, List<DisplayIssue> speedingIssues, List<DisplayIssue> distractionIssues) {
        boolean speeding = false;
        boolean distraction = false;
        if ((after.primaryLineType == MapPrimaryLineType.SPEEDING_HIGH || after.primaryLineType == MapPrimaryLineType.SPEEDING_MEDIUM || after.primaryLineType == MapPrimaryLineType.SPEEDING_LOW) && after.speedLimitKmh > 0 && after.maxSpeedKmh > 0) {
            speeding = !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.SPEEDING));
        }
        if (after.secondaryLineType == MapSecondaryLineType.DISTRACTED) {
            distraction = !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.PHONE_MOVED));
        }
        if (distraction || speeding) {
            String date = mTimeFormatter.format(after.ts);
            double correctedSpeedLimit;
            double correctedSpeed;
            String units;
            double correctedSpeedDefectSt;

            correctedSpeedLimit = after.speedLimitKmh;
            units = getString(R.string.units_km_hr);
            correctedSpeed = after.maxSpeedKmh;
            // The ratio is taken from the km/h values before any unit change. For example, 110
            // over 90 gives about 1.22.
            correctedSpeedDefectSt = correctedSpeed / correctedSpeedLimit;

            // For example, a 90 km/h limit becomes about 55.9 mph.
            if (isMilesPreferred()) {
                correctedSpeedLimit = correctedSpeedLimit * KMS_TO_MILES_CONSTANT;
                correctedSpeed = correctedSpeed * KMS_TO_MILES_CONSTANT;
                units = getString(R.string.units_mph);
            }

            MapEventType eventType = MapEventType.SPEEDING;
            int titleId;
            String description = null;
            // A point that is both speeding and distracted keeps the SPEEDING type but gets the
            // combined title.
            if (speeding && distraction) {
                titleId = R.string.audioClipSpeedDistractMarker;
            } else if (distraction) {
                eventType = MapEventType.PHONE_MOVED;
                titleId = isPremiumDistractionEventsDisplayEnabled ? TripUtils.getDistractionTitle(eventType) : R.string.audioClipDistractMarker;
                if (!isPremiumDistractionEventsDisplayEnabled) {
                    description = "";
                } else {
                    description = TripUtils.getFormattedDistractionString(this, date, correctedSpeed, units, getString(R.string.eventDescriptionDistraction), shouldHideDetailsInTripEventPopup(eventType));
                }
            } else {
                titleId = R.string.audioClipSpeedingMarker;
            }
            // A speeding description takes precedence over any distraction text built above.
            if (speeding) {
                description = getFormattedSpeedingString(date, correctedSpeedLimit, correctedSpeed, units);
            } else {
                // A distracted-only point without premium display gets an empty description here
                // and then falls back to a speed-and-time or time-only text.
                if (distraction && description.isEmpty()) {
                    if (correctedSpeed >= 0 && !shouldHideDetailsInTripEventPopup(eventType)) {
                        description = String.format(getString(R.string.distractionEventDetails), date, correctedSpeed, units);
                    } else {
                        description = String.format(getString(R.string.eventDetailsTimeOnly), date);
                    }
                }
            }
            // The description is built first, but a config switch can suppress every inferred
            // marker and issue.
            if (!shouldSuppressInferredSpeedAndDistraction()) {
                LatLng latLng = midPoint(before.lat, before.lon, after.lat, after.lon);
                MarkerOptions marker = new MarkerOptions();
                marker.position(latLng);
                marker.title(getString(titleId));
                marker.snippet(description);
                marker.icon(getTransparentIcon());
                markers.add(marker);

                DisplayIssue displayIssue = new DisplayIssue(eventType, after.ts.getTime(), marker, correctedSpeedDefectSt);
                allSpeedingDistractionIssues.add(displayIssue);
                // Points that are both speeding and distracted go to the distraction list.
                addIssue(displayIssue, distraction ? distractionIssues : speedingIssues, latLng);
            }
        } else {
            CLog.v(TAG, "No speeding or distraction info in waypoint=" + after);
        }

    }

    /**
     * SDK-waypoint counterpart of the method above. It adds issues to the set passed in, and
     * unlike the V1 method it does not ask TripUtils whether speeding or phone movement is
     * suppressed.
     */
    @Deprecated
    @SuppressLint("StringFormatMatches")
    private void addTransparentMarker(MapWaypoint before, MapWaypoint after, List<MarkerOptions> markers, List<DisplayIssue> speedingIssues, List<DisplayIssue> distractionIssues, HashSet<DisplayIssue> speedingDistractionIssues) {
        // Speeding requires a positive limit and a positive speed, so the ratio below never
        // divides by zero.
        boolean speeding = (after.primaryLineType == MapPrimaryLineType.SPEEDING_HIGH || after.primaryLineType == MapPrimaryLineType.SPEEDING_MEDIUM || after.primaryLineType == MapPrimaryLineType.SPEEDING_LOW) && after.speedLimitKmh > 0 && after.maxSpeedKmh > 0;
        boolean distraction = after.secondaryLineType == MapSecondaryLineType.DISTRACTED;
        if (distraction || speeding) {
            String date = mTimeFormatter.format(after.ts);
            double correctedSpeedLimit = after.speedLimitKmh;
            String units = getString(R.string.units_km_hr);
            double correctedSpeed = after.maxSpeedKmh;
            double correctedSpeedDefectSt = correctedSpeed / correctedSpeedLimit;

            if (isMilesPreferred()) {
                correctedSpeedLimit = correctedSpeedLimit * KMS_TO_MILES_CONSTANT;
                correctedSpeed = correctedSpeed * KMS_TO_MILES_CONSTANT;
                units = getString(R.string.units_mph);
            }

            MapEventType eventType = MapEventType.SPEEDING;
            int titleId;
            String description = null;
            if (speeding && distraction) {
                titleId = R.string.audioClipSpeedDistractMarker;
            } else if (distraction) {
                eventType = MapEventType.PHONE_MOVED;
                titleId = !isPremiumDistractionEventsDisplayEnabled ? TripUtils.getDistractionTitle(eventType) : R.string.audioClipDistractMarker;
                if (!isPremiumDistractionEventsDisplayEnabled) {
                    description = "";
                } else {
                    description = TripUtils.getFormattedDistractionString(this, date, correctedSpeed, units, getString(R.string.eventDescriptionDistraction), shouldHideDetailsInTripEventPopup(eventType));
                }
            } else {
                titleId = R.string.audioClipSpeedingMarker;
            }
            if (speeding) {
                description = getFormattedSpeedingString(date, correctedSpeedLimit, correctedSpeed, units);
            } else if (distraction && description.isEmpty()) {
                if (correctedSpeed >= 0 && !shouldHideDetailsInTripEventPopup(eventType)) {
                    description = String.format(getString(R.string.distractionEventDetails), date, correctedSpeed, units);
                } else {
                    description = String.format(getString(R.string.eventDetailsTimeOnly), date);
                }
            }
            if (!shouldSuppressInferredSpeedAndDistraction()) {
                LatLng latLng = midPoint(before.lat, before.lon, after.lat, after.lon);
                MarkerOptions marker = new MarkerOptions();
                marker.position(latLng);
                marker.title(getString(titleId));
                marker.snippet(description);
                marker.icon(getTransparentIcon());
                markers.add(marker);

                DisplayIssue displayIssue = new DisplayIssue(eventType, after.ts.getTime(), marker, correctedSpeedDefectSt);
                speedingDistractionIssues.add(displayIssue);
                addIssue(displayIssue, distraction ? distractionIssues : speedingIssues, latLng);
            }
        } else {
            CLog.v(TAG, "No speeding or distraction info in waypoint=" + after);
        }
    }

    /**
     * Builds marker options for one discrete V1 event. It converts speeds to mph when preferred,
     * picks a description, an icon and a severity-dependent title by type, and falls back to a
     * speed-and-time or time-only description when none was set. Unknown types return null, and
     * callers skip those events.
     */
    @SuppressLint("StringFormatMatches")
    public MarkerOptions getMarker(EventV1 event) {

        String descriptionString = "";
        int titleId;
        String date;

        BitmapDescriptor icon;

        double speedLimit = event.speedLimitKmh;
        double realSpeed = event.speedKmh;
        float speedDelta = event.speedDeltaKmh;
        String unit = getString(R.string.units_km_hr);

        // Speed delta is converted along with the speeds, so acceleration and braking texts use
        // the same unit.
        if (isMilesPreferred()) {
            speedLimit = speedLimit * KMS_TO_MILES_CONSTANT;
            realSpeed = realSpeed * KMS_TO_MILES_CONSTANT;
            speedDelta = (float) (speedDelta * KMS_TO_MILES_CONSTANT);
            unit = getString(R.string.units_mph);
        }
        date = mTimeFormatter.format(event.ts);

        switch (event.mapEventType) {

            case HARD_ACCEL:
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_ACCEL)) {
                    descriptionString = String.format(getString(R.string.eventDetailsTimeOnly), date);
                } else if (speedDelta != 0 && event.durationForSpeedDeltaSec >= 0) {
                    descriptionString = String.format(getString(R.string.hardAccelerationEventDetailsWithDeltaV), date, speedDelta, unit, event.durationForSpeedDeltaSec);
                } else if (event.value != 0 && event.durationSec > 0) {
                    descriptionString = String.format(getString(R.string.accelerationEventDetails), date, event.value / 9.80665, event.durationSec);
                }
                icon = getIcon(R.drawable.accel_icon);
                titleId = event.isSevere ? R.string.audioClipVeryHardAccelerationMarker : R.string.audioClipHardAccelerationMarker;
                break;
            case HARD_BRAKE:
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_BRAKE)) {
                    descriptionString = String.format(getString(R.string.eventDetailsTimeOnly), date);
                } else if (speedDelta != 0 && event.durationForSpeedDeltaSec > 0) {
                    descriptionString = String.format(getString(R.string.hardBrakeEventDetailsWithDeltaV), date, speedDelta, unit, event.durationForSpeedDeltaSec);
                } else if (event.value != 0 && event.durationSec > 0) {
                    descriptionString = String.format(getString(R.string.accelerationEventDetails), date, event.value / 9.80665, event.durationSec);
                }
                icon = getIcon(R.drawable.brake_icon);
                titleId = event.isSevere ? R.string.audioClipVeryHardBrakeMarker : R.string.audioClipHardBrakeMarker;
                break;
            case HARD_TURN:
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_TURN)) {
                    descriptionString = String.format(getString(R.string.eventDetailsTimeOnly), date);
                } else if (event.turnDps != 0 && realSpeed > 0) {
                    descriptionString = String.format(getString(R.string.lateralAccelerationEventDetails), date, event.turnDps, realSpeed, unit);
                } else if (event.value != 0 && event.durationSec > 0) {
                    descriptionString = String.format(getString(R.string.accelerationEventDetails), date, event.value / 9.80665, event.durationSec);
                }
                icon = getIcon(R.drawable.cornering_icon);
                titleId = event.isSevere ? R.string.audioClipVeryHardCorneringTitle : R.string.audioClipHardCorneringTitle;
                break;
            case SPEEDING:
                descriptionString = getFormattedSpeedingString(date, speedLimit, realSpeed, unit);
                icon = getTransparentIcon();
                titleId = R.string.audioClipSpeedingMarker;
                break;
            case PHONE_MOVED:
                titleId = (!isPremiumDistractionEventsDisplayEnabled ? TripUtils.getDistractionTitle(event.mapEventType) : R.string.audioClipDistractMarker);
                if (isPremiumDistractionEventsDisplayEnabled) {
                    descriptionString = TripUtils.getFormattedDistractionString(this, date, realSpeed, unit, getString(R.string.eventDescriptionDistraction), shouldHideDetailsInTripEventPopup(MapEventType.PHONE_MOVED));
                }
                icon = getTransparentIcon();
                break;
            case CALLING:
                titleId = R.string.audioClipCallingMarker;
                // The icon for calling and tapping events depends on the modern-icons client
                // config.
                if (DwApplication.mClientConfigManager.getBoolean(getString(R.string.enable_modern_icons_config))) {
                    icon = getIcon(R.drawable.attention_icon);
                } else {
                    icon = getIcon(2131231284);
                }
                break;
            case TAPPING:
                titleId = (!isPremiumDistractionEventsDisplayEnabled ? TripUtils.getDistractionTitle(event.mapEventType) : R.string.audioClipDistractMarker);
                if (isPremiumDistractionEventsDisplayEnabled) {
                    descriptionString = TripUtils.getFormattedDistractionString(this, date, realSpeed, unit, getString(R.string.tappingDescription), shouldHideDetailsInTripEventPopup(MapEventType.TAPPING));
                }
                if (DwApplication.mClientConfigManager.getBoolean(getString(R.string.enable_modern_icons_config))) {
                    icon = getIcon(R.drawable.tapping_icon);
                } else {
                    icon = getIcon(2131231284);
                }
                break;

            default:
                CLog.w(TAG, "unknown event type " + event.mapEventType + " " + event);
                return null;
        }

        // Event types without their own text, such as calling, end up here. Setting -1 in the hide
        // set forces the time-only form for them.
        if (descriptionString.isEmpty()) {
            if (realSpeed >= 0 && !tripEventsToHideDetailsInPopup.contains(-1)) {
                descriptionString = String.format(getString(R.string.distractionEventDetails), date, realSpeed, unit);
            } else {
                descriptionString = String.format(getString(R.string.eventDetailsTimeOnly), date);
            }
        }

        MarkerOptions markerO = new MarkerOptions();
        markerO.position(new LatLng(event.lat.floatValue(), event.lon.floatValue()));
        markerO.title(getString(titleId));
        markerO.snippet(descriptionString);
        // Anchoring at the bottom center puts the pin's tip on the event position.
        markerO.anchor(0.5f, 1.0f);
        markerO.icon(icon);

        return markerO;

    }

    /**
     * SDK-event counterpart of the method above. It applies the same per-type description, icon
     * and title rules, keyed on the SDK event's eventType.
     */
    @Deprecated
    @SuppressLint("StringFormatMatches")
    private MarkerOptions getMarker(MapEvent event) {
        String descriptionString = "";
        int titleId;
        BitmapDescriptor icon;

        double speedLimit = event.speedLimitKmh;
        double realSpeed = event.speedKmh;
        float speedDelta = (float) event.speedDeltaKmh;
        String unit = getString(R.string.units_km_hr);

        if (isMilesPreferred()) {
            speedDelta = (float) (speedDelta * KMS_TO_MILES_CONSTANT);
            speedLimit = speedLimit * KMS_TO_MILES_CONSTANT;
            realSpeed = realSpeed * KMS_TO_MILES_CONSTANT;
            unit = getString(R.string.units_mph);
        }
        String date = mTimeFormatter.format(event.ts);

        switch (event.eventType) {
            case HARD_ACCEL:
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_ACCEL)) {
                    descriptionString = String.format(getString(R.string.eventDetailsTimeOnly), date);
                } else if (speedDelta != 0 && event.durationForSpeedDeltaSec >= 0) {
                    descriptionString = String.format(getString(R.string.hardAccelerationEventDetailsWithDeltaV), date, speedDelta, unit, event.durationForSpeedDeltaSec);
                } else if (event.value != 0 && event.durationSec > 0) {
                    descriptionString = String.format(getString(R.string.accelerationEventDetails), date, event.value / 9.80665, event.durationSec);
                }
                icon = getIcon(R.drawable.accel_icon);
                titleId = event.isSevere ? R.string.audioClipVeryHardAccelerationMarker : R.string.audioClipHardAccelerationMarker;
                break;
            case HARD_BRAKE:
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_BRAKE)) {
                    descriptionString = String.format(getString(R.string.eventDetailsTimeOnly), date);
                } else if (speedDelta != 0 && event.durationForSpeedDeltaSec > 0) {
                    descriptionString = String.format(getString(R.string.hardBrakeEventDetailsWithDeltaV), date, speedDelta, unit, event.durationForSpeedDeltaSec);
                } else if (event.value != 0 && event.durationSec > 0) {
                    descriptionString = String.format(getString(R.string.accelerationEventDetails), date, event.value / 9.80665, event.durationSec);
                }
                icon = getIcon(R.drawable.brake_icon);
                titleId = event.isSevere ? R.string.audioClipVeryHardBrakeMarker : R.string.audioClipHardBrakeMarker;
                break;
            case HARD_TURN:
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_TURN)) {
                    descriptionString = String.format(getString(R.string.eventDetailsTimeOnly), date);
                } else if (event.turnDps != 0 && realSpeed > 0) {
                    descriptionString = String.format(getString(R.string.lateralAccelerationEventDetails), date, event.turnDps, realSpeed, unit);
                } else if (event.value != 0 && event.durationSec > 0) {
                    descriptionString = String.format(getString(R.string.accelerationEventDetails), date, event.value / 9.80665, event.durationSec);
                }
                icon = getIcon(R.drawable.cornering_icon);
                titleId = event.isSevere ? R.string.audioClipVeryHardCorneringTitle : R.string.audioClipHardCorneringTitle;
                break;
            case SPEEDING:
                descriptionString = getFormattedSpeedingString(date, speedLimit, realSpeed, unit);
                icon = getTransparentIcon();
                titleId = R.string.audioClipSpeedingMarker;
                break;
            case PHONE_MOVED:
                titleId = (!isPremiumDistractionEventsDisplayEnabled ? TripUtils.getDistractionTitle(event.eventType) : R.string.audioClipDistractMarker);
                if (isPremiumDistractionEventsDisplayEnabled) {
                    descriptionString = TripUtils.getFormattedDistractionString(this, date, realSpeed, unit, getString(R.string.eventDescriptionDistraction), shouldHideDetailsInTripEventPopup(MapEventType.PHONE_MOVED));
                }
                icon = getTransparentIcon();
                break;
            case CALLING:
                titleId = R.string.audioClipCallingMarker;
                if (DwApplication.mClientConfigManager.getBoolean(getString(R.string.enable_modern_icons_config))) {
                    icon = getIcon(R.drawable.attention_icon);
                } else {
                    icon = getIcon(2131231284);
                }
                break;
            case TAPPING:
                titleId = (!isPremiumDistractionEventsDisplayEnabled ? TripUtils.getDistractionTitle(event.eventType) : R.string.audioClipDistractMarker);
                if (isPremiumDistractionEventsDisplayEnabled) {
                    descriptionString = TripUtils.getFormattedDistractionString(this, date, realSpeed, unit, getString(R.string.tappingDescription), shouldHideDetailsInTripEventPopup(MapEventType.TAPPING));
                }
                if (DwApplication.mClientConfigManager.getBoolean(getString(R.string.enable_modern_icons_config))) {
                    icon = getIcon(R.drawable.tapping_icon);
                } else {
                    icon = getIcon(2131231284);
                }
                break;
            default:
                CLog.w(TAG, "unknown event type " + event.eventType + " " + event);
                return null;
        }

        if (descriptionString.isEmpty()) {
            if (realSpeed >= 0 && !tripEventsToHideDetailsInPopup.contains(-1)) {
                descriptionString = String.format(getString(R.string.distractionEventDetails), date, realSpeed, unit);
            } else {
                descriptionString = String.format(getString(R.string.eventDetailsTimeOnly), date);
            }
        }

        MarkerOptions markerO = new MarkerOptions();
        markerO.position(new LatLng(event.lat, event.lon));
        markerO.title(getString(titleId));
        markerO.snippet(descriptionString);
        markerO.anchor(0.5f, 1.0f);
        markerO.icon(icon);
        return markerO;
    }

    /**
     * Returns null for options that setupMapView has not added to the map yet.
     */
    public Marker getMarker(MarkerOptions options) {
        return mMarkerMap.get(options);
    }

    public MarkerOptions getStartEndMarker(boolean isStart, SimpleLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        return getStartEndMarker(isStart, location.getTimestamp(), latLng);
    }

    /**
     * Start and end pins differ in icon and title. Their titles also serve as identifiers in
     * setupMapView, where they exclude these pins from feedback. A timestamp of 0 leaves the pin
     * without a snippet.
     */
    public MarkerOptions getStartEndMarker(boolean isStart, long timestamp, LatLng latLng) {
        int iconId = !isStart ? 2131231285 : R.drawable.water_marker;
        String title = isStart ? getString(R.string.audioClipTripStartMarker) : getString(R.string.placeholder);
        String snippet;
        if (timestamp != 0L) {
            new Date(timestamp);
            snippet = mTimeFormatter.format(timestamp);
        } else {
            snippet = null;
        }
        MarkerOptions marker = new MarkerOptions();
        marker.position(latLng);
        marker.title(title);
        marker.snippet(snippet);
        marker.anchor(0.5f, 1.0f);
        marker.icon(getIcon(iconId));
        return marker;
    }

    /**
     * Resolves the string resource and delegates to the String overload, which logs the message
     * before showing it.
     */
    public void toast(String tag, int messageId, int duration) {
        toast(tag, getString(messageId), duration);
    }

    public void toast(String tag, String message, int duration) {
        CLog.v(tag, "toast: " + message);
        Toast.makeText(this, message, duration).show();
    }

    /**
     * Cancels any pending enable and schedules a new one, so repeated taps restart the delay
     * instead of stacking callbacks.
     */
    private void enableGestures(GoogleMap map, long delayMs) {
        mHandler.removeCallbacks(mEnableGestures);
        mHandler.postDelayed(mEnableGestures, delayMs);
    }

    /**
     * Runs on the calling thread, which is the io thread inside doInBackgroundAsync, and issues a
     * synchronous GET for the drive. On HTTP 200 it hands the body to DrivesApiHandler for storage
     * and re-reads driveDetails from the database. Other codes and exceptions are only logged, and
     * driveDetails stays null.
     */
    private void forceFetchTrip(String driveId) {
        CLog.e(TAG, "Drive Not found in DB. Requesting drive " + this.trip.driveId + " from V1 api again");
        String url = DrivesApiHandler.BaseEndPointsV1.DRIVES.buildUrl().appendPathSegment(driveId).build();
        try {
            PassThruRequester.SynchronousResponse syncResponse = PassThroughManager.get().getPassThruRequester().synchronousRequest(PassThruRequester.REQUEST_METHOD.GET,
                    url, null, null, null, true);
            if (syncResponse.httpCode == 200) {
                DrivesApiHandler.getInstance().syncForcedFetchDriveDetails(syncResponse.response, this);
                CLog.i("forceFetchTrip", " Response successful on retry");
                driveDetails = mDatabaseAccessLayer.getJoinedDriveForId(trip.driveId);
            } else {
                CLog.e(TAG, " Response unsuccessful on force fetch for driveId " + driveId);
            }
        } catch (Exception e) {
            CLog.e(TAG, " Response unsuccessful on force fetch for driveId " + driveId, e);
        }
    }

    /**
     * Keeps padding from consuming the map area. If even the larger side is at most twice the
     * padding, the padding becomes 0. If only the smaller side is, the padding becomes that side
     * times the factor. For example, padding 60 with a size of 1000 by 100 gives 20. A factor of
     * 0.5 or more also gives 0.
     */
    private int getAdjustedPadding(int padding, int updatedWidth, int updatedHeight, double paddingFactor) {
        int result = padding;
        if (paddingFactor < 0.5) {
            int referenceBounds = Math.max(updatedWidth, updatedHeight);
            if (referenceBounds <= padding * 2) {
                result = 0;
                CLog.i(TAG, "padding was too small: " + padding + "Changed padding to 0 to prevent crashAssist. Width is " + updatedWidth + " and height is " + updatedHeight);
            } else if (Math.min(updatedWidth, updatedHeight) <= padding * 2) {
                result = (int) (Math.min(updatedWidth, updatedHeight) * paddingFactor);
                CLog.i(TAG, "padding was " + padding + ". New padding is " + result + ". Width is " + updatedWidth + " and height is " + updatedHeight);
            }
        } else {
            CLog.i(TAG, "padding factor was somehow greater than 0.5 and is " + paddingFactor + ". This should not have happened");
            result = 0;
        }

        return result;
    }

    /**
     * Shows one of the three category bars, chosen by the DwApp low and medium thresholds, and
     * sets its rating.
     */
    private void handleCategoryStarRating(float rating) {
        if (rating <= DwApp.RATING_LOW) {
            mCategoryRatingLow.setVisibility(View.VISIBLE);
            mCategoryRatingLow.setRating(rating);
            mCategoryRating.setVisibility(View.GONE);
            mCategoryRatingMedium.setVisibility(View.GONE);
        } else if (rating <= DwApp.RATING_MEDIUM) {
            mCategoryRatingMedium.setVisibility(View.VISIBLE);
            mCategoryRatingMedium.setRating(rating);
            mCategoryRating.setVisibility(View.GONE);
            mCategoryRatingLow.setVisibility(View.GONE);
        } else {
            mCategoryRating.setVisibility(View.VISIBLE);
            mCategoryRating.setRating(rating);
            mCategoryRatingLow.setVisibility(View.GONE);
            mCategoryRatingMedium.setVisibility(View.GONE);
        }

    }

    /**
     * Same threshold choice as the category rating, applied to the header's trip rating bars.
     */
    private void handleTripRating(float rating) {
        if (rating <= DwApp.RATING_LOW) {
            mRatingBarLow.setVisibility(View.VISIBLE);
            mRatingBarLow.setRating(rating);
            mRatingBar.setVisibility(View.GONE);
            mRatingBarMedium.setVisibility(View.GONE);
        } else if (rating <= DwApp.RATING_MEDIUM) {
            mRatingBarMedium.setVisibility(View.VISIBLE);
            mRatingBarMedium.setRating(rating);
            mRatingBar.setVisibility(View.GONE);
            mRatingBarLow.setVisibility(View.GONE);
        } else {
            mRatingBar.setVisibility(View.VISIBLE);
            mRatingBar.setRating(rating);
            mRatingBarLow.setVisibility(View.GONE);
            mRatingBarMedium.setVisibility(View.GONE);
        }
    }

    private void initDbLayer(DwApplication application) {
        if (mDatabaseAccessLayer == null)
            mDatabaseAccessLayer = new DbAccessLayer(application);
    }

    // geographic midpoint between two points on a sphere
    private static LatLng midPoint(double lat1, double lon1, double lat2, double lon2) {
        // Spherical midpoint formula, in radians, with the result converted back to degrees; the
        // longitude is not normalised. For example, (0, 0) and (0, 90) give (0, 45).
        double deltaLon = Math.toRadians(lon2 - lon1);
        double lat1Rad = Math.toRadians(lat1);
        double lat2Rad = Math.toRadians(lat2);
        double lon1Rad = Math.toRadians(lon1);
        double bx = Math.cos(lat2Rad) * Math.cos(deltaLon);
        double by = Math.cos(lat2Rad) * Math.sin(deltaLon);
        double midLat = Math.atan2(Math.sin(lat1Rad) + Math.sin(lat2Rad),
                Math.sqrt((Math.cos(lat1Rad) + bx) * (Math.cos(lat1Rad) + bx) + by * by));
        double midLon = lon1Rad + Math.atan2(by, Math.cos(lat1Rad) + bx);
        return new LatLng(Math.toDegrees(midLat), Math.toDegrees(midLon));
    }

    /**
     * Rounds to the nearest multiple of step. For example, round(47, 5) gives 45 and round(48, 5)
     * gives 50.
     */
    public static int round(double value, int step) {
        return (int) (Math.round(value / step) * step);
    }

    /**
     * Moves to the previous trip, walking down from position - 1 past tag-only trips with a
     * non-negative score. With the day filter it then takes the trip at the same index of the day
     * list. Afterwards it resets the adapter, clears the map, reloads through showTrip and updates
     * the arrows. At position 0 it only shows the out-of-bounds toast and hides the left arrow.
     */
    private void onSwipeLeft() {
        List<ProcessedTripSummary> displayedTrips = new ArrayList<>();
        int tripsServedSize = mTripListPosition - 1;

        if (tripsServedSize >= 0) {
            int trips_size = tripList.trips.size();
            while (true) {
                if (trips_size > tripsServedSize) {
                    mProcessedTripSummary = tripList.trips.get(tripsServedSize);
                }
                // Stops at the first trip that is not tag-only or whose score is negative.
                if (!mProcessedTripSummary.tagOnly || mProcessedTripSummary.score < 0.0f) {
                    break;
                }
                --tripsServedSize;
            }
            mTripListPosition = tripsServedSize;
            if (filterByDay) {
                displayedTrips = getDwApplication().getSummaryManager().getTripsForVisibleDate();
                if (displayedTrips.size() > mTripListPosition)
                    mProcessedTripSummary = displayedTrips.get(mTripListPosition);
            } else if (trips_size > tripsServedSize) {
                mProcessedTripSummary = tripList.trips.get(tripsServedSize);
            }
            setTripAdapterFirstItem();
            removeAllAnnotations();
            showTrip(false);
            if (filterByDay) {
                updateTripNavigationButtonVisibilityForDay(displayedTrips);
            } else {
                updateTripNavigationButtonVisibility();
            }
        } else {
            CLog.v(TAG, "onSwipeLeft: out of bounds");
            Toast.makeText(this, getString(R.string.tripViewOutOfBounds), Toast.LENGTH_SHORT).show();
            mNavigationLeft.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves to the next trip, skipping every tag-only trip. At the end of the list it shows a
     * toast, hides the right arrow and leaves the position unchanged. Otherwise it reloads exactly
     * as onSwipeLeft does.
     */
    private void onSwipeRight() {
        int tripServedSize;
        List<ProcessedTripSummary> displayedTrips = new ArrayList<>();
        // A position of -1 is treated as 0 before the first step.
        if (mTripListPosition == -1)
            mTripListPosition = 0;
        tripServedSize = mTripListPosition;
        do {
            tripServedSize = tripServedSize + 1;
            if (tripServedSize >= tripList.trips.size()) {
                CLog.v(TAG, "onSwipeRight: out of bounds");
                Toast.makeText(this, getString(R.string.tripViewOutOfBounds), Toast.LENGTH_SHORT).show();
                mNavigationRight.setVisibility(View.INVISIBLE);
                return;
            }
            mProcessedTripSummary = tripList.trips.get(tripServedSize);
        } while (mProcessedTripSummary.tagOnly || mProcessedTripSummary.tagOnly && !(mProcessedTripSummary.score < 0.0f));
        mTripListPosition = tripServedSize;
        if (filterByDay) {
            displayedTrips = getDwApplication().getSummaryManager().getTripsForVisibleDate();
            if (displayedTrips.size() > mTripListPosition) {
                mProcessedTripSummary = displayedTrips.get(mTripListPosition);
            }
        } else {
            mProcessedTripSummary = tripList.trips.get(tripServedSize);
        }
        setTripAdapterFirstItem();
        removeAllAnnotations();
        showTrip(false);
        if (filterByDay) {
            updateTripNavigationButtonVisibilityForDay(displayedTrips);
        } else {
            updateTripNavigationButtonVisibility();
        }
    }

    /**
     * The first back press leaves interactive mode; only a back press outside it closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (mIsInteractiveMode) {
            stopInteractiveMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters: the content view comes first, then the model and toolbar, and the map
     * fragment is looked up before onMapActivityCreated, whose removeAllAnnotations needs it. The
     * trip from the intent is added to the adapter, but nothing is drawn until onResume calls
     * showTrip.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map_base);

        mModel = getModel();
        updateToolbar();
        mMarketing = MarketingMaterialsManager.get(this);
        updateBetaV1MigrationEnabled();

        userTransportationMode = this.getResources().getStringArray(R.array.user_transportation_modes);

        analyticsLogger = getDwApplication().getAppAnalyticsLogger();

        if (ConfigUtils.isBrandingFeatureEnabled(this, BrandingFeatures.BRANDING)) {
            // Whenever the cached current profile changes, the profile card is shown with that
            // profile's background.
            DataCache.get().currentProfile.observe(this, profile -> {
                ProfileCard profileCard = findViewById(R.id.profile_card);
                if (profileCard != null) {
                    profileCard.setVisibility(View.VISIBLE);
                    profileCard.showBackground(TripDetailActivity.this, profile);
                }
            });
        }

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        initDbLayer(getDwApplication());
        mShouldShowScoreCard = ConfigUtils.shouldShowScoreCard(this);
        mShouldSuppressAllEvents = ConfigUtils.shouldSuppressAllEvents(this);
        mTripAdapter = getTripAdapter();
        if (getIntent().getExtras() != null) {
            mProcessedTripSummary = (ProcessedTripSummary) getIntent().getExtras().getParcelable(TRIP_ARG);
            mTripAdapter.add(mProcessedTripSummary);
        }
        onMapActivityCreated();
        filterByDay = getIntent().getBooleanExtra(FILTER_BY_DAY_ARG, false);
        summaryManager = getDwApplication().getSummaryManager();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menus are always inflated; onPrepareOptionsMenu decides which items are visible.
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share_menu, menu);
        inflater.inflate(R.menu.maptrip, menu);
        return true;
    }

    /**
     * Cancels a pending map load so its callbacks do not run against this activity after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeRequestsIfRequired();
    }

    /**
     * Opens the business/private dialog for the current trip. It preselects the stored label and
     * note, keeps the note disabled until a radio choice is made, and on Done saves the choice
     * through the trip manager, refreshes the summary card and closes the dialog.
     */
    public void onEditClick() {
        final ProcessedTripSummary tripSummary = mProcessedTripSummary;
        if (tripSummary == null) {
            return;
        }
        final Resources resources = getResources();
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(TripDetailActivity.this);
        alertDialogBuilder.setView(getLayoutInflater().inflate(R.layout.trip_dashboard_business_private, null));
        TextView message = new TextView(TripDetailActivity.this);
        message.setText(R.string.edit_business_private_info);
        message.setPadding(20, 20, 20, 20);
        message.setGravity(Gravity.LEFT);
        message.setTextColor(Color.WHITE);
        message.setBackgroundColor(resources.getColor(R.color.actionbar_gray));
        message.setTextSize(20);
        alertDialogBuilder.setCustomTitle(message);
        alertDialogBuilder.setPositiveButton(R.string.done, null);
        alertDialogBuilder.setNegativeButton(R.string.cancel, null);
        final androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();

        // The dialog's views and buttons exist only after it is shown, so all wiring happens in
        // the show listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface di) {
                final EditText note = (EditText) dialog.findViewById(R.id.dialogNote);
                final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.dialogRadio);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        note.setEnabled(true);
                    }
                });
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String noteString = note.getText().toString();
                        mModel.getTripManager().setBusinessPrivateMode(tripSummary.driveId, radioGroup.getCheckedRadioButtonId() == R.id.dialogBusiness, noteString);
                        mTripAdapter.fillView(tripSummary, mTripSummary, null, true, false);
                        dialog.dismiss();

                    }
                });
                // The note starts disabled. Toggling a stored label below fires the change
                // listener set above, which enables the note again.
                note.setEnabled(false);
                TripLabel tripLabel = mModel.getTripManager().getDriveLabel(tripSummary.driveId);
                if (tripLabel != null) {
                    if (tripLabel.business != null) {
                        if (tripLabel.business) {
                            final RadioButton button = (RadioButton) dialog.findViewById(R.id.dialogBusiness);
                            button.toggle();
                        } else {
                            final RadioButton button = (RadioButton) dialog.findViewById(R.id.dialogPrivate);
                            button.toggle();
                        }
                    }
                    if (tripLabel.businessNote != null) {
                        note.setText(tripLabel.businessNote);
                    }
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Creates the handler and map reader, binds every view, starts tracking the overlay size, and
     * caches the config values that the marker builders read. The navigation arrows start visible.
     */
    public void onMapActivityCreated() {
        CLog.v(TAG, "onMapActivityCreated");
        this.mHandler = new Handler();
        this.mMainLayout = (RelativeLayout) findViewById(R.id.rlMainActivity);

        // mMap is still null at this point, so the clear waits until the fragment delivers its
        // map.
        removeAllAnnotations();
        mReader = new MapDataReader(this);
        this.mFooterAnimated = (ViewGroup) findViewById(R.id.footerAnimated);
        this.mCenterMapButton = (RelativeLayout) findViewById(R.id.btnCenterMap);

        this.mNavigationLeft = (ImageView) findViewById(R.id.navigationLeft);
        this.mNavigationRight = (ImageView) findViewById(R.id.navigationRight);
        mTripLabelTipDialogOverlay = findViewById(R.id.trip_label_tip_dialog_overlay);
        this.mNavigationLeft.setVisibility(View.VISIBLE);
        this.mNavigationLeft.setOnClickListener(v -> onSwipeLeft());
        this.mNavigationRight.setVisibility(View.VISIBLE);
        this.mNavigationRight.setOnClickListener(v -> onSwipeRight());

        // the topmost card, with the route, startTime, distance, etc.
        this.mTripSummary = (ViewGroup) findViewById(R.id.mapTripSummary);
        this.mTripScoreLabel = (TextView) findViewById(R.id.scorePanelLabel);
        this.mPoweredBy = (View) findViewById(R.id.powered_by);
        this.mRatingBar = (RatingBar) findViewById(R.id.ratingBar);
        this.mRatingBarLow = (RatingBar) findViewById(R.id.ratingBarLow);
        this.mRatingBarMedium = (RatingBar) findViewById(R.id.ratingBarMedium);
        this.mMapTripSummaryContainer = (ViewGroup) findViewById(R.id.mapTripSummary);
        this.mDriveEventInfoContainer = (ViewGroup) findViewById(R.id.drive_event_info);
        this.mDriveEventInfoLayout = (LinearLayout) findViewById(R.id.ll_drive_event_info);
        this.mEventNumber = (TextView) findViewById(R.id.event_number);
        this.mEventDescription = (TextView) findViewById(R.id.event_description);
        this.mEventName = (TextView) findViewById(R.id.event_name);
        this.mCategoryRating = (RatingBar) findViewById(R.id.category_rating);
        this.mCategoryRatingLow = (RatingBar) findViewById(R.id.category_rating_low);
        this.mCategoryRatingMedium = (RatingBar) findViewById(R.id.category_rating_medium);
        this.mCategoryRatingContainer = (ViewGroup) findViewById(R.id.category_rating_wrapper);
        this.mNextMarkerLeft = (ImageView) findViewById(R.id.next_marker_bkg);
        this.mNextMarkerRight = (ImageView) findViewById(R.id.btnNextMarker);
        this.mTripClassificationButton = findViewById(R.id.buttonTripClassification);
        this.mClassificationDesc = (TextView) findViewById(R.id.classification_desc);
        setTripLabelingVisibility(View.VISIBLE);

        mTransparentLayer = (ViewGroup) findViewById(R.id.map_transparency_layer);
        // Keeps mWidth and mHeight current for the camera estimate used before the footer and
        // summary have been laid out.
        mTransparentLayer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            mWidth = mTransparentLayer.getWidth();
            mHeight = mTransparentLayer.getHeight();
        });
        mTimeFormatter = ConfigUtils.getDateFormat(this, false);
        showSpeedingPopupWithoutSpeedLimit = ConfigUtils.shouldShowSpeedingPopupWithoutSpeedLimit(this);
        isPremiumDistractionEventsDisplayEnabled = ConfigUtils.isPremiumDistractionEventsDisplayEnabled(this);
        tripEventsToHideDetailsInPopup.clear();
        tripEventsToHideDetailsInPopup.addAll(ConfigUtils.tripEventsToHideDetailsInPopup(this));
        eventsToHideContactUsInTripDetailsPopup.clear();
        eventsToHideContactUsInTripDetailsPopup.addAll(ConfigUtils.eventsToHideContactUsInTripDetailsPopup(this));
    }

    /**
     * Share takes a map snapshot, draws the toolbar image above it, and overlays the event panel
     * (interactive mode) or the summary card plus footer (otherwise); footers are drawn only for
     * scored trips. It then leaves interactive mode and shares the image with the marketing title,
     * URL and text. Edit opens the business/private dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.share_menu) {
            mapFragment.getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                        @Override
                        public void onSnapshotReady(Bitmap bitmap) {
                            Bitmap headerBitmap = takeViewScreenshot(findViewById(R.id.tbMapActivity));

                            // The image height is the map plus the toolbar; for example, 1600 +
                            // 150 = 1750 px.
                            Bitmap combinedBitmap = Bitmap.createBitmap(
                                    bitmap.getWidth(),
                                    bitmap.getHeight() + headerBitmap.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(combinedBitmap);
                            canvas.drawBitmap(headerBitmap, 0, 0, null);
                            canvas.drawBitmap(bitmap, 0, headerBitmap.getHeight(), null);

                            if (mIsInteractiveMode) {
                                if (mIsScored) {
                                    Bitmap footerBitmap = takeViewScreenshot(findViewById(R.id.drive_event_info));
                                    // The footer is drawn so that its bottom edge meets the bottom
                                    // of the combined image.
                                    canvas.drawBitmap(footerBitmap, 0, bitmap.getHeight() + headerBitmap.getHeight() - footerBitmap.getHeight(), null);
                                }
                            } else {
                                Bitmap tripPanelBitmap = takeViewScreenshot(findViewById(R.id.mapTripSummary));
                                canvas.drawBitmap(tripPanelBitmap, 0, headerBitmap.getHeight(), null);
                                if (mIsScored) {
                                    Bitmap footerBitmap = takeViewScreenshot(findViewById(R.id.footerAnimated));
                                    canvas.drawBitmap(footerBitmap, 0, bitmap.getHeight() + headerBitmap.getHeight() - footerBitmap.getHeight(), null);
                                }
                            }

                            stopInteractiveMode();

                            MarketingMaterial titleMaterial = mMarketing.resolve("SHARE_TITLE_MAP");
                            MarketingMaterial urlMaterial = mMarketing.resolve("SHARE_URL");
                            MarketingMaterial textMaterial = mMarketing.resolve("SHARE_TEXT_MAP");
                            // A missing marketing entry becomes an empty string instead of null.
                            String title = titleMaterial == null ? "" : titleMaterial.getText();
                            String url = urlMaterial == null ? "" : urlMaterial.getText();
                            String text = textMaterial == null ? "" : textMaterial.getText();
                            share(title, url, text, combinedBitmap);
                        }
                    });
                }
            });
        } else if (itemId == R.id.edit_menu) {
            onEditClick();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the screen as hidden for analytics and background checks, and leaves interactive mode
     * so the screen resumes in the overview state.
     */
    @Override
    public void onPause() {
        super.onPause();
        analyticsLogger.logAnalytics(SCREEN, false);
        this.mIsForeground = false;
        stopInteractiveMode();
    }

    /**
     * Main-thread end of a load. It first applies driveDetails to the breakdown, even in the
     * background, then stops unless the activity is in the foreground. A null trip disables the
     * overlay tap and shows a toast; otherwise the map is set up once it is ready.
     */
    public void onPostExecute(final MapTrip doInBackgroundTripData) {
        if (scoreBreakdownAdapter != null) {
            scoreBreakdownAdapter.updateWithDriveDetails(findViewById(R.id.breakdownText), this.driveDetails);
        }
        if (!mIsForeground) return;


        if (doInBackgroundTripData == null) {
            CLog.v(TAG, "onPostExecute: mapTrip is null");
            mTransparentLayer.setOnClickListener(null);
            mCenterMapButton.setVisibility(View.GONE);
            toast(TAG, R.string.noTripToShowString, Toast.LENGTH_LONG);
        } else {
            // The event label for waiting states depends on the hide-score config; setupMapView
            // shows it when the overlay is tapped.
            String eventNameString = ConfigUtils.shouldHideScoreText(this) ? getString(R.string.dashboard_event_name_in_progress) : getString(R.string.dashboard_event_name_in_progress_percentage);

            mapFragment.getMapAsync(map -> setupMapView(eventNameString, map));
            // The labelling button is offered only for complete trips.
            setTripLabelingVisibility(trip.tripState == TripState.COMPLETE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clears the map right away when the handle is known, and otherwise once the fragment delivers
     * it.
     */
    private void removeAllAnnotations() {
        if (mMap == null) {
            mapFragment.getMapAsync(map -> {
                this.mMap = map;
                map.clear();
            });
        } else {
            mMap.clear();
        }
    }

    /**
     * Share is visible only when a share title exists in marketing material and sharing is
     * enabled. Edit is visible only when the business/private resource flag and the labelling
     * config are both on.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem shareItem = menu.findItem(R.id.share_menu);
        if (shareItem != null) {
            MarketingMaterial titleMaterial = mMarketing.resolve("SHARE_TITLE_MAP");
            if (titleMaterial != null && titleMaterial.getText() != null && isShareEnabled()) {
                shareItem.setVisible(true);
                shareItem.setTitle(titleMaterial.getText());
            } else {
                shareItem.setVisible(false);
            }
        }

        MenuItem tripEditItem = menu.findItem(R.id.edit_menu);
        if (tripEditItem != null) {
            if (getResources().getBoolean(R.bool.is_business_private_enabled) && ConfigUtils.shouldEnableTripLabelling(this)) {
                tripEditItem.setVisible(true);
            } else {
                tripEditItem.setVisible(false);
            }
        }
        return true;
    }

    /**
     * Refreshes the V1 flag, asks the trip manager to reload its list (the result arrives through
     * onTripListChanged), marks the screen as in the foreground and reloads the current trip.
     */
    @Override
    public void onResume() {
        super.onResume();
        analyticsLogger.logAnalytics(SCREEN, true);
        updateBetaV1MigrationEnabled();
        getModel().getTripManager().loadTripList();

        // Set before showTrip so the results of this load are not dropped by the foreground
        // checks.
        mIsForeground = true;
        mMapTripSummaryContainer.bringToFront();
        showTrip(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The flag keeps the bus from receiving the same subscriber twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!this.mIsLocalBusRegistered) {
            BusProvider.getInstance().register(this.mSubscriber);
            this.mIsLocalBusRegistered = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mIsLocalBusRegistered) {
            BusProvider.getInstance().unregister(this.mSubscriber);
            this.mIsLocalBusRegistered = false;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void setCategoryRatingVisibility(boolean isVisible) {
        mCategoryRatingContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the counter only for issues contained in issues, so markers found only in
     * allSpeedingDistractionIssues hide it. The number comes from mDisplayIssueIndex, not from
     * displayIssue's own position; for example, index 2 of 5 issues shows 3 and 5.
     */
    public void setEventNumberDisplay(DisplayIssue displayIssue) {
        if (this.issues.contains(displayIssue)) {
            this.mEventNumber.setVisibility(View.VISIBLE);
            this.mEventNumber.setText(String.format(getString(R.string.eventNumber), mDisplayIssueIndex + 1, this.issues.size()));
        } else {
            this.mEventNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Fits the camera to the given bounds in the same way as setupMapView: it centers them in the
     * gap between the summary card and the footer, or uses the overlay-size estimate before
     * layout.
     */
    public void setVisibleCoordinateBounds(final LatLngBounds bounds, final boolean isQuickPlacement) {
        mPositionedCamera = true;
        CLog.v(TAG, "setVisibleCoordinateBounds " + bounds);
        mapFragment.getMapAsync(map -> {

            if (mFooterAnimated.getHeight() != 0 && mMapTripSummaryContainer.getHeight() != 0) {
                int visibleHeight = mFooterAnimated.getTop() - mMapTripSummaryContainer.getBottom();
                int updatedHeight = logAndUpdateMetrics(visibleHeight, false);
                int updatedWidth = logAndUpdateMetrics(mFooterAnimated.getWidth(), true);

                String logMessage = "LatLang is " + bounds.toString();
                CLog.i(TAG, logMessage);
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, updatedWidth, updatedHeight, 0));

                // moving half of the view to the center
                int percentageHeight = (mapFragment.getView().getHeight() / 2) - visibleHeight / 2 - mMapTripSummaryContainer.getBottom();
                LatLng max_point = map.getProjection().fromScreenLocation(new Point(
                        map.getProjection().toScreenLocation(bounds.northeast).x,
                        map.getProjection().toScreenLocation(bounds.northeast).y + percentageHeight));

                LatLng min_point = map.getProjection().fromScreenLocation(new Point(
                        map.getProjection().toScreenLocation(bounds.southwest).x,
                        map.getProjection().toScreenLocation(bounds.southwest).y + percentageHeight));

                //The root bounds have shifted so change the bounds.
                Bitmap tmpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.water_marker);

                int padding = getAdjustedPadding(tmpBitmap.getHeight(), updatedWidth, updatedHeight, 0.2);
                String concatMessage = " New Width " + updatedWidth + " New Height " + updatedHeight + " padding is " + padding + " LatLang is " + min_point.toString() + ":" + max_point.toString();
                CLog.i(TAG, concatMessage);

                try {
                    LatLngBounds adjustedBounds = new LatLngBounds(min_point, max_point);
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(adjustedBounds, updatedWidth, updatedHeight, padding));
                } catch (Exception ex) {
                    CLog.e(TAG, ex.getMessage() != null ? ex.getMessage() : "View size is still too small after modified padding is applied");
                    String concatMessage2 = " New Width " + updatedWidth + " New Height " + updatedHeight + " padding is " + tmpBitmap.getHeight() + " LatLang is " + min_point.toString() + ":" + max_point.toString();
                    CLog.i(TAG, concatMessage2);
                    LatLngBounds adjustedBounds = new LatLngBounds(min_point, max_point);
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(adjustedBounds, MIN_WIDTH_MAP, MIN_HEIGHT_MAP, 0));
                }

            } else {
                double paddingWidth = getResources().getDimensionPixelSize(R.dimen.mini_padding) * 4;
                int updatedWidth = logAndUpdateMetrics((int) (mWidth - paddingWidth), true);
                int updatedHeight = (int) (mHeight - mFooterAnimated.getHeight() * 2 - mMapTripSummaryContainer.getHeight() * 2 - paddingWidth);
                updatedHeight = logAndUpdateMetrics(updatedHeight, false);
                String concatMessage = " New Width " + updatedWidth + " New Height " + updatedHeight + " padding is 0 " + " LatLang is " + bounds.toString();
                CLog.i(TAG, concatMessage);
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, updatedWidth, updatedHeight, 0));

            }

        });
    }

    /**
     * Does nothing until an issue has been shown. Otherwise it asks the account manager to load
     * the profile, titles the dialog, and shows the marker snippet followed by the marketing
     * explanation for the event type. It offers a contact-us button only when the resource flag
     * allows it and the event type is not in the hide set.
     */
    public void showFeedbackDialog() {
        if (mLastIssueShown == null) {
            return;
        }

        mModel.getAccountManager().loadProfile();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (isPremiumDistractionEventsDisplayEnabled && mLastIssueShown.eventType == MapEventType.PHONE_MOVED) {
            builder.setTitle(R.string.eventDescriptionDistraction);
        } else if (isPremiumDistractionEventsDisplayEnabled && mLastIssueShown.eventType == MapEventType.TAPPING) {
            builder.setTitle(R.string.tappingDescription);
        } else {
            // currentMarker must have been set by an info window being built or clicked before
            // this line runs.
            builder.setTitle(currentMarker.getTitle());
        }

        String marketingName = marketingForEvent();
        MarketingMaterial marketingMaterial = mMarketing.resolve(marketingName);
        String fallback;
        if (marketingMaterial == null) {
            CLog.w(TAG, "Missing description for event type " + mLastIssueShown.eventType);
            fallback = "";
        } else {
            // The marketing text is HTML, so it is converted to plain text before it joins the
            // message.
            fallback = Html.fromHtml(marketingMaterial.getHtml(), Html.FROM_HTML_MODE_LEGACY).toString().trim();
        }

        String messageText;
        String distractionSnippet = currentMarker.getSnippet();
        if (distractionSnippet == null || distractionSnippet.isEmpty()) {
            messageText = fallback;
        } else {
            // With premium display, the snippet passes through TripUtils.getSnippetForDistraction
            // before it is shown.
            distractionSnippet = isPremiumDistractionEventsDisplayEnabled ? TripUtils.getSnippetForDistraction(distractionSnippet) : distractionSnippet;
            messageText = distractionSnippet + "\n\n" + fallback;
        }
        builder.setMessage(messageText);

        builder.setNeutralButton(R.string.ok, (DialogInterface dialog, int which) -> {});
        if (getResources().getBoolean(R.bool.isSupportContactPageEnabled) && showContactUsInTripDetailsPopup()) {
            builder.setPositiveButton(R.string.feedback_contact_us, (dialog, which) ->
                    TripDetailFeedbackDialog.newInstance(mLastIssueShown.eventType, this, isPremiumDistractionEventsDisplayEnabled)
                            .show(getSupportFragmentManager(), "TripDetailFeedbackDialog"));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Updates the counter, the event label and the category rating for one issue, and remembers it
     * for feedback. For driver-no-distraction trips, calling, tapping and phone-movement events
     * are named as suspected-driving segments.
     */
    public void showIssue(DisplayIssue displayIssue, GoogleMap map) {
        String occurrenceString = getResources().getString(R.string.occurrence);
        MarkerOptions marker = displayIssue.marker;
        setEventNumberDisplay(displayIssue);
        if (mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION) {
            if (displayIssue.eventType == MapEventType.CALLING ||
                    displayIssue.eventType == MapEventType.TAPPING ||
                    displayIssue.eventType == MapEventType.PHONE_MOVED) {
                this.mEventName.setText(getString(R.string.suspectedDrivingSegment, marker.getTitle()) + " " + occurrenceString);
                showRating(displayIssue.eventType);
                mLastIssueShown = displayIssue;
                return;
            }
        }
        this.mEventName.setText(getString(R.string.eventName, marker.getTitle()) + " " + occurrenceString);
        showRating(displayIssue.eventType);
        mLastIssueShown = displayIssue;
    }

    /**
     * Advances with wraparound: with 3 issues, index 2 moves to 0. It requires a non-empty issues
     * list, and only this direction is logged to analytics.
     */
    public void showNextIssue(GoogleMap map) {
        analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.NEXT_RISK_EVENT);
        mDisplayIssueIndex = mDisplayIssueIndex + 1;
        if (mDisplayIssueIndex >= this.issues.size()) {
            mDisplayIssueIndex = 0;
        }
        showIssue(this.issues.get(mDisplayIssueIndex), map);
        zoomToIssue(this.issues.get(mDisplayIssueIndex), map);
    }

    /**
     * Steps back with wraparound: with 3 issues, index 0 moves to 2.
     */
    public void showPrevIssue(GoogleMap map) {
        mDisplayIssueIndex = mDisplayIssueIndex - 1;
        if (mDisplayIssueIndex < 0) {
            mDisplayIssueIndex = this.issues.size() - 1;
        }
        showIssue(this.issues.get(mDisplayIssueIndex), map);
        zoomToIssue(this.issues.get(mDisplayIssueIndex), map);
    }

    /**
     * Picks the trip's category rating for the event type. Non-driving labels, calling events and
     * other unlisted types get 0. Phone-movement ratings are skipped for driver-no-distraction
     * trips, and tapping uses the phone-movement rating only with premium display.
     */
    public void showRating(MapEventType event) {
        float rating = RATING_NON_DRIVING;
        if (!Utils.isTransportationLabelNonDriving(mLabel)) {
            switch (event) {
                case HARD_BRAKE:
                    rating = trip.starRatingBrake;
                    break;
                case HARD_ACCEL:
                    rating = trip.starRatingAccel;
                    break;
                case HARD_TURN:
                    rating = trip.starRatingTurn;
                    break;
                case SPEEDING:
                    rating = trip.starRatingSpeeding;
                    break;
                case PHONE_MOVED:
                    if (mLabel != UserTransportationMode.DRIVER_NO_DISTRACTION) {
                        rating = trip.starRatingPhoneMotion;
                    }
                    break;
                case TAPPING:
                    if (isPremiumDistractionEventsDisplayEnabled && mLabel != UserTransportationMode.DRIVER_NO_DISTRACTION) {
                        rating = trip.starRatingPhoneMotion;
                    }
                    break;
                default:
                    break;
            }
        }
        handleCategoryStarRating(rating);
    }

    /**
     * show a trip on the existing mapView
     *
     * @param returnsTrip
     * @return the trip that was loaded, or null when returnsTrip is false
     */
    @SuppressLint("ApplySharedPref")
    public ProcessedTripSummary showTrip(boolean returnsTrip) {

        // Cancels any load still running for a previously selected trip so its results cannot draw
        // over this one.
        disposeRequestsIfRequired();

        // A local copy keeps the lambdas below tied to this trip even if navigation later changes
        // the field.
        ProcessedTripSummary trip = mProcessedTripSummary;
        mLabel = mModel.getTripManager().getEffectiveLabel(trip);

        if(getResources().getBoolean(R.bool.appends_trip_date_to_dashboard)) {
            setActionBarTitle(getScreenTitle(trip));
        } else {
            setActionBarTitle(getResources().getString(R.string.trip_detail_screen_title_plain));
        }
        mTripScoreLabel.setText(Utils.isTransportationLabelNonDriving(mLabel) ? R.string.trip_not_for_score : R.string.scorePanelDscoreLabel);
        // Driver trips show starRating, driver-no-distraction trips show passengerStarRating, and
        // any other label shows 0.
        switch (mLabel) {
            case DRIVER:
                handleTripRating(trip.starRating);
                break;
            case DRIVER_NO_DISTRACTION:
                handleTripRating(trip.passengerStarRating);
                break;
            default:
                handleTripRating(RATING_NON_DRIVING);
                break;
        }

        // The driver-no-distraction label gets two lines for its longer text.
        mClassificationDesc.setLines((mLabel != UserTransportationMode.DRIVER_NO_DISTRACTION) ? 1 : 2);
        ((ImageView) mTripClassificationButton.findViewById(R.id.icon)).setImageResource(mTripAdapter.getImageResId(mLabel, true));
        mClassificationDesc.setText(mTripAdapter.getString(mLabel));

        mTripAdapter.fillView(trip, mTripSummary, null, true, false);
        mTripClassificationButton.setOnClickListener(v -> mTripAdapter.showTransportationDialogSingle(
                new TripAdapter.EditRow(trip, mTripSummary, mMainLayout), true, AppAnalyticsScreenDefault.TRIP_DETAILS));
        fillScoreBreakdown(trip);

        // A trip counts as scored only when it is complete and labelled driver or
        // driver-no-distraction.
        mIsScored = (mLabel == UserTransportationMode.DRIVER || mLabel == UserTransportationMode.DRIVER_NO_DISTRACTION) &&
                trip.tripState == TripState.COMPLETE;
        updateScoreBreakdown();

        // The background load starts only after the map is ready.
        this.mapFragment.getMapAsync(map -> showTripOnMap(trip, map));

        shouldAllowLabelling(trip);
        if (returnsTrip) {
            return trip;
        }
        return null;
    }

    /**
     * Does nothing if already interactive. It hides the footer, overlay, summary card and
     * labelling button, shows the event panel unless all events are suppressed or the breakdown
     * adapter says to hide it, and makes a tap on that panel leave the mode.
     */
    public void startInteractiveMode() {
        if (mIsInteractiveMode) {
            return;
        }
        CLog.v(TAG, "startInteractiveMode");
        mIsInteractiveMode = true;
        analyticsLogger.logEvent(AppAnalyticsScreenDefault.TRIPLIST, AppAnalyticsScreenDw.INTERACTIVE_MODE);
        getSupportActionBar().setHomeAsUpIndicator(TripUtils.getTintedDrawable(this, androidx.core.content.ContextCompat.getDrawable(this, 2131231119),
                androidx.core.content.ContextCompat.getColor(this, 2131100563)));
        mFooterAnimated.setVisibility(View.GONE);
        mTransparentLayer.setVisibility(View.GONE);
        mMapTripSummaryContainer.setVisibility(View.GONE);
        setTripLabelingVisibility(View.GONE);
        boolean shouldHideInteractiveView = false;
        // The hide decision needs the trip, the issue list and the breakdown adapter; until all
        // three exist the panel is shown.
        if (trip != null && issues != null && scoreBreakdownAdapter != null) {
            shouldHideInteractiveView = scoreBreakdownAdapter.shouldHideInteractiveView(trip.starRating, issues.size());
        }
        if (!mShouldSuppressAllEvents && !shouldHideInteractiveView) {
            mDriveEventInfoContainer.setVisibility(View.VISIBLE);
            mDriveEventInfoContainer.bringToFront();
        }
        mDriveEventInfoLayout.setOnClickListener(v -> stopInteractiveMode());
        mNextMarkerLeft.bringToFront();
        mNextMarkerRight.bringToFront();
    }

    /**
     * Does nothing if not interactive. It restores the overview views, hides the event panel and
     * center button, locks gestures (cancelling any pending enable) and reopens the info window of
     * every added marker. The map shows one info window at a time, so the one left open depends on
     * the HashMap's iteration order.
     */
    public void stopInteractiveMode() {
        if (!mIsInteractiveMode) {
            return;
        }
        CLog.v(TAG, "stopInteractiveMode");
        getSupportActionBar().setHomeAsUpIndicator(TripUtils.getTintedDrawable(this, androidx.core.content.ContextCompat.getDrawable(this, 2131231085),
                androidx.core.content.ContextCompat.getColor(this, 2131100563)));
        mIsInteractiveMode = false;
        mFooterAnimated.setVisibility(View.VISIBLE);
        mTransparentLayer.setVisibility(View.VISIBLE);
        mMapTripSummaryContainer.setVisibility(View.VISIBLE);
        setTripLabelingVisibility(trip.tripState != TripState.COMPLETE ? View.GONE : View.VISIBLE);
        mDriveEventInfoLayout.setOnClickListener(null);
        mDriveEventInfoContainer.setVisibility(View.GONE);
        mCenterMapButton.setVisibility(View.GONE);
        mapFragment.getMapAsync(map -> {
            map.setOnCameraIdleListener(null);
            disableGestures(map);
        });
        for (MarkerOptions options : mMarkerMap.keySet()) {
            Marker marker = mMarkerMap.get(options);
            if (marker != null) {
                marker.showInfoWindow();
            }
        }
        updateScoreBreakdown();
    }

    /**
     * Applies the score-card config to the footer; it runs after showTrip and after leaving
     * interactive mode, both of which can make the footer visible.
     */
    public void updateScoreBreakdown() {
        if (mShouldShowScoreCard) {
            mFooterAnimated.setVisibility(View.VISIBLE);
        } else {
            mFooterAnimated.setVisibility(View.GONE);
        }
    }

    /**
     * Animates to the issue and waits for the camera target to land in the same
     * hundredth-of-a-degree cell before opening its info window and recording the feedback marker.
     * For example, latitude 37.7749 becomes 3777 and -122.419 becomes -12241, because the cast
     * truncates toward zero. Each call replaces the previous camera listener.
     */
    public void zoomToIssue(DisplayIssue displayIssue, GoogleMap map) {
        mapFeedbackMarker = null;
        MarkerOptions marker = displayIssue.marker;
        LatLng position = marker.getPosition();
        int targetLat = (int) (position.latitude * 100.0);
        int targetLon = (int) (position.longitude * 100.0);
        // open the info window once the camera has arrived at the issue
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LatLng target = cameraPosition.target;
                int currentLat = (int) (target.latitude * 100.0);
                int currentLon = (int) (target.longitude * 100.0);
                if (currentLat == targetLat && currentLon == targetLon) {
                    map.setOnCameraChangeListener(null);
                    Marker shownMarker = getMarker(displayIssue.marker);
                    if (shownMarker != null) {
                        shownMarker.showInfoWindow();
                    }
                    mapFeedbackMarker = new MapFeedbackMarker(marker.getPosition().latitude, marker.getPosition().longitude, marker.getTitle(), marker.getSnippet());
                }
            }
        });
        map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), CAMERA_SCROLL_QUICK, null);
    }

    /**
     * Repeats the background load and map setup for the current trip. Unlike showTripOnMap, it
     * does not store the subscription in mMapParsingDisposable, so disposeRequestsIfRequired does
     * not reach it.
     */
    @Override
    @SuppressLint("CheckResult")
    public void handleForceRefresh() {
        io.reactivex.Single subscribeOn = io.reactivex.Single.fromCallable(() -> doInBackgroundAsync(trip))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        io.reactivex.Single ifThen = subscribeOn.doOnEvent((mapTrip, e) -> updateProgress((MapTrip) mapTrip));
        ifThen.subscribe(new ConsumerSingleObserver<MapTrip>(this::onPostExecute,
                e -> CLog.e(TAG, "Error on post execute when inflating drive details", e)));
    }

    /**
     * Maps the last issue's type to a marketing key for the feedback explanation. Speeding uses a
     * separate key when the no-limit config is on; calling and any other type get an empty key.
     */
    public String marketingForEvent() {
        switch (mLastIssueShown.eventType) {
            case HARD_ACCEL:
                return "FEEDBACK_ACCEL";
            case HARD_BRAKE:
                return "FEEDBACK_BRAKE";
            case HARD_TURN:
                return "FEEDBACK_TURN";
            case SPEEDING:
                if (showSpeedingPopupWithoutSpeedLimit) {
                    return "FEEDBACK_SPEEDING_WITHOUT_LIMIT_INFO";
                }
                return "FEEDBACK_SPEEDING";
            case PHONE_MOVED:
                return "FEEDBACK_DISTRACTION";
            case TAPPING:
                return "FEEDBACK_SCREEN_TAPPING";
            default:
                return "";
        }
    }

    /**
     * Trips that cannot be labelled get the inactive icon and no click handler. Otherwise, when
     * the labelling configs and the preference allow, the tip is shown once; the preference is
     * committed synchronously first so the tip does not appear again. Incomplete trips always hide
     * the labelling button.
     */
    @SuppressLint("ApplySharedPref")
    private void shouldAllowLabelling(ProcessedTripSummary trip) {
        if (!mTripAdapter.canLabelTrip(trip)) {
            ((ImageView) mTripClassificationButton.findViewById(R.id.icon)).setImageResource(mTripAdapter.getImageResId(mLabel, false));
            mTripClassificationButton.setOnClickListener(null);
        } else {
            if (ConfigUtils.shouldShowTripLabellingDialog(this) && ConfigUtils.shouldEnableTripLabelling(this) && Sp.get().getBoolean(PREF_KEY_SHOULD_SHOW_TRIP_LABEL_TIP_DIALOG, true)) {
                Sp.get().edit().putBoolean(PREF_KEY_SHOULD_SHOW_TRIP_LABEL_TIP_DIALOG, false).commit();
                showTripLabelTipDialog();
            }
        }

        if (trip.tripState != TripState.COMPLETE) {
            setTripLabelingVisibility(View.GONE);
        }
    }

    /**
     * Looks up the raw id of the type in the hide-details set loaded from config.
     */
    private boolean shouldHideDetailsInTripEventPopup(MapEventType type) {
        return (tripEventsToHideDetailsInPopup.contains(TripUtils.getRawEventType(type)));
    }

    /**
     * A value in the client config takes precedence; without that key, the boolean resource
     * decides.
     */
    private boolean shouldSuppressInferredSpeedAndDistraction() {
        String fsmoShouldSuppressInferredDistractionAndSpeedingEvents = getResources().getString(R.string.fsmoShouldSuppressInferredDistractionAndSpeedingEvents);
        boolean isFsmoShouldSuppressInferredDistractionAndPhoneConfigInXml = getResources().getBoolean(R.bool.isFsmoShouldSuppressInferredDistractionAndSpeedingEventsEnabled);
        return DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(fsmoShouldSuppressInferredDistractionAndSpeedingEvents) ?
                DwApplication.mClientConfigManager.getBoolean(fsmoShouldSuppressInferredDistractionAndSpeedingEvents) :
                isFsmoShouldSuppressInferredDistractionAndPhoneConfigInXml;
    }

    private boolean shouldHideContactUsInEventDetailsPopup(MapEventType type) {
        return (eventsToHideContactUsInTripDetailsPopup.contains(TripUtils.getRawEventType(type)));
    }

    /**
     * Checks the last issue's own type against the contact-us hide set; types not listed fall back
     * to the raw id of UNKNOWN.
     */
    private boolean showContactUsInTripDetailsPopup() {
        switch (mLastIssueShown.eventType) {
            case HARD_ACCEL:
                return !shouldHideContactUsInEventDetailsPopup(MapEventType.HARD_ACCEL);
            case HARD_BRAKE:
                return !shouldHideContactUsInEventDetailsPopup(MapEventType.HARD_BRAKE);
            case HARD_TURN:
                return !shouldHideContactUsInEventDetailsPopup(MapEventType.HARD_TURN);
            case SPEEDING:
                return !shouldHideContactUsInEventDetailsPopup(MapEventType.SPEEDING);
            case PHONE_MOVED:
                return !shouldHideContactUsInEventDetailsPopup(MapEventType.PHONE_MOVED);
            case CALLING:
                return !shouldHideContactUsInEventDetailsPopup(MapEventType.CALLING);
            case TAPPING:
                return !shouldHideContactUsInEventDetailsPopup(MapEventType.TAPPING);
            default:
                return !shouldHideContactUsInEventDetailsPopup(MapEventType.UNKNOWN);
        }
    }

    /**
     * Raises the labelling button above the overlay with Z values 10 and 8 and shows an undimmed
     * tip dialog. Dismissing it restores the white background and hides the overlay.
     */
    private void showTripLabelTipDialog() {
        mTripClassificationButton.setBackgroundColor(getResources().getColor(2131100709));

        mTripClassificationButton.setZ(10);
        mTripLabelTipDialogOverlay.setZ(8);
        mTripLabelTipDialogOverlay.setVisibility(View.VISIBLE);

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.trip_label_title);
        dialogBuilder.setMessage(R.string.trip_label_tip_dialog_desc);
        dialogBuilder.setPositiveButton(R.string.got_it, (dialog, which) -> dialog.dismiss());
        Dialog dialog = dialogBuilder.create();
        dialog.setOnDismissListener(dialog1 -> {
            mTripClassificationButton.setBackgroundColor(getResources().getColor(R.color.white));
            mTripLabelTipDialogOverlay.setVisibility(View.GONE);
        });

        if (dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Replaces a non-positive size with the 20 px minimum, because fitting bounds into a zero or
     * negative area fails. For example, a height of -150 becomes 20; positive values pass through
     * unchanged.
     */
    private int logAndUpdateMetrics(int updatedMetric, boolean isWidth) {
        int result = updatedMetric;
        if (updatedMetric <= 0) {
            if (isWidth) {
                result = MIN_WIDTH_MAP;
                CLog.i(TAG, "Width was updated from " + updatedMetric + " to " + result + " default value");
            } else {
                result = MIN_HEIGHT_MAP;
                CLog.i(TAG, "Height was updated from " + updatedMetric + " to " + result + " default value");
            }
        } else {
            String modifiedWidthMessage = (isWidth ? "Width was " : " Height was ") + updatedMetric + " and was not updated";
            CLog.i(TAG, modifiedWidthMessage);
        }
        return result;
    }

    private void updateBetaV1MigrationEnabled() {
        mIsBetaV1MigrationEnabled = getDwApplication().isV1ApiUsed();
    }

    /**
     * Adds start and end pins. When the scored trip has waypoints, it flags whether any
     * non-suppressed phone-movement or speeding event exists, adds markers and issues for each
     * non-suppressed event, and builds the highlighted lines and inferred issues.
     */
    private void updateMapScored(ProcessedTripSummary trip, MapScoredTripV1 mapScored) {
        CLog.v(TAG, "updateMapScored start new");

        addStartEndMarkers(trip, markers);

        if (mapScored != null && mapScored.getMapEventsList() != null && mapScored.getMapEventsList().size() != 0) {
            List<EventV1> events = mapScored.getEventsList();
            boolean phoneMovement = false;
            if (events != null) {
                for (EventV1 event : events) {
                    // When this flag is true, inferred issues are not added to issues, and
                    // transparent markers are made only for plain ESTIMATED points.
                    if (!TripUtils.shouldSuppressEvent(this, event.event_type, event.subType)) {
                        if (!phoneMovement && (event.mapEventType == MapEventType.PHONE_MOVED || event.mapEventType == MapEventType.SPEEDING))
                            phoneMovement = true;
                    }
                }
                setupEventMarkersV1(events);
            }
            setupEventHighlightingLinesAndIssuesV1(phoneMovement, mapScored.getMapEventsList(), events);
        }
        CLog.v(TAG, "updateMapScored end");
    }

    /**
     * SDK counterpart of the V1 method above, taking waypoints and events from MapScoredTrip.
     */
    @Deprecated
    private void updateMapScored(ProcessedTripSummary trip, MapScoredTrip mapScored) {
        CLog.v(TAG, "updateMapScored start");

        addStartEndMarkers(trip, markers);

        if (mapScored != null && mapScored.waypoints != null && mapScored.waypoints.size() != 0) {
            List<MapEvent> events = mapScored.events;
            boolean phoneMovement = false;
            if (events != null) {
                // Because && binds tighter than ||, any SPEEDING event sets the flag whether or
                // not it is suppressed, while PHONE_MOVED counts only when not suppressed.
                for (MapEvent event : events) {
                    if (!TripUtils.shouldSuppressEvent(this, event.rawEventId) && event.eventType == MapEventType.PHONE_MOVED
                            || event.eventType == MapEventType.SPEEDING) {
                        phoneMovement = true;
                    }
                }
                setupEventMarkers(mapScored.events);
            }
            setupEventHighlightingLinesAndIssues(phoneMovement, mapScored.waypoints, mapScored.events);
        }

        CLog.v(TAG, "updateMapScored end");
    }

    /**
     * Converts every recorded location into the route line, and pins the first and last locations
     * as start and end. With no locations, an empty route line is still added.
     */
    private void updateMapUnscored(MapUnscoredTrip mapUnscored, List<MarkerOptions> markers, FSMapViewModel.MultiLineSegment[] lines) {
        CLog.v(TAG, "updateMapUnscored start");
        List<LatLng> waypoints = new ArrayList<>();
        if (mapUnscored != null && mapUnscored.locations != null && mapUnscored.locations.size() != 0) {
            for (SimpleLocation point : mapUnscored.locations) {
                waypoints.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            markers.add(getStartEndMarker(true, mapUnscored.locations.get(0)));
            markers.add(getStartEndMarker(false, mapUnscored.locations.get(mapUnscored.locations.size() - 1)));
        }
        lines[ROUTE_INDEX].addLine(waypoints);
        CLog.v(TAG, "updateMapUnscored end");
    }

    /**
     * Merges events into the waypoints, then walks each point: every point joins the route;
     * speeding points join the speeding line; estimated points join the estimated line and may get
     * a transparent marker; distracted points join the distraction line. Finally it keeps the
     * strongest inferred issues and sorts all issues by time.
     */
    private void setupEventHighlightingLinesAndIssuesV1(boolean phoneMovement, List<MapWayPointV1> waypoints, List<EventV1> events) {
        List<LatLng> routePoints = new ArrayList<>();
        List<DisplayIssue> speedingIssues = new ArrayList<>();
        List<DisplayIssue> distractionIssues = new ArrayList<>();

        List<MapWayPointV1> displayPoints = TripUtils.mergeEventsIntoWaypointsV1(waypoints, events);
        for (int i = 0; i < displayPoints.size(); ++i) {
            MapWayPointV1 currentPoint = displayPoints.get(i);
            LatLng latLng = new LatLng(currentPoint.lat, currentPoint.lon);
            routePoints.add(latLng);

            MapPrimaryLineType primaryLine = currentPoint.primaryLineType;
            MapSecondaryLineType secondaryLine = currentPoint.secondaryLineType;

            if (TripUtils.isSpeedingEventLineType(primaryLine) && !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.SPEEDING))) {
                lines[SPEEDING_INDEX].add(i, latLng);
                // When a speeding run ends, the next point is added too so the highlight reaches
                // it. For example, points 4 to 6 speeding and point 7 not gives indices 4, 5, 6
                // and 7.
                if (i < displayPoints.size() - 1) {
                    MapWayPointV1 nextPoint = displayPoints.get(i + 1);
                    MapPrimaryLineType nextPrimaryLine = nextPoint.primaryLineType;
                    if (!TripUtils.isSpeedingEventLineType(nextPrimaryLine)) {
                        LatLng nextLatLng = new LatLng(nextPoint.lat, nextPoint.lon);
                        lines[SPEEDING_INDEX].add(i + 1, nextLatLng);
                    }
                }
            } else if (TripUtils.isEstimatedEventLineType(primaryLine)) {
                // A marker needs a previous point to sit between. With explicit events present,
                // only plain ESTIMATED points get one.
                if (i > 0 && ((!phoneMovement) || primaryLine == MapPrimaryLineType.ESTIMATED)) {
                    addTransparentMarker(displayPoints.get(i - 1), currentPoint, markers, speedingIssues, distractionIssues);
                }
                lines[ESTIMATED_INDEX].add(i, latLng);
            }

            if (TripUtils.isDistractedLineType(secondaryLine) && !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.PHONE_MOVED))) {
                lines[DISTRACTION_INDEX].add(i, latLng);
                // Same closing-point rule as for speeding, applied to distracted runs.
                if (i < displayPoints.size() - 1) {
                    MapWayPointV1 nextPoint = displayPoints.get(i + 1);
                    MapSecondaryLineType nextSecondaryLine = nextPoint.secondaryLineType;

                    if (!TripUtils.isDistractedLineType(nextSecondaryLine)) {
                        LatLng nextLatLng = new LatLng(nextPoint.lat, nextPoint.lon);
                        lines[DISTRACTION_INDEX].add(i + 1, nextLatLng);
                    }
                }
            }
        }
        lines[ROUTE_INDEX].addLine(routePoints);

        // keep at most the four largest speeding and the four largest distraction issues
        if ((!phoneMovement) && (speedingIssues.size() > 0 || distractionIssues.size() > 0)) {
            Collections.sort(speedingIssues);
            Collections.sort(distractionIssues);
            // Both lists are sorted by descending magnitude, so i <= 3 keeps at most the four
            // strongest of each kind.
            for (int i = 0; i < speedingIssues.size() && i <= 3; ++i) {
                issues.add(speedingIssues.get(i));
            }
            for (int i = 0; i < distractionIssues.size() && i <= 3; ++i) {
                issues.add(distractionIssues.get(i));
            }
        }

        if (issues != null && issues.size() > 0) {
            // Ascending time order makes the next and previous arrows follow the trip from start
            // to end.
            Collections.sort(issues, (first, second) -> (int) (first.ts - second.ts));
        }
    }

    @Deprecated
    private void setupEventHighlightingLinesAndIssues(boolean phoneMovement, List<MapWaypoint> waypoints, List<MapEvent> events) {
        List<LatLng> routePoints = new ArrayList<>();
        List<DisplayIssue> speedingIssues = new ArrayList<>();
        List<DisplayIssue> distractionIssues = new ArrayList<>();

        // SDK-waypoint counterpart of the V1 method above, with the same line, marker and top-four
        // rules.
        List<MapWaypoint> displayPoints = TripUtils.mergeEventsIntoWaypoints(waypoints, events);
        for (int i = 0; i < displayPoints.size(); ++i) {
            MapWaypoint currentPoint = displayPoints.get(i);
            LatLng latLng = new LatLng(currentPoint.lat, currentPoint.lon);
            routePoints.add(latLng);

            MapPrimaryLineType primaryLine = currentPoint.primaryLineType;
            MapSecondaryLineType secondaryLine = currentPoint.secondaryLineType;

            if (TripUtils.isSpeedingEventLineType(primaryLine) && !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.SPEEDING))) {
                lines[SPEEDING_INDEX].add(i, latLng);
                if (i < displayPoints.size() - 1) {
                    MapWaypoint nextPoint = displayPoints.get(i + 1);
                    MapPrimaryLineType nextPrimaryLine = nextPoint.primaryLineType;
                    if (!TripUtils.isSpeedingEventLineType(nextPrimaryLine)) {
                        LatLng nextLatLng = new LatLng(nextPoint.lat, nextPoint.lon);
                        lines[SPEEDING_INDEX].add(i + 1, nextLatLng);
                    }
                }
            } else if (TripUtils.isEstimatedEventLineType(primaryLine)) {
                if (i > 0 && ((!phoneMovement) || primaryLine == MapPrimaryLineType.ESTIMATED)) {
                    addTransparentMarker(displayPoints.get(i - 1), currentPoint, markers, speedingIssues, distractionIssues, allSpeedingDistractionIssues);
                }
                lines[ESTIMATED_INDEX].add(i, latLng);
            }

            if (TripUtils.isDistractedLineType(secondaryLine) && !TripUtils.shouldSuppressEvent(this, TripUtils.getRawEventType(MapEventType.PHONE_MOVED))) {
                lines[DISTRACTION_INDEX].add(i, latLng);
                if (i < displayPoints.size() - 1) {
                    MapWaypoint nextPoint = displayPoints.get(i + 1);
                    MapSecondaryLineType nextSecondaryLine = nextPoint.secondaryLineType;

                    if (!TripUtils.isDistractedLineType(nextSecondaryLine)) {
                        LatLng nextLatLng = new LatLng(nextPoint.lat, nextPoint.lon);
                        lines[DISTRACTION_INDEX].add(i + 1, nextLatLng);
                    }
                }
            }
        }
        lines[ROUTE_INDEX].addLine(routePoints);

        // keep at most the four largest speeding and the four largest distraction issues
        if ((!phoneMovement) && (speedingIssues.size() > 0 || distractionIssues.size() > 0)) {
            Collections.sort(speedingIssues);
            Collections.sort(distractionIssues);
            for (int i = 0; i < speedingIssues.size() && i <= 3; ++i) {
                issues.add(speedingIssues.get(i));
            }
            for (int i = 0; i < distractionIssues.size() && i <= 3; ++i) {
                issues.add(distractionIssues.get(i));
            }
        }

        if (issues != null && issues.size() > 0) {
            Collections.sort(issues, (first, second) -> (int) (first.ts - second.ts));
        }
    }

    /**
     * Adds a marker and an issue for each event that config does not suppress and that getMarker
     * can describe. Each issue has magnitude 1.0 and carries its raw event type.
     */
    private void setupEventMarkersV1(List<EventV1> events) {
        for (EventV1 event : events) {
            if (TripUtils.shouldSuppressEvent(this, event.event_type, event.subType))
                continue;
            MarkerOptions marker = getMarker(event);
            if (marker != null) {
                markers.add(marker);
                DisplayIssue currentIssue = new DisplayIssue(event.mapEventType, event.ts.getTime(), marker, 1.0d);
                currentIssue.setRawEventType(event.event_type);
                issues.add(currentIssue);
            }
        }
    }

    /**
     * SDK counterpart of the V1 method above; the issues built here carry no raw event type.
     */
    private void setupEventMarkers(List<MapEvent> events) {
        for (MapEvent event : events) {
            if (TripUtils.shouldSuppressEvent(this, event.rawEventId))
                continue;
            MarkerOptions marker = getMarker(event);
            if (marker != null) {
                markers.add(marker);
                DisplayIssue currentIssue = new DisplayIssue(event.eventType, event.ts.getTime(), marker, 1.0d);
                issues.add(currentIssue);

            }
        }
    }

    /**
     * Leaves the adapter holding only the current trip, so the summary card reflects the trip just
     * navigated to.
     */
    private void setTripAdapterFirstItem() {
        mTripAdapter.clear();
        mTripAdapter.add(mProcessedTripSummary);
        mTripAdapter.refresh();
        mTripAdapter.notifyDataSetChanged();
    }

    /**
     * The labelling config wins: when labelling is disabled, the button stays hidden whatever
     * visibility is requested.
     */
    private void setTripLabelingVisibility(int view) {
        if (!ConfigUtils.shouldEnableTripLabelling(this)) {
            mTripClassificationButton.setVisibility(View.GONE);
        } else {
            mTripClassificationButton.setVisibility(view);
        }
    }

    /**
     * Runs on the main thread before onPostExecute. A trip whose bounding box has extent in both
     * directions becomes latLngBounds. Otherwise the bounds become a zero-width strip at longitude
     * -180 spanning latitudes -85 to 85, the overlay tap is removed and a toast is shown. Nothing
     * changes while the screen is in the background.
     */
    private void updateProgress(final MapTrip doInBackgroundTripData) {
        CLog.v(TAG, "onProgressUpdate setting bounds, mIsForeground=" + mIsForeground);

        if (!mIsForeground) {
            return;
        }
        if (doInBackgroundTripData != null && doInBackgroundTripData.boundingBox.minLat != doInBackgroundTripData.boundingBox.maxLat && doInBackgroundTripData.boundingBox.minLon != doInBackgroundTripData.boundingBox.maxLon) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(doInBackgroundTripData.boundingBox.maxLat, doInBackgroundTripData.boundingBox.maxLon));
            builder.include(new LatLng(doInBackgroundTripData.boundingBox.minLat, doInBackgroundTripData.boundingBox.minLon));
            latLngBounds = builder.build();
            CLog.v(TAG, "setVisibleCoordinateBounds file");
        } else {
            CLog.w(TAG, "LoadMapTask not displaying. mapTrip " + (doInBackgroundTripData == null ? "null" : "not null"));
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(-85, -180)); // SW corner
            builder.include(new LatLng(85, -180)); // NW corner
            latLngBounds = builder.build();
            mTransparentLayer.setOnClickListener(null);
            toast(TAG, R.string.noTripToShowString, Toast.LENGTH_LONG);
        }
    }

    /**
     * Uses the layout's toolbar as the action bar with an up arrow; layouts without a toolbar are
     * left unchanged.
     */
    private void updateToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.tbMapActivity);
        if (mToolbar == null) {
            return;
        }
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Does nothing until a trip list has arrived. The left arrow hides at position 0, and the
     * right arrow hides for a single-trip list or at the last position; for example, with 5 trips,
     * position 4 hides it.
     */
    private void updateTripNavigationButtonVisibility() {
        if (tripList == null) {
            return;
        }
        if (mTripListPosition <= 0) {
            mNavigationLeft.setVisibility(View.INVISIBLE);
        } else {
            mNavigationLeft.setVisibility(View.VISIBLE);
        }

        if (tripList.trips.size() != 1 && mTripListPosition + 1 < tripList.trips.size()) {
            mNavigationRight.setVisibility(View.VISIBLE);
        } else {
            mNavigationRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rules as the full-list version, applied to the day's trips.
     */
    private void updateTripNavigationButtonVisibilityForDay(List<ProcessedTripSummary> trips) {
        if (mTripListPosition <= 0) {
            mNavigationLeft.setVisibility(View.INVISIBLE);
        } else {
            mNavigationLeft.setVisibility(View.VISIBLE);
        }
        if (mTripListPosition + 1 >= trips.size()) {
            mNavigationRight.setVisibility(View.INVISIBLE);
        } else {
            mNavigationRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the bus handlers; mSubscriber is registered in onStart and unregistered in onStop.
     */
    public class Subscriber {

        private Subscriber() {}

        @Subscribe
        public void onProfileLoaded(Profile data) {
            // Hands each loaded profile to DataCache.
            DataCache.get().post(data);
        }

        /**
         * Applies a new transport label to the current trip: it updates the scored flag,
         * description line count and header rating, stores the label through the trip manager, and
         * refreshes the breakdown, icon, description and score label. It then enables forced drive
         * fetches in DrivesApiHandler.
         */
        @Subscribe
        public void onTransportModeChanged(UserTransportationMode data) {
            if (trip == null) {
                CLog.w(TAG, "Encountered null trip in onTransportModeChanged");
                return;
            }
            if (data == UserTransportationMode.DRIVER) {
                mIsScored = true;
                mClassificationDesc.setLines(1);
                handleTripRating(trip.starRating);
            } else if(data == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                mIsScored = true;
                mClassificationDesc.setLines(2);
                handleTripRating(trip.passengerStarRating);
            } else {
                mIsScored = false;
                mClassificationDesc.setLines(1);
                handleTripRating(RATING_NON_DRIVING);
            }
            mLabel = data;
            mModel.getTripManager().setUserTransportationMode(trip.driveId, data);
            fillScoreBreakdown(trip);
            ((ImageView) mTripClassificationButton.findViewById(R.id.icon)).setImageResource(mTripAdapter.getImageResId(data, true));
            mClassificationDesc.setText(mTripAdapter.getString(mModel.getTripManager().getEffectiveLabel(trip)));
            mTripScoreLabel.setText((Utils.isTransportationLabelNonDriving(mModel.getTripManager().getEffectiveLabel(trip))) ?  R.string.trip_not_for_score : R.string.scorePanelDscoreLabel);
            DrivesApiHandler.enableForceFetchTrips();

        }

        /**
         * Stores the filtered list and finds the current trip in it, or in the day's trips when
         * the day filter is on, then updates the arrows. If the trip is not found, the position
         * and arrows stay as they were.
         */
        @Subscribe
        public void onTripListChanged(TripList data) {
            // filter out non-visible trips
            TripList newTripList = new TripList(getDwApplication().getFilteredList(data.trips), data.tagMacAddress);
            if (filterByDay) {
                List<ProcessedTripSummary> tripsForDay = getDwApplication().getSummaryManager().getTripsForVisibleDate();
                tripList = newTripList;
                if (tripsForDay.size() > 0) {
                    for (ProcessedTripSummary trip : tripsForDay) {
                        if (trip.equals(mProcessedTripSummary)) {
                            // Matches by equals, so the position follows the trip even when the
                            // list order changes.
                            mTripListPosition = tripsForDay.indexOf(trip);
                            updateTripNavigationButtonVisibilityForDay(tripsForDay);
                            break;
                        }
                    }
                }
            } else {
                tripList = newTripList;
                if (tripList.trips.size() > 0) {
                    for (int i = 0; i < tripList.trips.size(); i++) {
                        if (tripList.trips.get(i).equals(mProcessedTripSummary)) {
                            mTripListPosition = i;
                            updateTripNavigationButtonVisibility();
                            break;
                        }
                    }
                }
            }
        }
    }
}
