/*
 * Shows one family member's drive on a Google map, with its route, event markers, start and end
 * places, times, distance and star ratings, and lets the user step between that member's drives.
 * onResume picks the member's drive list from FamilySharingRepo and calls configureUI, which
 * attaches the map and calls updateDriveUI. updateDriveUI fills the summary and score views and
 * collects map data from FSMapViewModel; each successful result redraws the map in UpdateMap.
 * Tapping the map overlay enters an interactive mode with gestures enabled and per-event browsing;
 * back or a tap on the event info leaves it. mAdapterPosition, mDisplayIssueIndex and mMarkerMap
 * are the state these paths share.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.databinding.FragmentMapTrip2Binding
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.common.getFromLocationAwait
import com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel.DisplayIssue
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.TripUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.MapEventType
import com.talvario.sdk.types.UserTransportationMode
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * Map callbacks arrive through OnMapReadyCallback, since setMapView passes this fragment to
 * getMapAsync.
 */
class FSMemberMapFragment : DwFragment(), OnMapReadyCallback {

    /**
     * Holds mMapDetailData (markers, lines, bounding box, issues), which UpdateMap, the marker
     * listener and the issue browsing all read.
     */
    private val mapViewModel by viewModels<FSMapViewModel>()
    /**
     * The selected member's drives; mAdapterPosition indexes into it and the swipe checks stay
     * within its size.
     */
    var mDriveList: List<DriveObj>? = null
    private var _binding: FragmentMapTrip2Binding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is only non-null
     * in between.
     */
    private val viewBinding: FragmentMapTrip2Binding get() = _binding!!
    var mapFragment: SupportMapFragment? = null
    /**
     * Stays null until onMapReady or the fallback in removeAllAnnotations delivers the map.
     */
    var mMap: GoogleMap? = null

    /**
     * Index into the current issues list of the event on show; the arrows wrap it and onSwipe
     * resets it to 0 for each new drive.
     */
    var mDisplayIssueIndex = 0
    private var mUserTransportationModes: Array<String>? = null

    /**
     * Cleared and refilled from config on each configureUI.
     */
    private val tripEventsToHideDetailsInPopup = HashSet<Int>()
    /**
     * True while the map is unlocked for gestures and the event panel is used;
     * startInteractiveMode and stopInteractiveMode return early when it already has the target
     * value.
     */
    var mIsInteractiveMode = false
    /**
     * Read once in onCreate; when true the event name is blanked and the event info panel is never
     * shown.
     */
    private var mShouldSuppressAllEvents = false
    /**
     * Overlay size in pixels, kept current by the layout listener in configureUI;
     * setVisibleCoordinateBounds falls back to these before the footer and summary views are
     * measured.
     */
    var mWidth = 0
    var mHeight = 0
    val ENABLE_GESTURES_DELAY_MS = 500
    /**
     * Stays null when no Geocoder is present or the fragment has no context.
     */
    var mCoder: Geocoder? = null
    /**
     * The current reverse-geocoding coroutine, kept so that a newer drive's lookup can cancel an
     * older one.
     */
    private var geocodeJob: Job? = null
    /**
     * Kept so the next configureUI can remove it before adding a new one, since configureUI runs
     * on each onResume.
     */
    private var overlayLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Maps the MarkerOptions supplied by the view model to the Marker added for them, so getMarker
     * can find the on-map marker for an issue.
     */
    val mMarkerMap = HashMap<MarkerOptions, Marker>()
    /**
     * Set only by fillScoreBreakdown; startInteractiveMode reads it, so a drive must have been
     * filled before interactive mode starts.
     */
    lateinit var mBreakdownAdapter: FSScoreBreakdownAdapter

    /**
     * Camera animation time in milliseconds for marker taps and issue zooms.
     */
    val CAMERA_SCROLL_QUICK = 250

    var mAdapterPosition: Int = 0
    var mMemberPosition: Int = 0

