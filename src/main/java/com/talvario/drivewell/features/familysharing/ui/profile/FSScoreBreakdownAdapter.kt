/*
 * Fills the score breakdown rows of a drive's details with per-category ratings from a DriveObj.
 * fillViews chooses the row set from mIsTwScoring. In that mode it fills night, smoothness and
 * roads in three rows and hides the last two. Otherwise it fills braking, acceleration, cornering,
 * speeding and phone motion in five rows. Each row goes through fillView, which picks a rating bar
 * by score band, or the not-available label for a negative score. scoreValue returns the same
 * ratings by string key, with -1 meaning no score.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.BaseScoreBreakdownAdapter
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.Model
import com.talvario.sdk.types.UserTransportationMode

class FSScoreBreakdownAdapter(val driveObj: DriveObj, val mActivity: DwApp) :
    BaseScoreBreakdownAdapter(mActivity) {

    val mModel: Model = mActivity.model
    val mTrip = driveObj
    /**
     * Read once when the adapter is built, so a later change to the account's scoring mode does
     * not reach this instance; a new adapter is needed.
     */
    val  mIsTwScoring = mModel.accountManager.isTwScoring

    /**
     * Distance display follows the miles preference as it stands at construction.
     */
    init {
        this.showMiles = mActivity.isMilesPreferred()
    }

    private fun scoreIfNull(datum: Float?, fallback: Float): Float {
        return datum ?: fallback
    }

    /**
     * A non-driving effective label wins over the score: the smiley bar shows at zero whatever
     * score is passed. Otherwise bands are checked lowest first. A score at or below
     * DwApp.RATING_LOW uses the smiley bar, at or below DwApp.RATING_MEDIUM the meh bar, and above
     * that the star bar. A negative score shows the not-available text instead.
     */
    override fun fillView(v: View, titleStrRsrc: Int, score: Float) {
        val title = v?.findViewById<View>(R.id.scoreBreakdownRow_title) as TextView
        title.text = mContext.getString(titleStrRsrc)
        val ratingStar = v.findViewById<View>(R.id.scoreBreakdownRow_ratingStar) as RatingBar
        val ratingSmiley = v.findViewById<View>(R.id.scoreBreakdownRow_ratingSmiley) as RatingBar
        val ratingMeh = v.findViewById<View>(R.id.scoreBreakdownRow_ratingMeh) as RatingBar
        val notAvailable = v.findViewById<View>(R.id.scoreBreakdownRow_notAvailable) as TextView

        // The trip's effective label, not the score, decides this case, so a non-driving trip
        // never shows a real rating.
        if (Utils.isTransportationLabelNonDriving(FamilyUtils.getEffectiveLabel(mTrip))) {
            ratingSmiley.rating = 0f
            notAvailable.visibility = View.INVISIBLE
            ratingStar.visibility = View.INVISIBLE
            ratingMeh.visibility = View.INVISIBLE
            ratingSmiley.visibility = View.VISIBLE
        } else if (score >= 0) {
            if (score <= DwApp.RATING_LOW) {
                ratingSmiley.rating = score
                notAvailable.visibility = View.INVISIBLE
                ratingStar.visibility = View.INVISIBLE
                ratingMeh.visibility = View.INVISIBLE
                ratingSmiley.visibility = View.VISIBLE
            } else if (score <= DwApp.RATING_MEDIUM) {
                ratingMeh.rating = score
                notAvailable.visibility = View.INVISIBLE
                ratingStar.visibility = View.INVISIBLE
                ratingMeh.visibility = View.VISIBLE
                ratingSmiley.visibility = View.INVISIBLE
            } else {
                ratingStar.rating = score
                notAvailable.visibility = View.INVISIBLE
                ratingStar.visibility = View.VISIBLE
                ratingMeh.visibility = View.INVISIBLE
                ratingSmiley.visibility = View.INVISIBLE
            }
        } else {
            notAvailable.visibility = View.VISIBLE
            ratingStar.visibility = View.INVISIBLE
        }
    }

    fun fillViews(parent: View) {
        // Three rows in this mode; rows 4 and 5 get GONE so they take no space in the layout.
        if (mIsTwScoring) {
            fillView(
                parent.findViewById(R.id.scoreBreakdownRow1),
                R.string.trip_details_score_night,
                scoreIfNull(mTrip.starRatingNight.toFloat(), -1f)
            )
            fillView(
                parent.findViewById(R.id.scoreBreakdownRow2),
                R.string.trip_details_score_smoothness,
                scoreIfNull(mTrip.starRatingSmoothness.toFloat(), -1f)
            )
            fillView(
                parent.findViewById(R.id.scoreBreakdownRow3),
                R.string.trip_details_score_roads,
                scoreIfNull(mTrip.starRatingRoads.toFloat(), -1f)
            )
            parent.findViewById<View>(R.id.scoreBreakdownRow4).visibility = View.GONE
            parent.findViewById<View>(R.id.scoreBreakdownRow5).visibility = View.GONE
        } else {
            fillView(
                parent.findViewById(R.id.scoreBreakdownRow1),
                R.string.trip_details_score_brake,
                scoreIfNull(mTrip.starRatingBrake.toFloat(), -1f)
            )
            fillView(
                parent.findViewById(R.id.scoreBreakdownRow2),
                R.string.trip_details_score_accel,
                scoreIfNull(mTrip.starRatingAccel.toFloat(), -1f)
            )
            fillView(
                parent.findViewById(R.id.scoreBreakdownRow3),
                R.string.trip_details_score_turn,
                scoreIfNull(mTrip.starRatingTurn.toFloat(), -1f)
            )
            fillView(
                parent.findViewById(R.id.scoreBreakdownRow4),
                R.string.trip_details_score_speeding,
                scoreIfNull(mTrip.starRatingSpeeding.toFloat(), -1f)
            )
            // A trip whose effective label is DRIVER_NO_DISTRACTION has its phone-motion rating
            // forced to 0 instead of read from the trip, the same rule scoreValue applies to the
            // phoneMotion key.
            val starRatingPhoneMotion: Number =
                if (FamilyUtils.getEffectiveLabel(mTrip) === UserTransportationMode.DRIVER_NO_DISTRACTION) 0f
                else mTrip.starRatingPhoneMotion
            // Only the row title depends on isPremiumDistractionEventsEnabled; both branches show
            // the same phone-motion value.
            if (!isPremiumDistractionEventsEnabled) {
                fillView(
                    parent.findViewById(R.id.scoreBreakdownRow5),
                    R.string.trip_details_score_notouch,
                    scoreIfNull(starRatingPhoneMotion.toFloat(), -1f)
                )
            } else {
                fillView(
                    parent.findViewById(R.id.scoreBreakdownRow5),
                    R.string.trip_details_score_phone_use,
                    scoreIfNull(starRatingPhoneMotion.toFloat(), -1f)
                )
            }
        }
    }

    /**
     * Maps a category key to its rating; any other key, including null, gives -1, which fillView
     * treats as not available. For example, "speeding" returns the trip's speeding rating as a
     * Float, while "phoneMotion" returns 0 for a DRIVER_NO_DISTRACTION trip.
     */
    override fun scoreValue(id: String?): Float {
        return when (id) {
            "braking" -> scoreIfNull(mTrip.starRatingBrake.toFloat(), -1f)
            "acceleration" -> scoreIfNull(mTrip.starRatingAccel.toFloat(), -1f)
            "cornering" -> scoreIfNull(mTrip.starRatingTurn.toFloat(), -1f)
            "speeding" -> scoreIfNull(mTrip.starRatingSpeeding.toFloat(), -1f)
            "phoneMotion" -> if (FamilyUtils.getEffectiveLabel(mTrip) === UserTransportationMode.DRIVER_NO_DISTRACTION) {
                0f
            } else {
                scoreIfNull(mTrip.starRatingPhoneMotion.toFloat(), -1f)
            }

            else -> -1f
        }
    }
}
