/*
 * Builds the map overlay for one family-shared drive: markers for its start, its end and each
 * reported event, coloured line groups for the route and for speeding, distraction and estimated
 * stretches, and a bounding box around all waypoints. getMapScoreData is the entry point. It
 * returns a cold flow, and each collection runs on the IO dispatcher. A run first reloads popup
 * and display settings from config into the view model's fields, then builds markers through
 * getMarker and line groups through MultiLineSegment, publishes a MapDetailData to mMapDetailData,
 * and emits a result. getMarker and its helpers read those config fields, so they depend on
 * getMapScoreData having refreshed them first. MultiLineSegment.addToMap turns each stored point
 * list into a polyline on a GoogleMap.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import androidx.lifecycle.ViewModel
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.TripUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.BoundingBox
import com.talvario.sdk.types.MapEventType
import com.talvario.sdk.types.MapPrimaryLineType
import com.talvario.sdk.types.MapSecondaryLineType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.text.DateFormat
import java.util.Locale

/**
 * Holds per-instance state. The three config fields below are overwritten each time
 * getMapScoreData is collected.
 */
class FSMapViewModel : ViewModel() {

    /**
     * Used only by flowOn at the end of getMapScoreData, so marker and line building runs off the
     * collector's thread.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Stays null until the first non-null drive has been processed.
     */
    private val _mMapDetailData = MutableStateFlow<MapDetailData?>(null)
    /**
     * Exposes the same MutableStateFlow instance rather than a read-only view, so holders of it
     * can also assign values.
     */
    val mMapDetailData = _mMapDetailData

    /**
     * When false, PHONE_MOVED and TAPPING markers get a distraction title from TripUtils and no
     * detailed summary.
     */
    private var isPremiumDistractionEventsDisplayEnabled = false
    /**
     * When true, speeding popups use the format that takes one speed and unit instead of two.
     */
    private var showSpeedingPopupWithoutSpeedLimit = false
    /**
     * Raw event codes whose popups show the hide header instead of details. The code -1 in this
     * set also blocks the speed fallback summary in getMarker.
     */
    private val tripEventsToHideDetailsInPopup = HashSet<Int>()

    companion object {
        // Slots of the lines array built in getMapScoreData. The route slot is replaced by one
        // full-route segment, and the others collect points waypoint by waypoint.
        const val ROUTE_INDEX = 0
        const val DISTRACTION_INDEX = 1
        const val SPEEDING_INDEX = 2
        const val ESTIMATED_INDEX = 3
        // Size of the lines array, so it must stay one above the highest slot index.
        const val LINE_SEGMENT_TYPES = 4
    }

    /**
     * Result bundle published through mMapDetailData. It is inner, so each instance keeps a
     * reference to the view model. Its fields are vars because getMapScoreData creates it empty
     * and assigns each part at the end.
     */
    inner class MapDetailData(
        var markers: List<MarkerOptions>,
        var issues: List<DisplayIssue>,
        var lines: Array<MultiLineSegment>,
        var boundingBox: BoundingBox,
    )

    /**
     * One displayed event paired with its marker. getMapScoreData creates these with magnitude 1.0
     * and orders the list by ts.
     */
    inner class DisplayIssue(
        val eventType:MapEventType,
        val ts: Long,
        var marker: MarkerOptions,
        var magnitude: Double ,
    ) : Comparable<DisplayIssue> {

        var rawEventType: Int? = null

        /**
         * Replaces marker and magnitude together; eventType and ts stay fixed.
         */
        fun set(marker: MarkerOptions, magnitude: Double) {
            this.marker = marker
            this.magnitude = magnitude
        }

        // Sorts the issues in descending order of magnitude
        override operator fun compareTo(other: DisplayIssue): Int {
            // reverse order
            if (magnitude > other.magnitude)
                return -1
            else if (magnitude == other.magnitude)
                return 0
            else
                return 1
        }

        /**
         * Equality looks only at marker and eventType; ts and magnitude are ignored.
         */
        override fun equals(other: Any?): Boolean {
            val issue = other as DisplayIssue
            return marker == issue.marker && eventType == issue.eventType
        }
    }