    /**
     * Positions come from the arguments; when there are no arguments, as with newInstance, both
     * stay 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_map_trip_2
        mTitleResId = R.string.drive_details
        val args = arguments
        if (args != null) {
            mAdapterPosition = args.getInt("ADAPTER_POSITION")
            mMemberPosition = args.getInt("MEMBER_POSITION")
        }
        // Evaluated once here, so a config change takes effect only when the fragment is created
        // again.
        mShouldSuppressAllEvents = ConfigUtils.shouldSuppressAllEvents(context)
    }

    override fun onResume() {
        super.onResume()
        mActivity.setDisplayHomeAsUpEnabled(true)
        // Read on each resume, so the drive list reflects the repo's current member profiles.
        val memberProfile = FamilySharingRepo.mMemberProfile.value

        if (memberProfile.isNullOrEmpty()) {
            // With no member profiles there is nothing to show, so the app moves to the details
            // screen instead.
            mActivity.showFragment("FamilySharingDetailsFragment")
        } else {
            val mProfile = memberProfile[mMemberPosition]

            // configureUI and updateDriveUI index into this list, so it must be set before
            // configureUI runs.
            mDriveList = mProfile?.driveObj
            configureUI()
        }
    }

    /**
     * Redraws the whole drive: it clears the map, adds markers and up to four route lines, fits
     * the camera to the bounding box, and arms the center button and overlay. It runs only on a
     * successful map data result, so mMapDetailData is expected to hold this drive's data.
     */
    private fun UpdateMap(driveObj: DriveObj) {
        // Clearing first stops a previous drive's markers and lines from staying under the new
        // ones.
        removeAllAnnotations()

        val mapDetailData = mapViewModel.mMapDetailData.value
        // Without map data the overlay tap is disabled, so interactive mode cannot start, and the
        // user gets a toast.
        if (mapDetailData == null) {
            CLog.v(TAG, "onPostExecute: mapTrip is null")
            viewBinding.transparentOverlay.setOnClickListener(null)
            viewBinding.centerMapButton.visibility = View.GONE
            toast(
                TAG,
                R.string.secondary_account_no_selected,
                Toast.LENGTH_LONG
            )
            return
        }

        // Keeps the summary above the map layers drawn next.
        viewBinding.mapTripSummaryContainer.bringToFront()

        val lineDrawn = BooleanArray(4)
        var bounds: LatLngBounds? = null

        // draw markers
        if (mapViewModel.mMapDetailData.value?.markers?.size!! > 0) {
            mapViewModel.mMapDetailData.value?.markers?.let { markers ->
                for (marker in markers) {
                    // Each added marker is stored under its options so issues, which carry the
                    // same options, can find their Marker later.
                    mMap?.addMarker(marker)?.let { addedMarker ->
                        mMarkerMap[marker] = addedMarker
                    }
                }
            }
        }

        // draw lines
        for (i in 0..3) {
            if (mapViewModel.mMapDetailData.value?.lines?.get(i) != null) {
                // Line slot i is passed as the index, so TripUtils can style each of the four
                // slots on its own; the slot records whether anything was drawn.
                lineDrawn[i] = TripUtils.drawRouteLine(
                    mapViewModel.mMapDetailData.value?.lines?.get(i),
                    mActivity,
                    i,
                    mMap
                )
            }
        }
        // One drawn line is enough to hide the center button and raise the footer; a drive with no
        // lines leaves both as they were.
        for (b in lineDrawn) {
            if (b) {
                viewBinding.centerMapButton.visibility = View.GONE
                viewBinding.mapFooterAnimated.bringToFront()
                break
            }
        }

        // calculate bounds
        val boundingBox = mapViewModel.mMapDetailData.value?.boundingBox
        // Northeast comes from max lat and lon and southwest from min lat and lon, so a box of
        // 37.40..37.45 and -122.10..-122.05 gives bounds from (37.40,-122.10) to (37.45,-122.05);
        // with no box, bounds stays null and the camera is not moved.
        if (boundingBox != null) {
            var northeast: LatLng? = null
            var southwest: LatLng? = null
            if (mapViewModel.mMapDetailData.value?.boundingBox != null) {
                northeast = LatLng(
                    mapViewModel.mMapDetailData.value?.boundingBox?.maxLat!!,
                    mapViewModel.mMapDetailData.value?.boundingBox?.maxLon!! );
            }
            if (northeast != null) {
                if (mapViewModel.mMapDetailData.value?.boundingBox != null) {
                    southwest = LatLng(
                        mapViewModel.mMapDetailData.value?.boundingBox?.minLat!!,
                        mapViewModel.mMapDetailData.value?.boundingBox?.minLon!!)
                }
                if (southwest != null) {
                    val boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder().apply {
                        include(northeast)
                        include(southwest)
                    }
                    bounds = boundsBuilder.build()
                }
            }
        }

        // The camera is fitted once now; the center button keeps these same bounds to restore the
        // view later.
        setVisibleCoordinateBounds(bounds)

        viewBinding.centerMapButton.setOnClickListener {
            setVisibleCoordinateBounds(bounds)
        }

        // The overlay sits above the map to catch the first tap, which switches to interactive
        // mode instead of panning the map.
        viewBinding.transparentOverlay.bringToFront()
        viewBinding.transparentOverlay.setOnClickListener {
            onCenterOverlayClicked(driveObj)
        }
    }

