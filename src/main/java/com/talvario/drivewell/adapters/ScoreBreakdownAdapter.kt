package com.talvario.drivewell.adapters

import android.content.Context
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import com.talvario.drivewell.R
import com.talvario.drivewell.api.pojo.DriveDetailsNew
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.managers.SummaryManager
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.types.MapEventType
import com.talvario.sdk.types.ProcessedTripSummary
import com.talvario.sdk.types.UserTransportationMode

/**
 * Fills the score breakdown rows of the trip details screen for one trip: the star ratings of the
 * trip summary, and, once the trip's stored details are known, the event counts and times of the
 * configured event and time rows. Same rows and rating bands as the family-sharing breakdown.
 */
class ScoreBreakdownAdapter(
    context: Context,
    val trip: ProcessedTripSummary,
    val summaryManager: SummaryManager?
) : BaseScoreBreakdownAdapter(context) {

    private val label: UserTransportationMode =
        (context.applicationContext as DwApplication).model.tripManager.getEffectiveLabel(trip)
    private val isTwScoring: Boolean =
        (context.applicationContext as DwApplication).model.accountManager.isTwScoring
    private var driveDetails: DriveDetailsNew? = null

    init {
        this.showMiles = Utils.isMilesPreferred()
    }

    /**
     * The row view must contain the title, the three rating bars and the not-available label. A
     * negative score shows the label.
     */
    override fun fillView(rowView: View, titleId: Int, scoreValue: Float) {
        (rowView.findViewById<View>(R.id.scoreBreakdownRow_title) as TextView).text = mContext.getString(titleId)
        val ratingStar = rowView.findViewById<View>(R.id.scoreBreakdownRow_ratingStar) as RatingBar
        val ratingSmiley = rowView.findViewById<View>(R.id.scoreBreakdownRow_ratingSmiley) as RatingBar
        val ratingMeh = rowView.findViewById<View>(R.id.scoreBreakdownRow_ratingMeh) as RatingBar
        val notAvailable = rowView.findViewById<View>(R.id.scoreBreakdownRow_notAvailable) as TextView
        ratingStar.visibility = View.INVISIBLE
        ratingSmiley.visibility = View.INVISIBLE
        ratingMeh.visibility = View.INVISIBLE
        notAvailable.visibility = View.INVISIBLE
        if (Utils.isTransportationLabelNonDriving(label)) {
            // A trip not driven is not scored: the smiley bar at zero.
            ratingSmiley.rating = 0f
            ratingSmiley.visibility = View.VISIBLE
        } else if (scoreValue < 0) {
            notAvailable.visibility = View.VISIBLE
        } else if (scoreValue <= DwApp.RATING_LOW) {
            ratingSmiley.rating = scoreValue
            ratingSmiley.visibility = View.VISIBLE
        } else if (scoreValue <= DwApp.RATING_MEDIUM) {
            ratingMeh.rating = scoreValue
            ratingMeh.visibility = View.VISIBLE
        } else {
            ratingStar.rating = scoreValue
            ratingStar.visibility = View.VISIBLE
        }
    }

    /**
     * The default rows: TW scoring has three (night, smoothness, roads: from the stored details),
     * other scoring five (brake, accel, turn, speeding, phone).
     */
    fun fillViews(parent: View) {
        if (isTwScoring) {
            val drive = driveDetails?.driveV1
            fillView(parent.findViewById(R.id.scoreBreakdownRow1), R.string.trip_details_score_night, drive?.starRatingNight ?: -1f)
            fillView(parent.findViewById(R.id.scoreBreakdownRow2), R.string.trip_details_score_smoothness, drive?.starRatingSmoothness ?: -1f)
            fillView(parent.findViewById(R.id.scoreBreakdownRow3), R.string.trip_details_score_roads, drive?.starRatingRoads ?: -1f)
            parent.findViewById<View>(R.id.scoreBreakdownRow4).visibility = View.GONE
            parent.findViewById<View>(R.id.scoreBreakdownRow5).visibility = View.GONE
        } else {
            fillView(parent.findViewById(R.id.scoreBreakdownRow1), R.string.trip_details_score_brake, trip.starRatingBrake)
            fillView(parent.findViewById(R.id.scoreBreakdownRow2), R.string.trip_details_score_accel, trip.starRatingAccel)
            fillView(parent.findViewById(R.id.scoreBreakdownRow3), R.string.trip_details_score_turn, trip.starRatingTurn)
            fillView(parent.findViewById(R.id.scoreBreakdownRow4), R.string.trip_details_score_speeding, trip.starRatingSpeeding)
            fillView(
                parent.findViewById(R.id.scoreBreakdownRow5),
                if (isPremiumDistractionEventsEnabled) R.string.trip_details_score_phone_use else R.string.trip_details_score_notouch,
                scoreValue(SCORE_PHONE_DISTRACTION)
            )
        }
    }

    /**
     * The stored details of the trip arrived (or changed): the event and time rows show their
     * figures in place of "not available"; with the default rows the TW rows are filled again.
     */
    fun updateWithDriveDetails(parent: View?, details: DriveDetailsNew?) {
        driveDetails = details
        if (details == null) {
            return
        }
        if (viewsByType.isEmpty()) {
            if (parent != null && isTwScoring) {
                fillViews(parent)
            }
            return
        }
        for ((type, row) in viewsByType) {
            val text = metricText(type, details) ?: continue
            val notAvailable = row.findViewById<View>(R.id.scoreBreakdownRow_notAvailable) as TextView
            notAvailable.text = text
            notAvailable.visibility = View.VISIBLE
        }
    }

    /** A metric id's score; unknown ids, and event or time rows, give -1 (not available). */
    override fun scoreValue(scoreType: String?): Float {
        return when (scoreType) {
            SCORE_BRAKING -> trip.starRatingBrake
            SCORE_ACCELERATION -> trip.starRatingAccel
            SCORE_CORNERING -> trip.starRatingTurn
            SCORE_SPEEDING -> trip.starRatingSpeeding
            // A trip whose phone was used by a passenger has no phone score of its own.
            SCORE_PHONE_DISTRACTION -> if (label == UserTransportationMode.DRIVER_NO_DISTRACTION) 0f else trip.starRatingPhoneMotion
            SCORE_OVERALL -> if (label == UserTransportationMode.DRIVER_NO_DISTRACTION) trip.passengerStarRating else trip.starRating
            else -> -1f
        }
    }

    /** The figure of an event or time row from the stored events; null for other rows. */
    private fun metricText(scoreType: String, details: DriveDetailsNew): String? {
        val events = details.eventsList ?: emptyList()
        val eventType = when (scoreType) {
            EVENTS_BRAKING -> MapEventType.HARD_BRAKE
            EVENTS_ACCELERATION -> MapEventType.HARD_ACCEL
            EVENTS_CORNERING -> MapEventType.HARD_TURN
            EVENTS_SPEEDING -> MapEventType.SPEEDING
            EVENTS_PHONE_DISTRACTION -> MapEventType.PHONE_MOVED
            EVENTS_PHONE_HANDHELD_CALL -> MapEventType.CALLING
            EVENTS_PHONE_TAPPING -> MapEventType.TAPPING
            else -> null
        }
        if (eventType != null) {
            return events.count { it.mapEventType == eventType }.toString()
        }
        val timedType = when (scoreType) {
            TIME_SPEEDING -> MapEventType.SPEEDING
            TIME_PHONE_DISTRACTION -> MapEventType.PHONE_MOVED
            TIME_PHONE_HANDHELD_CALL -> MapEventType.CALLING
            TIME_PHONE_TAPPING -> MapEventType.TAPPING
            else -> null
        }
        val minutes: Int = when {
            timedType != null -> Math.round(events.filter { it.mapEventType == timedType }.sumOf { it.durationSec.toDouble() } / 60).toInt()
            scoreType == TIME_DRIVING && trip.start?.ts != null && trip.end?.ts != null ->
                ((trip.end.ts.time - trip.start.ts.time) / 60000L).toInt()
            else -> return null
        }
        return mContext.resources.getQuantityString(R.plurals.trip_duration_minutes, minutes, minutes)
    }
}