    /**
     * Maps raw integer codes to MapEventType. Codes 1 and 6 both become PHONE_MOVED. Any other
     * code is logged and yields UNKNOWN, which getMarker turns into no marker.
     */
    private fun getEventType(event: DriveObj.Event): MapEventType {
        return when (event.getEventType()) {
            7 -> MapEventType.CALLING
            4 -> MapEventType.HARD_ACCEL
            2 -> MapEventType.HARD_BRAKE
            3 -> MapEventType.HARD_TURN
            8 -> MapEventType.TAPPING
            1 -> MapEventType.PHONE_MOVED
            5 -> MapEventType.SPEEDING
            6 -> MapEventType.PHONE_MOVED
            else -> {
                CLog.i("FSMapViewModel", "unrecognized Event type returned = "+event.getEventType())
                MapEventType.UNKNOWN
            }
        }
    }

    /**
     * Builds the speeding popup text. It uses the hide header when SPEEDING is in the hidden set;
     * otherwise showSpeedingPopupWithoutSpeedLimit picks the two-speed or the one-speed format.
     * Speeds are rounded to whole numbers with Math.round, for example 64.5 becomes 65.
     */
    private fun getFormattedSpeedingString(
        date: String,
        eventSpeedMph: Double,
        maxSpeedKph: Double,
        speedUnitPref: String,
        activity: DwApp
    ): String {
        if (shouldHideDetailsInTripEventPopup(MapEventType.SPEEDING)) {
            return String.format(activity.getString(R.string.map_popup_eventhide_header), date)
        } else if (!showSpeedingPopupWithoutSpeedLimit) {
            return String.format(
                Locale.getDefault(), activity.getString(R.string.map_popup_speeding_header), date,
                Math.round(eventSpeedMph).toInt(), speedUnitPref, Math.round(maxSpeedKph).toInt(), speedUnitPref
            )
        } else {
            return String.format(
                Locale.getDefault(),
                activity.getString(R.string.map_popup_speeding_header_withoutlimit),
                date,
                Math.round(maxSpeedKph).toInt(),
                speedUnitPref
            )
        }
    }

    /**
     * Builds the marker for one event, or returns null when its type has no branch. Speeds arrive
     * in km/h and are converted once up front, so every branch formats them in the user's unit.
     * The title, summary snippet and icon are chosen per type, and an empty summary falls back to
     * a generic speed or hide text.
     */
    private fun getMarker(event: DriveObj.Event, app: DwApp): MarkerOptions? {

        // events marked on the map are in metric units:
        val value = event.getSpeedKmh() ?: -1.0
        // A missing speed becomes -1.0, and a missing limit falls back to that speed. A negative
        // dispValue later selects the hide header in the fallback summary.
        val maxSpeed = event.getSpeedlimitkmh() ?: value
        var deltaV = event.getSpeedDeltaKmh()

        // convert if neccessary
        var dispValue = value
        var dispMaxSpeed = maxSpeed
        var speedUnitPref = app.getString(R.string.speedUnit)
        // Multiplying by 0.621371 converts km/h to mph, for example 100 km/h becomes 62.1371. The
        // -1.0 placeholder becomes -0.621371, which is still negative, so the fallback check below
        // still works.
        if (app.isMilesPreferred()) {
            deltaV = if (deltaV != null) deltaV * 0.621371f else null
            dispValue = value * 0.621371
            speedUnitPref = app.getString(R.string.speedUnitImperial)
            dispMaxSpeed = maxSpeed * 0.621371f
        }

        // Short time-of-day text in the default locale; it is the first format argument of every
        // summary.
        val date = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(event.getTs())

        // default values in case not recognized or something
        var color = R.drawable.linepoint_blue
        var titleString = R.string.trip_event_title
        var summaryString = ""

        val type = getEventType(event)

        // Change fields based on event type
        when (type) {

            // Summary precedence: hide header if configured; else speed change over a duration
            // when deltaV is present and nonzero; else value divided by standard gravity 9.80665,
            // with the duration, when both are set and positive. If none apply, the summary stays
            // empty and the fallback below fills it. A severe event gets the wild title.
            MapEventType.HARD_ACCEL -> {
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_ACCEL)) {
                    summaryString = String.format(app.getString(R.string.map_popup_eventhide_header), date)
                } else if (deltaV != null && deltaV != 0f && event.getDurationForSpeedDeltaSec()!! >= 0) {
                    summaryString = String.format(app.getString(R.string.map_popup_speeddiff_header), date, deltaV, speedUnitPref, event.getDurationForSpeedDeltaSec())
                } else if (event.getValue() != 0.0 && event.getDurationSec() != null && event.getDurationSec()!! > 0) {
                    summaryString = String.format(app.getString(R.string.map_popup_accel_header), date, event.getValue() / 9.80665, event.getDurationSec())
                }

                color = R.drawable.linepoint_hardaccel
                titleString = if (event.getSevere()) R.string.map_popup_wildaccel_title else R.string.map_popup_hardaccel_title
            }