    /**
     * Enters interactive mode from the overlay tap and sets up the event browser: arrows only when
     * there are two or more issues, and the current issue shown and zoomed to.
     */
    private fun onCenterOverlayClicked(driveObj: DriveObj) {
        if (!canPerformFGProcess()) return
        // intercept the map tap, zoom to the first marker, show interactive mode

        if (mIsInteractiveMode) return

        // Gestures are switched on here; stopInteractiveMode switches them off again.
        enableGestures(mMap!!)

        // Clear the event name if all events are suppressed
        if (mShouldSuppressAllEvents) {
            viewBinding.eventName.text = ""
        } else {
            viewBinding.eventName.text = mActivity.getString(R.string.center_map_button_label)
        }

        // startInteractiveMode must run before showing an issue, since it sets up the arrow
        // listeners and the event panel.
        startInteractiveMode(driveObj)

        val issues: List<DisplayIssue>? = mapViewModel.mMapDetailData.value?.issues

        // With no issues list the panel stays as startInteractiveMode left it.
        if (issues == null) return

        if (issues.isEmpty()) {
            // Hide the right and left arrows
            viewBinding.nextMarkerArrow.visibility = View.GONE
            viewBinding.prevMarkerArrow.visibility = View.GONE

            // Hide the rating stars and rating count
            viewBinding.categoryRatingContainer.visibility = View.GONE
            viewBinding.eventNumber.visibility = View.GONE
        } else {
            // One issue leaves nothing to step to, so the arrows stay hidden.
            if (issues.size == 1) {
                viewBinding.nextMarkerArrow.visibility = View.GONE
                viewBinding.prevMarkerArrow.visibility = View.GONE
            } else {
                viewBinding.nextMarkerArrow.visibility = View.VISIBLE
                viewBinding.prevMarkerArrow.visibility = View.VISIBLE
            }

            if (!model.accountManager.isTwScoring) {
                viewBinding.categoryRatingContainer.visibility = View.VISIBLE
            } else {
                viewBinding.categoryRatingContainer.visibility = View.GONE
            }

            viewBinding.eventNumber.visibility = View.VISIBLE

            // mDisplayIssueIndex is 0 after onSwipe, so a new drive starts at its first issue.
            showIssue(issues[mDisplayIssueIndex], driveObj)
            zoomToIssue(issues[mDisplayIssueIndex], mMap!!)
        }
    }

    private fun canShowNextTrip(): Boolean {
        // True only when a later drive exists: with 3 drives, position 1 gives 2 <= 2, true, and
        // position 2 gives 3 <= 2, false.
        return if (mDriveList != null) mAdapterPosition + 1 <= mDriveList!!.size - 1
        else false
    }

    /**
     * True for any position above 0.
     */
    private fun canShowPreviousTrip(): Boolean {
        return mAdapterPosition - 1 >= 0
    }

    /**
     * Shows the left arrow only when an earlier drive exists and the right one only when a later
     * drive exists. With 3 drives, position 0 shows right only, 2 shows left only and 1 shows
     * both; a single drive hides both.
     */
    private fun checkNavigationTrip() {
        val tripListSizePos = mDriveList?.size?.minus(1)
        if (tripListSizePos == 0) {
            viewBinding.mapTripSummary.mapNavigationRight.visibility = View.INVISIBLE
            viewBinding.mapTripSummary.mapNavigationLeft.visibility = View.INVISIBLE
        } else {
            when {
                mAdapterPosition < 1 -> {
                    viewBinding.mapTripSummary.mapNavigationRight.visibility = View.VISIBLE
                    viewBinding.mapTripSummary.mapNavigationLeft.visibility = View.INVISIBLE
                }
                mAdapterPosition >= tripListSizePos!! -> {
                    viewBinding.mapTripSummary.mapNavigationRight.visibility = View.INVISIBLE
                    viewBinding.mapTripSummary.mapNavigationLeft.visibility = View.VISIBLE
                }
                else -> {
                    viewBinding.mapTripSummary.mapNavigationRight.visibility = View.VISIBLE
                    viewBinding.mapTripSummary.mapNavigationLeft.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Sets up the screen for the drive list and loads the drive at mAdapterPosition. setMapView
     * must run before removeAllAnnotations, which uses mapFragment when the map is not ready yet.
     */
    private fun configureUI() {
        if (ConfigUtils.shouldHideRatingBar(mActivity)) {
            viewBinding.scoreContainer.visibility = View.GONE
        }
        setMapView()

        mUserTransportationModes =
            mActivity.resources.getStringArray(R.array.user_transportation_modes)
        tripEventsToHideDetailsInPopup.clear()
        tripEventsToHideDetailsInPopup.addAll(ConfigUtils.tripEventsToHideDetailsInPopup(mActivity))

        viewBinding.tripScoreLabel.typeface = Typeface.DEFAULT_BOLD
        removeAllAnnotations()
        // null keeps the current position, so the drive chosen by the arguments or by earlier
        // swipes is shown again.
        updateDriveUI(null)

        viewBinding.mapTripSummary.mapNavigationLeft.setOnClickListener {
            onSwipe(false)
        }

        viewBinding.mapTripSummary.mapNavigationRight.setOnClickListener {
            onSwipe(true)
        }

        viewBinding.mapTripSummaryContainer.bringToFront()
        // The listener copies the overlay's measured size into mWidth and mHeight after each
        // layout pass.
        viewBinding.transparentOverlay.let { overlay ->
            overlayLayoutListener?.let { overlay.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            overlayLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                mWidth = overlay.width
                mHeight = overlay.height
            }
            overlay.viewTreeObserver.addOnGlobalLayoutListener(overlayLayoutListener)
        }
    }

    private fun disableGestures(googleMap: GoogleMap) {
        googleMap.uiSettings.setAllGesturesEnabled(false)
    }

    private fun enableGestures(googleMap: GoogleMap) {
        googleMap.uiSettings.setAllGesturesEnabled(true)
    }

    /**
     * Builds the score breakdown adapter for the drive and stores it in mBreakdownAdapter;
     * configured custom scores go into scoreContainer, otherwise the default breakdown view is
     * filled. A null drive leaves the adapter and views unchanged.
     */
    private fun fillScoreBreakdown(driveObj: DriveObj?) {
        driveObj?.let {
            mBreakdownAdapter = FSScoreBreakdownAdapter(it,mActivity)
            val customScoreList: List<List<String>> =
                mBreakdownAdapter.fetchConfiguredScores()

            if (customScoreList.isNotEmpty()) {
                mBreakdownAdapter.fillCustomViews(viewBinding.scoreContainer, customScoreList)
            } else {
                mBreakdownAdapter.fillViews(viewBinding.mapScoreBreakdown)
            }
        }
    }

    /**
     * Picks the drive rating by its effective label, DRIVER using starRating and
     * DRIVER_NO_DISTRACTION using passengerStarRating, with any other label or a null drive giving
     * 0. It then shows one of three bars by DwApp.RATING_LOW and RATING_MEDIUM, so a rating of 0
     * always lands in the low bar.
     */
    private fun fillScoreHeader(driveObj: DriveObj?) {
        val effectiveLabel = driveObj?.let { FamilyUtils.getEffectiveLabel(it) }
        val rating = when (effectiveLabel) {
            UserTransportationMode.DRIVER -> driveObj!!.starRating
            UserTransportationMode.DRIVER_NO_DISTRACTION -> driveObj!!.passengerStarRating
            else -> 0
        }

        viewBinding.apply {
            val ratingFloat = rating.toFloat()
            when {
                ratingFloat <= DwApp.RATING_LOW -> {
                    driveRatingLow.visibility = View.VISIBLE
                    driveRatingLow.rating = ratingFloat
                    driveRatingBarHigh.visibility = View.GONE
                    driveRatingMedium.visibility = View.GONE
                }
                ratingFloat <= DwApp.RATING_MEDIUM -> {
                    driveRatingMedium.visibility = View.VISIBLE
                    driveRatingMedium.rating = ratingFloat
                    driveRatingBarHigh.visibility = View.GONE
                    driveRatingLow.visibility = View.GONE
                }
                else -> {
                    driveRatingMedium.visibility = View.GONE
                    driveRatingBarHigh.rating = ratingFloat
                    driveRatingBarHigh.visibility = View.VISIBLE
                    driveRatingLow.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Called from onCreateView, so mCoder is ready before the first lookup in
     * getLocationTimeDuration.
     */
    private fun geocoderEnable() {
        if (Geocoder.isPresent()) {
            mCoder = context?.let { Geocoder(it, Locale.getDefault()) }
        }
    }

    /**
     * Fills the trip summary: start and end times in the drive's UTC offset at once, the distance
     * and duration text at once, and the start and end place names when a background reverse
     * geocode finishes.
     */
    private fun getLocationTimeDuration(driveObj: DriveObj?) {
        var startLocationList: List<Address>? = null
        var destinationLocationList: List<Address>? = null
        val startNotFound = mActivity.getString(R.string.start_point_not_found)
        // Both places start as the not-found text and keep it when a lookup finds nothing or
        // fails.
        var startEndPartSource: CharSequence = startNotFound
        var startEndPartDestination: CharSequence = startNotFound

        viewBinding.run {
            // Cancelling the previous job keeps a slow lookup for an earlier drive from
            // overwriting this drive's places after a swipe.
            geocodeJob?.cancel()
            // Runs in the view lifecycle scope, so the job ends when the view is destroyed.
            geocodeJob = viewLifecycleOwner.lifecycleScope.launch {
                // Reverse-geocode the start and end points off the main thread
                driveObj?.start?.run {
                    // Geocoding can block on the network, so both lookups run on the IO
                    // dispatcher.
                    withContext(Dispatchers.IO) {
                        try {
                            // Only the first address of each result is used for the place name.
                            startLocationList = getFromLocationAwait(mCoder, lat, lon)

                            startLocationList?.let {
                                if (it.isNotEmpty()) {
                                    startEndPartSource = it.firstOrNull()?.let { addr ->
                                        FamilyUtils.getLocationName(addr)
                                    }.toString()
                                }
                            }

                            destinationLocationList =
                                getFromLocationAwait(mCoder, driveObj.end.lat, driveObj.end.lon)

                            destinationLocationList?.let {
                                if (it.isNotEmpty()) {
                                    startEndPartDestination = it.firstOrNull()?.let { addr ->
                                        FamilyUtils.getLocationName(addr)
                                    }.toString()
                                }
                            }
                        } catch (e: IOException) {
                            // An IOException from the start lookup also skips the destination
                            // lookup, since both share this try; both then keep the not-found
                            // text.
                            CLog.e(TAG, "getFromLocation exception:" + e.message)
                        }
                    }

                    // Back on the main thread once withContext returns; a drive with no start
                    // point never reaches this, so its place names are not updated.
                    viewBinding.mapTripSummary.txtStartCity.text = startEndPartSource
                    viewBinding.mapTripSummary.txtEndCity.text = startEndPartDestination
                    viewBinding.mapTripSummary.txtStartCity.setTextAppearance(R.style.H4)
                    viewBinding.mapTripSummary.txtEndCity.setTextAppearance(R.style.H4)
                }
            }

            // Times use the drive's own UTC offset, not the device's time zone.
            mapTripSummary.txtStartTime.text = driveObj?.start?.ts?.let { ts ->
                FamilyUtils.getTime(ts, FamilyUtils.getTimeZomeFromOffset(driveObj.utcOffset), mActivity)
            }

            mapTripSummary.txtEndTime.text = driveObj?.end?.ts?.let { ts ->
                FamilyUtils.getTime(ts, FamilyUtils.getTimeZomeFromOffset(driveObj.utcOffset), mActivity)
            }

            mapTripSummary.txtStartTime.setTextAppearance(R.style.Body_Uncraftable_Secondary)
            mapTripSummary.txtEndTime.setTextAppearance(R.style.Body_Uncraftable_Secondary)

            val durationInMillis: Long? = driveObj?.let { FamilyUtils.getDurationMillis(it) }
            durationInMillis?.let { durationMillis ->
                val durationString = FamilyUtils.formatDuration(durationMillis, mActivity)

                // A tagged drive shows a passenger message with only the duration; other drives
                // show distance and duration.
                if (driveObj!!.tagDrive) {
                    viewBinding.mapTripSummary.driveDistanceForDurationTextView.text = String.format(
                        mActivity.getString(R.string.you_were_a_passenger_for_x), durationString
                    )
                } else {
                    val distance = FamilyUtils.formatDistance(driveObj.distanceMapmatchedKm, mActivity)
                    // The string resource is parsed as HTML so it can carry markup around the
                    // values.
                    viewBinding.mapTripSummary.driveDistanceForDurationTextView.text =
                        HtmlCompat.fromHtml(
                            String.format(
                                mActivity.getString(R.string.you_traveled_x_in_y),
                                distance,
                                durationString
                            ), HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                }
            }
        }
    }

    /**
     * On a marker tap, finds the issue whose on-map marker matches, shows its name and number
     * without a rating, since no drive is passed, and pans to it. The event number still uses
     * mDisplayIssueIndex, which this tap does not change.
     */
    private fun getMarkerClickListener(): GoogleMap.OnMarkerClickListener =
        GoogleMap.OnMarkerClickListener { marker ->
            CLog.v(TAG, "onShowMarker")

            val position = marker.position
            val issues = mapViewModel.mMapDetailData.value?.issues!!
            for (issue in issues) {
                if (getMarker(issue.marker) == marker) {
                    showIssue(issue, null)
                    break
                }
            }
            mMap?.animateCamera(CameraUpdateFactory.newLatLng(position), CAMERA_SCROLL_QUICK, null)
            // Returning false lets the map also run its default marker behavior, such as opening
            // the info window.
            false
        }

    fun getMarker(markerOptions: MarkerOptions): Marker? = mMarkerMap.get(markerOptions)

    /**
     * In interactive mode, back only leaves that mode and consumes the event; otherwise it is not
     * handled here.
     */
    override fun onBackPressed(): Boolean {
        if (mIsInteractiveMode) {
            stopInteractiveMode()
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMapTrip2Binding.inflate(inflater, container, false)
        // The Geocoder is created with the view, before onResume calls the geocoding path.
        geocoderEnable()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the fragment's own lifecycleScope, not the view's, so coroutines started on it
        // after this do not run.
        if (lifecycleScope.isActive) {
            lifecycleScope.cancel()
        }
        // Dropping the binding releases the views; viewBinding throws from here until the next
        // onCreateView.
        _binding = null
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // The marker listener is attached only once the map exists.
        googleMap.setOnMarkerClickListener(getMarkerClickListener())
    }

    /**
     * Clears the map now if it is ready; otherwise it asks mapFragment for the map, stores it, and
     * clears it when it arrives.
     */
    fun removeAllAnnotations() {
        if (mMap == null) {
            mapFragment!!.getMapAsync { gMap ->
                mMap = gMap
                gMap.clear()
            }
        } else {
            mMap!!.clear()
        }
    }

    /**
     * The issue index goes back to 0 before the bounds check, so it is reset even when there is no
     * drive to move to.
     */
    private fun onSwipe(next: Boolean) {
        resetVariables()
        if (next) {
            if (canShowNextTrip()) {
                updateDriveUI(true)
            }
        } else if (canShowPreviousTrip()) {
            updateDriveUI(false)
        }
    }

    private fun resetVariables() {
        mDisplayIssueIndex = 0
    }

    /**
     * A boolean resource chooses between the drive's start time, formatted in its UTC offset, and
     * a fixed title.
     */
    private fun setActionBarTitle(driveObj: DriveObj?) {
        if (resources.getBoolean(R.bool.email_format_to_12h)) {
            var start12hTime: CharSequence? = null
            driveObj?.start?.ts?.let {
                start12hTime = FamilyUtils.getFormatDateTime(
                    it,
                    FamilyUtils.getTimeZomeFromOffset(driveObj.utcOffset),
                    mActivity,
                    null
                )
            }

            mActivity.setActionBarTitle(start12hTime)
        } else {
            mActivity.setActionBarTitle(resources.getString(R.string.trip_details_month_day));
        }
    }

    private fun setMapView() {
        // The map is a child fragment in this layout; onMapReady runs once it is ready.
        mapFragment = childFragmentManager.findFragmentById(R.id.member_map_view) as SupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    /**
     * A null drive or a non-driving label gives the not-a-drive label; any other label gives the
     * overall score label.
     */
    private fun setTripScoreTripLabel(driveObj: DriveObj?) {
        viewBinding.tripScoreLabel.setText(
            if (driveObj != null) {
                val effectiveTransportationLabel: UserTransportationMode =
                    FamilyUtils.getEffectiveLabel(driveObj)

                if (Utils.isTransportationLabelNonDriving(effectiveTransportationLabel)) {
                    R.string.this_was_not_a_drive
                } else {
                    R.string.overall_drive_score
                }
            } else {
                R.string.this_was_not_a_drive
            }
        )
    }

    /**
     * Moves the camera so the bounds fit the map area left between the trip summary at the top and
     * the footer at the bottom. A null bounds leaves the camera as it is.
     */
    private fun setVisibleCoordinateBounds(nullableBounds: LatLngBounds?) {
        CLog.v(TAG, "setVisibleCoordinateBounds $nullableBounds")
        if (nullableBounds == null) return

        viewBinding.run {
            // If the views have not been measured yet, fit the bounds into the overlay size minus margins
            if (mapFooterAnimated.height == 0 || mapTripSummaryContainer.height == 0) {
                val padding =
                    resources.getDimensionPixelSize(R.dimen.activity_vertical_margin).toDouble()
                val horizontalPadding = mWidth - padding * 4
                val verticalPadding =
                    mHeight - mapFooterAnimated.height * 2 - mapTripSummaryContainer.height * 2 - padding * 4

                mMap?.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        nullableBounds!!, horizontalPadding.toInt(), verticalPadding.toInt(), 0
                    )
                )
            } else {
                // Visible map height is the gap between the summary's bottom and the footer's top,
                // for example 1800 - 400 = 1400.
                val visibleMapHeight = mapFooterAnimated.top - mapTripSummaryContainer.bottom

                mMap?.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(nullableBounds!!, mapFooterAnimated.width, visibleMapHeight, 0)
                )

                // Offset between the centre of the whole view and the centre of the visible gap;
                // with a 2000px view, gap 1400 and summary bottom 400, it is 1000 - 700 - 400 =
                // -100.
                val mapHeightFromTopToBottomOfMapFooter =
                    requireView().height / 2 - visibleMapHeight / 2 - mapTripSummaryContainer.bottom

                var topLatLng: LatLng? = null
                var bottomLatLng: LatLng? = null

                // The two corners of the bounds are turned into screen points using the camera set
                // just above.
                val latitudeNorthEast = if (nullableBounds != null
                    && nullableBounds.northeast != null
                    && mMap != null
                ) {
                    mMap!!.projection.toScreenLocation(nullableBounds.northeast!!).y
                } else {
                    null
                }

                val longitudeNorthEast = if (nullableBounds != null
                    && nullableBounds.northeast != null
                    && mMap != null
                ) {
                    mMap!!.projection.toScreenLocation(nullableBounds.northeast!!).x
                } else {
                    null
                }

                longitudeNorthEast?.let {
                    // Moving both corners by the same number of pixels keeps the southwest corner
                    // below the northeast one, which the LatLngBounds constructor needs.
                    val northEast = Point(it, latitudeNorthEast!! + mapHeightFromTopToBottomOfMapFooter)
                    mMap?.let { bottomLatLng = it.projection.fromScreenLocation(northEast) }
                }

                val latitudeSouthWest = if (nullableBounds != null
                    && nullableBounds.southwest != null
                    && mMap != null
                ) {
                    mMap!!.projection.toScreenLocation(nullableBounds.southwest!!).y
                } else {
                    null
                }

                val longitudeSouthWest = if (nullableBounds != null
                    && nullableBounds.southwest != null
                    && mMap != null
                ) {
                    mMap!!.projection.toScreenLocation(nullableBounds.southwest!!).x
                } else {
                    null
                }

                longitudeSouthWest?.let {
                    val southWest = Point(it, latitudeSouthWest!! + mapHeightFromTopToBottomOfMapFooter)
                    mMap?.let { topLatLng = it.projection.fromScreenLocation(southWest) }
                }

                // The marker bitmap is decoded only for its height, which is used as padding so
                // markers at the edge are not clipped.
                val mapMarker =
                    BitmapFactory.decodeResource(resources, R.drawable.map_marker_activity)

                mMap?.let {
                    val newLatLngBounds =
                        LatLngBounds(
                            topLatLng!!,
                            bottomLatLng!!
                        )

                    // The second move fits the shifted bounds, so the route is centred in the
                    // visible gap rather than in the whole view.
                    it.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(newLatLngBounds, mapFooterAnimated.width, visibleMapHeight, mapMarker.height)
                    )
                }
            }
        }
    }

    /**
     * Shows an issue's title, and its "n of total" number when it is in the current list; for
     * index 2 of 5 issues the number reads with 3 and 5. The category rating is updated only when
     * a drive is passed.
     */
    private fun showIssue(displayIssue: DisplayIssue, driveObj: DriveObj?) {
        val marker = displayIssue.marker
        val issues: List<DisplayIssue> = mapViewModel.mMapDetailData.value?.issues!!

        if (issues.contains(displayIssue)) {
            viewBinding.eventNumber.visibility = View.VISIBLE
            viewBinding.eventNumber.text =
                String.format(getString(R.string.event_number), mDisplayIssueIndex + 1, issues.size)
        } else {
            viewBinding.eventNumber.visibility = View.GONE
        }

        viewBinding.eventName.text = marker.title

        driveObj?.let { showRating(displayIssue.eventType, it) }
    }

    /**
     * Maps the event type to that category's star rating on the drive; PHONE_MOVED and TAPPING
     * give 0 for DRIVER_NO_DISTRACTION drives, and TAPPING also needs premium distraction display
     * enabled. Any other type, including null, gives 0, which shows the low bar.
     */
    private fun showRating(type: MapEventType?, driveObj: DriveObj) {
        val rating: Float = when (type) {
            MapEventType.PHONE_MOVED -> {
                if (FamilyUtils.getEffectiveLabel(driveObj) != UserTransportationMode.DRIVER_NO_DISTRACTION) {
                    driveObj.starRatingPhoneMotion.toFloat()
                } else {
                    0F
                }
            }
            MapEventType.HARD_BRAKE -> driveObj.starRatingBrake.toFloat()
            MapEventType.HARD_ACCEL -> driveObj.starRatingAccel.toFloat()
            MapEventType.HARD_TURN -> driveObj.starRatingTurn.toFloat()
            MapEventType.SPEEDING -> driveObj.starRatingSpeeding.toFloat()
            MapEventType.TAPPING -> {
                if (ConfigUtils.isPremiumDistractionEventsDisplayEnabled(mActivity) && FamilyUtils.getEffectiveLabel(
                        driveObj
                    ) != UserTransportationMode.DRIVER_NO_DISTRACTION
                ) {
                    driveObj.starRatingPhoneMotion.toFloat()
                } else 0F
            }
            else -> 0F
        }

        when {
            // Same thresholds as fillScoreHeader, so the category bar and the drive bar use the
            // same colour bands.
            rating <= DwApp.RATING_LOW -> {
                viewBinding.categoryRatingLow.rating = rating
                viewBinding.categoryRatingLow.visibility = View.VISIBLE
                viewBinding.categoryRating.visibility = View.GONE
                viewBinding.categoryRatingMedium.visibility = View.GONE
            }
            rating <= DwApp.RATING_MEDIUM -> {
                viewBinding.categoryRatingMedium.rating = rating
                viewBinding.categoryRatingMedium.visibility = View.VISIBLE
                viewBinding.categoryRating.visibility = View.GONE
                viewBinding.categoryRatingLow.visibility = View.GONE
            }
            else -> {
                viewBinding.categoryRating.rating = rating
                viewBinding.categoryRating.visibility = View.VISIBLE
                viewBinding.categoryRatingLow.visibility = View.GONE
                viewBinding.categoryRatingMedium.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the summary, footer and overlay, swaps the up indicator for an arrow, and sets up the
     * event panel and arrows. The issues list is read once here, so the arrow listeners keep this
     * snapshot until interactive mode is entered again.
     */
    private fun startInteractiveMode(driveObj: DriveObj) {
        if (mIsInteractiveMode) return
        CLog.v(TAG, "startInteractiveMode")

        mIsInteractiveMode = true
        val actionBar = mActivity.supportActionBar

        val backArrow = ContextCompat.getDrawable(mActivity, R.drawable.ic_actionbar_arrow_up)?.run {
            TripUtils.getTintedDrawable(mActivity, this, ContextCompat.getColor(mActivity, R.color.Dark_Base))
        }
        actionBar!!.setHomeAsUpIndicator(backArrow)
        viewBinding.mapFooterAnimated.visibility = View.GONE
        viewBinding.transparentOverlay.visibility = View.GONE
        viewBinding.mapTripSummaryContainer.visibility = View.GONE

        val issues = mapViewModel.mMapDetailData.value?.issues
        val isSafetyObject = FamilyUtils.getEffectiveLabel(driveObj) == UserTransportationMode.DRIVER_NO_DISTRACTION
        val driveScore = if (isSafetyObject) driveObj.passengerStarRating else driveObj.starRating
        // mBreakdownAdapter is only consulted when the drive has issues, because && skips the call
        // otherwise.
        val driveHasIssues = mapViewModel.mMapDetailData.value != null && issues != null && issues.isNotEmpty()
        val hideDetailsOnEventPopUp = driveHasIssues && mBreakdownAdapter.shouldHideInteractiveView(
            driveScore,
            issues!!.size
        )

        // Disable event display panel if either rating is off or suppress all events is on
        if (!mShouldSuppressAllEvents && !hideDetailsOnEventPopUp) {
            viewBinding.driveEventInfoContainer.visibility = View.VISIBLE
            viewBinding.driveEventInfoContainer.bringToFront()
        }
        viewBinding.nextMarkerArrow.bringToFront()
        viewBinding.prevMarkerArrow.bringToFront()
        viewBinding.nextMarkerArrow.setOnClickListener {
            // Next wraps from the last issue to the first; with 3 issues, index 2 goes to 0.
            if (++mDisplayIssueIndex >= issues!!.size) {
                mDisplayIssueIndex = 0
            }
            showIssue(issues[mDisplayIssueIndex], driveObj)
            zoomToIssue(issues[mDisplayIssueIndex], mMap!!)
        }
        viewBinding.prevMarkerArrow.setOnClickListener {
            // Previous wraps from the first issue to the last; with 3 issues, index 0 goes to 2.
            if (--mDisplayIssueIndex < 0) {
                mDisplayIssueIndex = issues!!.size - 1
            }
            showIssue(issues!![mDisplayIssueIndex], driveObj)
            zoomToIssue(issues[mDisplayIssueIndex], mMap!!)
        }

        // Tapping the event info leaves interactive mode
        viewBinding.driveEventInfo.setOnClickListener{ stopInteractiveMode() }

        // Button to re-center the map on the drive
        viewBinding.centerMapButton.visibility = View.VISIBLE
    }

    /**
     * Restores the summary view: hamburger indicator, footer, overlay and summary shown, event
     * panel and center button hidden, and gestures off so the overlay again catches the next tap.
     */
    private fun stopInteractiveMode() {
        if (!mIsInteractiveMode) return
        CLog.v(TAG, "stopInteractiveMode")

        val actionBar = mActivity.supportActionBar

        val backArrow = ContextCompat.getDrawable(mActivity, R.drawable.ic_actionbar_hamburger_menu)?.run {
            TripUtils.getTintedDrawable(mActivity, this, ContextCompat.getColor(mActivity, R.color.Dark_Base))
        }
        actionBar!!.setHomeAsUpIndicator(backArrow)

        mIsInteractiveMode = false
        viewBinding.mapFooterAnimated.visibility = View.VISIBLE
        viewBinding.transparentOverlay.visibility = View.VISIBLE
        viewBinding.mapTripSummaryContainer.visibility = View.VISIBLE
        // The click listener is removed so a hidden panel cannot trigger a second exit.
        viewBinding.driveEventInfo.setOnClickListener( null)
        viewBinding.driveEventInfoContainer.visibility = View.GONE
        viewBinding.centerMapButton.visibility = View.GONE
        disableGestures(mMap!!)
        viewBinding.mapFooterAnimated.visibility = View.VISIBLE
    }

    /**
     * null redisplays the current drive, true moves to the next and false to the previous; callers
     * check the bounds first. The position is only committed when the drive at the new index is
     * non-null.
     */
    private fun updateDriveUI(direction: Boolean?) {
        val newPointer =
            if (direction != null) if (direction) mAdapterPosition + 1 else mAdapterPosition - 1
            else mAdapterPosition

        if (mDriveList!!.isNotEmpty()) {
            // Header, breakdown and summary fill synchronously, while the map redraw waits for the
            // view model's flow.
            val driveObj: DriveObj? = mDriveList?.get(newPointer)
            driveObj?.let {
                mAdapterPosition = newPointer
                setActionBarTitle(driveObj)
                getLocationTimeDuration(driveObj)
                fillScoreHeader(driveObj)
                fillScoreBreakdown(driveObj)

                // Each emitted result is passed on; a flow error is only logged, so the map keeps
                // whatever it showed before.
                viewLifecycleOwner.lifecycleScope.launch {
                    mapViewModel.getMapScoreData(driveObj, mActivity)
                        .catch { e ->
                            CLog.e(TAG, "Unable to generate map data", e)
                        }.collect {
                            updateWithResult(it, driveObj)
                        }
                }
            }
            // set the score label for a drive or a non-drive
            setTripScoreTripLabel(driveObj)
        }
        // The navigation arrows are evaluated against mAdapterPosition after the new pointer
        // above is applied.
        checkNavigationTrip()
    }

    /**
     * Only a Success result redraws the map; any other result leaves the map as it is.
     */
    private fun updateWithResult(result: CommonResult<String, String>, obj: DriveObj) = when(result) {
        is CommonResult.Success -> UpdateMap(obj)
        else -> {}
    }

    /**
     * Pans to an issue's marker and, once the camera settles near it, hides that marker's info
     * window. Positions are compared after cutting them to two decimals, so 37.4219 and 37.4225
     * both give 3742 and count as the same place.
     */
    fun zoomToIssue(issue: DisplayIssue, gMap: GoogleMap) {
        val clickedMarker = issue.marker
        val latLng = clickedMarker.position
        val lat = (latLng.latitude * 100).toInt()
        val lng = (latLng.longitude * 100).toInt()

        // A map holds one idle listener, so each call replaces the listener of the previous one.
        gMap.setOnCameraIdleListener {
            // Once the camera has settled on the issue's position, stop listening and
            // update the marker's info window
            val target = gMap.cameraPosition.target
            val camLat = (target.latitude * 100).toInt()
            val camLng = (target.longitude * 100).toInt()

            if (camLat == lat && camLng == lng) {
                // The listener removes itself on a match; idle events short of the target leave it
                // in place.
                gMap.setOnCameraIdleListener(null)
                getMarker(issue.marker)?.hideInfoWindow()
            }
        }
        gMap.animateCamera(
            CameraUpdateFactory.newLatLng(clickedMarker.position),
            CAMERA_SCROLL_QUICK,
            null
        )
    }

    companion object {
        const val TAG = "FSMemberMapFragment"

        @JvmStatic
        fun newInstance() : FSMemberMapFragment {
            val fragment = FSMemberMapFragment()
            CLog.v(TAG, "FSMemberMapFragment newInstance")
            return fragment
        }
    }
}