            // Same order as HARD_ACCEL but with the braking string. Here the speed-change case
            // needs a strictly positive duration, where acceleration also accepts zero.
            MapEventType.HARD_BRAKE -> {
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_BRAKE)) {
                    summaryString = String.format(app.getString(R.string.map_popup_eventhide_header), date)
                } else if (deltaV != null && deltaV != 0f && event.getDurationForSpeedDeltaSec()!! > 0) {
                    summaryString = String.format(app.getString(R.string.map_popup_speeddiff_brake_header), date, deltaV, speedUnitPref, event.getDurationForSpeedDeltaSec())
                } else if (event.getValue() != 0.0 && event.getDurationSec() != null && event.getDurationSec()!! > 0) {
                    summaryString = String.format(app.getString(R.string.map_popup_accel_header), date, event.getValue() / 9.80665, event.getDurationSec())
                }

                color = R.drawable.linepoint_hardbrake
                titleString = if (event.getSevere()) R.string.map_popup_wildbrake_title else R.string.map_popup_hardbrake_title
            }

            // The turn summary needs a nonzero turn rate and a positive displayed speed, since
            // both appear in the string.
            MapEventType.HARD_TURN -> {
                if (shouldHideDetailsInTripEventPopup(MapEventType.HARD_TURN)) {
                    summaryString = String.format(app.getString(R.string.map_popup_eventhide_header), date)
                } else if (event.getTurnDps() != null && event.getTurnDps() != 0f && dispValue > 0) {
                    summaryString = String.format(app.getString(R.string.map_popup_turn_header), date, event.getTurnDps(), dispValue, speedUnitPref)
                } else if (event.getValue() != 0.0 && event.getDurationSec() != null && event.getDurationSec()!! > 0) {
                    summaryString = String.format(app.getString(R.string.map_popup_accel_header), date, event.getValue() / 9.80665, event.getDurationSec())
                }

                color = R.drawable.linepoint_hardcornering
                titleString = if (event.getSevere()) R.string.map_popup_wildturn_title else R.string.map_popup_hardturn_title
            }

            // Color is not changed, so speeding markers keep the default blue icon.
            MapEventType.SPEEDING -> {
                summaryString = getFormattedSpeedingString(date, dispMaxSpeed, dispValue, speedUnitPref, app)
                titleString = R.string.map_popup_speeding_title
            }

            // With premium display off, only the title changes and the summary comes from the
            // fallback. With it on, TripUtils builds the summary and gets the hide flag to choose
            // between details and hide text, while the title stays the default.
            MapEventType.PHONE_MOVED -> {
                if (isPremiumDistractionEventsDisplayEnabled == false) {
                    titleString = TripUtils.getDistractionTitle(type)
                } else {
                    summaryString = TripUtils.getFormattedDistractionString(
                        app, date, dispValue, speedUnitPref,
                        app.getString(R.string.map_popup_distracted_motion),
                        shouldHideDetailsInTripEventPopup(MapEventType.PHONE_MOVED)
                    )
                }
            }

            // The icon depends on the client config flag should_show_trip_event_actions. The
            // summary stays empty, so the fallback below applies.
            MapEventType.CALLING -> {
                val shouldShowActions = DwApplication.mClientConfigManager.getBoolean(app.getString(R.string.should_show_trip_event_actions))
                color = if (shouldShowActions) R.drawable.linepoint_calling else R.drawable.linepoint_phonehandling
                titleString = R.string.map_popup_calling_title
            }

            // Same premium split as PHONE_MOVED, but the icon starts as phone handling and
            // switches to texting when the config flag is set.
            MapEventType.TAPPING -> {
                color = R.drawable.linepoint_phonehandling

                if (isPremiumDistractionEventsDisplayEnabled == false) {
                    titleString = TripUtils.getDistractionTitle(type)
                }

                if (isPremiumDistractionEventsDisplayEnabled) {
                    summaryString = TripUtils.getFormattedDistractionString(
                        app, date, dispValue, speedUnitPref,
                        app.getString(R.string.map_popup_distracted_texting),
                        shouldHideDetailsInTripEventPopup(MapEventType.TAPPING)
                    )
                }

                val shouldShowActions = DwApplication.mClientConfigManager.getBoolean(app.getString(R.string.should_show_trip_event_actions))
                if (shouldShowActions) {
                    color = R.drawable.linepoint_texting
                }
            }

            else -> {
                // Any other type, including UNKNOWN, is logged and gives no marker, so
                // getMapScoreData adds neither a marker nor an issue for it.
                CLog.w("FSMapViewModel", "unknown event type $type $event")
                return null
            }
        }

        // Fallback: 50 km/h, with -1 not in the hidden set, gives the with-speed header showing
        // 50.0. A missing speed (-1.0), or -1 in the set, gives the hide header.
        if (summaryString.isEmpty()) {
            if (dispValue >= 0 && -1 !in tripEventsToHideDetailsInPopup) {
                summaryString = String.format(app.getString(R.string.map_popup_withspeed_header), date, dispValue, speedUnitPref)
            } else {
                summaryString = String.format(app.getString(R.string.map_popup_eventhide_header), date)
            }
        }

        // The anchor (0.5, 1.0) puts the bottom centre of the icon on the event position.
        return MarkerOptions().apply {
            position(LatLng(event.getLat(), event.getLon()))
            title(app.getString(titleString))
            snippet(summaryString)
            this.anchor(0.5f, 1.0f)
            this.icon(BitmapDescriptorFactory.fromResource(color))
        }
    }

    /**
     * Collects the points of one line category into separate polylines that share one colour and
     * width. add extends the current polyline only when its index is exactly one past the previous
     * one; otherwise it starts a new list. For example, add(3,a), add(4,b), add(6,c) gives
     * [[a,b],[c]].
     */
    class MultiLineSegment {
        /**
         * line is the list being extended, always the last element of lines once set. index is the
         * last waypoint index added, or -1 before the first.
         */
        var line: MutableList<LatLng>? = null
        var index = -1
        var lines = mutableListOf<List<LatLng>>()
        var mColor = 0
        var mWidth = 0
        var zIndex = 10
        fun add(index: Int, position: LatLng) {
            // Repeating the same index also starts a new list. Speeding at waypoints 3, 4 and 5
            // adds (3,p3),(4,p4) in iteration 3; then (4,p4) in iteration 4 opens a new list,
            // giving [p3,p4],[p4,p5].
            if (line == null || index != this.index + 1) {
                line = mutableListOf()
                lines.add(line!!)
            }
            line!!.add(position)
            this.index = index
        }

        /**
         * Appends a finished list as its own polyline and leaves line and index untouched.
         */
        fun addLine(line: List<LatLng>) {
            lines.add(line)
        }

        /**
         * Iterates over a copy of lines and builds one polyline per stored list, each with mColor
         * and mWidth; the width is converted to Float.
         */
        fun addToMap(map: GoogleMap) {
            val copyLines = ArrayList(lines)
            for (line in copyLines) {
                val polyLineOptions = PolylineOptions()
                polyLineOptions.color(mColor)
                polyLineOptions.width(mWidth.toFloat())
                for (ll in line) {
                    polyLineOptions.add(ll)
                }
                map.addPolyline(polyLineOptions)
            }
        }

        /**
         * mColor and mWidth stay 0 until set.
         */
        fun setColor(color_: Int) {
            mColor = color_
        }

        fun setWidth(width_: Int) {
            mWidth = width_
        }

        fun setzIndex(index: Int) {
            zIndex = index
        }
    }

    /**
     * Checks the configured set against the raw code that TripUtils gives for the type.
     */
    private fun shouldHideDetailsInTripEventPopup(type: MapEventType): Boolean {
        return tripEventsToHideDetailsInPopup.contains(TripUtils.getRawEventType(type))
    }

    /**
     * Emits Success("GENERATED") after publishing the data, or Error when drive is null; in that
     * case mMapDetailData keeps its previous value. Nothing runs until the flow is collected, and
     * each collection rebuilds everything.
     */
    fun getMapScoreData(drive: DriveObj?, mActivity: DwApp) = flow {

        val mapDetailData = MapDetailData(listOf(), listOf(), arrayOf() ,BoundingBox(0f, 0f, 0f, 0f))
        val markers = mutableListOf<MarkerOptions>()
        val issues = mutableListOf<DisplayIssue>()
        // Four fresh segments per run; the route slot is overwritten later.
        val lines = Array(LINE_SEGMENT_TYPES) { MultiLineSegment() }

        // Bounds start at 0 and are reset from the first waypoint; with no waypoints they stay at
        // 0.
        var minLat = 0.0
        var maxLat = 0.0
        var minLon = 0.0
        var maxLon = 0.0
        val routeLine = MultiLineSegment()

        // Load from config which events hide details in their popups
        tripEventsToHideDetailsInPopup.clear()
        // Config must load before the event loop, because getMarker reads these fields. Clearing
        // first drops codes left from a previous run.
        tripEventsToHideDetailsInPopup.addAll(ConfigUtils.tripEventsToHideDetailsInPopup(mActivity))
        showSpeedingPopupWithoutSpeedLimit = ConfigUtils.shouldShowSpeedingPopupWithoutSpeedLimit(mActivity)
        isPremiumDistractionEventsDisplayEnabled = ConfigUtils.isPremiumDistractionEventsDisplayEnabled(mActivity)

        if (drive != null) {
            val driveStart = LatLng(drive.getStart().getLat(), drive.getStart().getLon())
            val driveEnd = LatLng(drive.getEnd().getLat(), drive.getEnd().getLon())

            // add the drive start and end markers
            val date = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(drive.getStart().getTs())
            // Start and end markers come first in markers and get no DisplayIssue, so issues hold
            // only event markers.
            markers += MarkerOptions().apply {
                position(driveStart)
                title(mActivity.getString(R.string.map_popup_drivestart_title))
                snippet(date)
                this.anchor(0.5f, 1.0f)
                this.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_drivestart_bitmap))
            }

            markers += MarkerOptions().apply {
                position(driveEnd)
                title(mActivity.getString(R.string.map_popup_driveend_title))
                snippet(DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(drive.getEnd().getTs()))
                this.anchor(0.5f, 1.0f)
                this.icon(BitmapDescriptorFactory.fromResource(R.drawable.linepoint_drivefinish))
            }

            // Add the event markers
            if (drive.getEvents().isNotEmpty()) {

                for (event in drive.getEvents()) {
                    // Events that TripUtils suppresses get neither a marker nor an issue, and so
                    // does any event for which getMarker returns null.
                    if (TripUtils.shouldSuppressEvent(mActivity, event.getEventType())) {
                        continue
                    }

                    val newMarkerOptions = getMarker(event, mActivity)
                    if (newMarkerOptions != null) {
                        val type = getEventType(event)
                        markers += newMarkerOptions
                        // Magnitude is fixed at 1.0, so compareTo returns 0 between any two
                        // issues; ordering comes from the ts sort below.
                        issues += DisplayIssue(type, event.getTs().time, newMarkerOptions, 1.0)
                    }
                }
            }

            // generate the entire point list and add the lines and the polyline
            val pointList = mutableListOf<LatLng>()

            // Lines are drawn from this merged list, and index is the position in it, used for
            // neighbour lookups.
            val allWaypoints = TripUtils.mergeFamilyEventsIntoWaypointsV1(drive.getWaypoints(), drive.getEvents())

            val waypointsRange = allWaypoints
            var index = 0
            for (w in waypointsRange) {

                val wp = w
                // The first waypoint seeds all four bounds, so the box covers only real points.
                if (index == 0) {
                    minLat = wp.getLat()
                    maxLat = wp.getLat()
                    minLon = wp.getLon()
                    maxLon = wp.getLon()
                }

                if (wp.getLat() > maxLat) {
                    maxLat = wp.getLat()
                }
                if (wp.getLat() < minLat) {
                    minLat = wp.getLat()
                }
                if (wp.getLon() < minLon) {
                    minLon = wp.getLon()
                }
                if (wp.getLon() > maxLon) {
                    maxLon = wp.getLon()
                }

                val ll = LatLng(wp.getLat(), wp.getLon())
                pointList.add(ll)

                // Display codes are converted to an IntArray for TripUtils; null codes are passed
                // as null.
                val dispCodes = if (wp.getDisplayCode() != null)
                        wp.getDisplayCode().map { it.toInt() }.toIntArray()
                    else
                        null

                val isScaled = TripUtils.isSpeedingScaled(wp.getMaxSpeedKmh(), wp.getSpeedLimitKmh())
                val isPrepended = wp.getPrepended()
                val primaryLineType = TripUtils.getPrimaryLineType(dispCodes, isScaled, isPrepended)
                val secondaryLineType = TripUtils.getSecondaryLineType(dispCodes, wp.getPhonemotion())

                //////////////// SPEEDING
                if (TripUtils.isSpeedingEventLineType(primaryLineType) && !TripUtils.shouldSuppressEvent(
                        mActivity,
                        TripUtils.getRawEventType(MapEventType.SPEEDING)
                    )
                ) {
                    lines[SPEEDING_INDEX].add(index, ll)
                    // Since speeding drawing happens at N to N+1th (versus for distraction, which
                    // starts drawing from N (incl) upto N+1th (excl) ) we need to add +1 for the
                    // current index.
                    val nextIndex = index + 1
                    var nextWpDisplayCode: IntArray?
                    var nextPrimayLineType: MapPrimaryLineType?
                    var nextWp: DriveObj.Waypoint? = null
                    // getOrNull returns null past the last waypoint, so the final waypoint adds
                    // only its own point.
                    val followingWp = allWaypoints.getOrNull(nextIndex)
                    if (followingWp != null) {
                        nextWpDisplayCode = if (followingWp.getDisplayCode() != null)
                                followingWp.getDisplayCode().map { it.toInt() }.toIntArray()
                            else
                                null
                        nextPrimayLineType = TripUtils.getPrimaryLineType(
                            nextWpDisplayCode,
                            TripUtils.isSpeedingScaled(followingWp.getMaxSpeedKmh(), followingWp.getSpeedLimitKmh()),
                            followingWp.getPrepended()
                        )
                        if (TripUtils.isSpeedingEventLineType(nextPrimayLineType)) {
                            nextWp = followingWp
                        }
                    }

                    // The next point is added only when the next waypoint is also speeding,
                    // closing the segment at N+1; otherwise the current point stands alone.
                    if (nextWp != null) {
                        val nextLatLng = LatLng(nextWp.getLat(), nextWp.getLon())
                        lines[SPEEDING_INDEX].add(nextIndex, nextLatLng)
                    }
                }

                //////////////// ESTIMATED
                else if (TripUtils.isEstimatedEventLineType(primaryLineType)) {
                    // Reached only when the speeding condition fails, including when speeding is
                    // suppressed, so a waypoint joins at most one of these two lines.
                    lines[ESTIMATED_INDEX].add(index, ll)
                }

                //////////////// DISTRACTION
                if ((TripUtils.isDistractedLineType(secondaryLineType)) && !TripUtils.shouldSuppressEvent(
                        mActivity,
                        TripUtils.getRawEventType(
                            MapEventType.PHONE_MOVED
                        )
                    )
                ) {
                    // Checked separately from the primary type, so a waypoint can join the
                    // distraction line as well as the speeding or estimated line.
                    lines[DISTRACTION_INDEX].add(index, ll)

                    // Determine if we need to draw-until-next-waypoint-type-is-not-distracted
                    val nextIndex = index + 1
                    var nextWpDisplayCode: IntArray?
                    var nextSecondaryLineType: MapSecondaryLineType?
                    var nextWp: DriveObj.Waypoint? = null
                    val followingWp = allWaypoints.getOrNull(nextIndex)
                    if (followingWp != null) {
                        nextWpDisplayCode = if (followingWp.getDisplayCode() != null)
                                followingWp.getDisplayCode().map { it.toInt() }.toIntArray()
                            else
                                null
                        nextSecondaryLineType = TripUtils.getSecondaryLineType(
                            nextWpDisplayCode,
                            followingWp.getPhonemotion()
                        )

                        // Condition since only need to add the next linesegment if still distracted
                        if (TripUtils.isDistractedLineType(nextSecondaryLineType)) {
                            nextWp = followingWp
                        }
                    }
                    // As with speeding, the segment reaches the next waypoint only when that
                    // waypoint is also distracted.
                    if (nextWp != null) {
                        val nextLatLng = LatLng(nextWp.getLat(), nextWp.getLon())
                        lines[DISTRACTION_INDEX].add(nextIndex, nextLatLng)
                    }
                }

                index += 1
            }

            // The route is one polyline through every merged waypoint in order, replacing the
            // empty segment in slot 0.
            routeLine.addLine(pointList)
            lines[ROUTE_INDEX] = routeLine

            // Arguments go in the order min lat, min lon, max lat, max lon, each narrowed to
            // Float.
            val boundingBox = BoundingBox(
                minLat.toFloat(),
                minLon.toFloat(),
                maxLat.toFloat(),
                maxLon.toFloat()
            )

            if (issues.size > 1) {
                // Sorts by ascending timestamp; sortBy is stable, so equal timestamps keep event
                // order.
                issues.sortBy { it.ts }
            }

            mapDetailData.issues = issues
            mapDetailData.markers = markers
            mapDetailData.lines = lines
            mapDetailData.boundingBox = boundingBox

            // Published before the emit, so a collector reacting to Success can already read
            // mMapDetailData.
            _mMapDetailData.value = mapDetailData

            emit(CommonResult.Success("GENERATED"))
        } else {
            emit(CommonResult.Error("Failed to GENERATE"))
        }
    }.flowOn(ioDispatcher)
}
