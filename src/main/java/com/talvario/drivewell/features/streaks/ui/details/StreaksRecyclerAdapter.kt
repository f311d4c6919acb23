/*
 * Shows a list of driving streaks as RecyclerView cards, in either a compact dashboard layout or a
 * detailed layout, chosen by a flag fixed at construction. getItemViewType maps that flag to a
 * view type, onCreateViewHolder inflates the matching binding, and onBindViewHolder passes the
 * streak at the given position to the holder's bindStreak. Both holders share fillStreaks in their
 * base class, which sets the title, header image and best and current trip counts and stores a
 * lower-cased streak name. The detailed holder calls it first, then adds rounded distance and
 * duration and date ranges parsed from UTC timestamps, using the stored name when the current
 * streak has no trips.
 */
package com.talvario.drivewell.features.streaks.ui.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.StreaksItemBinding
import com.talvario.drivewell.databinding.StreaksItemDashBinding
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.fromHtmlModeCompact
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * mStreaks is indexed by adapter position, mContext supplies the inflater, mIsDashboard selects
 * the layout for all rows, and isMilesPreferred reaches only the detailed holder.
 */
class StreaksRecyclerAdapter(
    private val mStreaks: List<Streaks.Streak>,
    private val mContext: Context,
    private val mIsDashboard: Boolean,
    private val isMilesPreferred: Boolean = false
) :
    RecyclerView.Adapter<StreaksRecyclerAdapter.StreakBaseViewViewHolder>() {

    /**
     * Base holder, so the adapter can create and bind either layout through one type.
     */
    abstract class StreakBaseViewViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Assigned by fillStreaks for the five handled handles and read by StreakViewHolder to
         * fill the no-trips text for the current streak.
         */
        lateinit var streakName: String

        abstract fun bindStreak(streak: Streaks.Streak)

        /**
         * Fills the views common to both layouts and must run before anything reads streakName.
         */
        fun fillStreaks(
            streak: Streaks.Streak,
            streakNameText: TextView,
            streakImage: ImageView,
            numTripsBest: TextView,
            numTripsCurrent: TextView
        ) {

            // A handle outside these five returns at once, so title, image, trip counts and
            // streakName keep whatever a recycled holder last showed.
            when (streak.handle) {
                Streaks.Handle.ACCELERATION -> {
                    streakNameText.setText(R.string.analyze_fragment_streaks_acceleration_title)
                    streakImage.setImageResource(R.drawable.viz_streaks_image_header_acceleration)
                    streakName = itemView.context.getString(
                        R.string.streak_name_acceleration
                    ).lowercase(Locale.getDefault())
                }
                Streaks.Handle.BRAKING -> {
                    streakNameText.setText(R.string.analyze_fragment_streaks_braking_title)
                    streakImage.setImageResource(R.drawable.viz_streaks_image_header_braking)
                    streakName = itemView.context.getString(
                        R.string.streak_name_braking
                    ).lowercase(Locale.getDefault())
                }
                Streaks.Handle.SPEEDING -> {
                    streakNameText.setText(R.string.analyze_fragment_streaks_speeding_title)
                    streakImage.setImageResource(R.drawable.viz_streaks_image_header_speeding)
                    streakName = itemView.context.getString(
                        R.string.streak_name_speeding
                    ).lowercase(Locale.getDefault())
                }
                Streaks.Handle.CORNERING -> {
                    streakNameText.setText(R.string.analyze_fragment_streaks_cornering_title)
                    streakImage.setImageResource(R.drawable.viz_streaks_image_header_cornering)
                    streakName = itemView.context.getString(
                        R.string.streak_name_cornering
                    ).lowercase(Locale.getDefault())
                }
                Streaks.Handle.DISTRACTION -> {
                    streakNameText.setText(R.string.analyze_fragment_streaks_distraction_title)
                    streakImage.setImageResource(R.drawable.viz_streaks_image_header_distraction)
                    streakName = itemView.context.getString(
                        R.string.streak_name_distraction
                    ).lowercase(Locale.getDefault())
                }
                else -> return
            }

            val bestTripCount = streak.best.tripCount
            // The count both selects the plural form and fills the placeholder, so a count of 1
            // uses the singular entry and 3 uses the plural entry showing 3.
            val trips = itemView.context.resources.getQuantityString(
                R.plurals.analyze_fragment_streaks_total_trips_label,
                bestTripCount,
                bestTripCount
            )
            numTripsBest.text = trips

            val currentTripCount = streak.current.tripCount
            val currentTrips = itemView.context.resources.getQuantityString(
                R.plurals.analyze_fragment_streaks_total_trips_label,
                currentTripCount,
                currentTripCount
            )
            numTripsCurrent.text = currentTrips
        }
    }

    /**
     * Compact card that shows only the title, image and trip counts, with no distance, duration or
     * dates.
     */
    class StreakDashboardViewHolder(viewBinding: StreaksItemDashBinding) :
        StreakBaseViewViewHolder(viewBinding.root) {

        private val mStreakImage: ImageView = viewBinding.streakImage
        private val mStreakName: TextView = viewBinding.streakName
        private val mNumTripsBest: TextView = viewBinding.numTripsBest
        private val mNumTripsCurrent: TextView = viewBinding.numTripsCurrent

        override fun bindStreak(streak: Streaks.Streak) {
            fillStreaks(streak, mStreakName, mStreakImage, mNumTripsBest, mNumTripsCurrent)
        }
    }

    /**
     * Detailed card; showMiles switches the distance conversion and the distance unit label for
     * both best and current streaks.
     */
    class StreakViewHolder(viewBinding: StreaksItemBinding, private val showMiles: Boolean) :
        StreakBaseViewViewHolder(viewBinding.root) {

        private val mStreakImage: ImageView = viewBinding.streakImage
        private val mStreakName: TextView = viewBinding.streakName
        private val mNumTripsBest: TextView = viewBinding.numTripsBest
        private val mNumTripsCurrent: TextView = viewBinding.numTripsCurrent

        private var mTotalDistanceTimeBest: TextView = viewBinding.totalDistanceTimeBest
        private var mTotalDistanceTimeCurrent: TextView = viewBinding.totalDistanceTimeCurrent

        private var mBestTotal: TextView = viewBinding.streaksTotalLabel
        private var mCurrentTotal: TextView = viewBinding.streaksTotalCurrentLabel

        private var mTimeframeBest: TextView = viewBinding.timeFrameBest
        private var mTimeframeCurrent: TextView = viewBinding.timeFrameCurrent


        /**
         * Order matters: fillStreaks sets streakName, which the no-current branch below formats
         * into its text.
         */
        override fun bindStreak(streak: Streaks.Streak) {

            fillStreaks(streak, mStreakName, mStreakImage, mNumTripsBest, mNumTripsCurrent)

            val outputTimeFormat: DateFormat =
                ConfigUtils.getDateFormat(itemView.context, true)

            // The trailing 'Z' is matched as literal text, not as a zone offset, so the timestamp
            // is read in the UTC zone set on the formatter.
            val inputTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            inputTimeFormat.timeZone = TimeZone.getTimeZone("UTC")

            // Distance is scaled by 0.62137 when miles are shown and then rounded to the nearest
            // whole number, e.g. 10.0 becomes 6.2137 and is shown as 6, or 10 without miles.
            val bestDistance = if (showMiles) {
                (streak.best.distance * 0.62137).roundToInt()
            } else {
                streak.best.distance.roundToInt()
            }
            // Duration is rounded the same way and fills the minutes slot of the label.
            val bestDuration = streak.best.duration.roundToInt()

            // Stay null when a timestamp is missing or fails to parse and are then passed as null
            // into the from-to string.
            var bestStartDate: String? = null
            var bestEndDate: String? = null
            var currentStartDate: String? = null

            var hasBest = false
            var hasCurrent = false

            // One try covers both blocks, so a ParseException on the best start leaves hasBest and
            // hasCurrent false and skips the current parse, while a failure only on the current
            // start keeps hasBest true and leaves hasCurrent false.
            try {
                // A best streak is shown only with at least one trip and both start and end
                // timestamps.
                if (streak.best.tripCount > 0 && (streak.best.startTs != null) && streak.best.endTs != null) {
                    val date = streak.best.startTs?.let { inputTimeFormat.parse(it) }
                    if (date != null) {
                        bestStartDate = outputTimeFormat.format(date)
                    }
                    val date2 = streak.best.endTs?.let { inputTimeFormat.parse(it) }
                    if (date2 != null) {
                        bestEndDate = outputTimeFormat.format(date2)
                    }
                    hasBest = true
                } else {
                    bestStartDate = null
                    bestEndDate = null
                    hasBest = false
                }
                // The current streak needs only a start timestamp, since its end is shown as a
                // fixed label.
                if (streak.current.tripCount > 0 && (streak.current.startTs != null)) {
                    val date = streak.current.startTs?.let { inputTimeFormat.parse(it) }
                    if (date != null) {
                        currentStartDate = outputTimeFormat.format(date)
                    }
                    hasCurrent = true
                } else {
                    hasCurrent = false
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val currentDuration: Int
            val currentDistance: Int

            // Computed outside the try, so current distance is available even if date parsing
            // failed.
            if (showMiles) {
                currentDistance = (streak.current.distance * 0.62137).roundToInt()
            } else {
                currentDistance = streak.current.distance.roundToInt()
            }
            currentDuration = streak.current.duration.roundToInt()


            // Both templates take the distance and then the duration, in that order.
            if (hasBest) {
                val s1: String =
                    if (showMiles) itemView.context.getString(R.string.streak_card_distance_miles_duration_minutes_label)
                    else itemView.context.getString(R.string.streak_card_distance_km_duration_minutes_label);
                mTotalDistanceTimeBest.text = String.format(s1, bestDistance, bestDuration)

                // The dates are placed into a string resource and then parsed as HTML, so markup
                // in that resource styles the range.
                val s3 =
                    itemView.context.getString(R.string.streak_card_from_to, bestStartDate, bestEndDate);
                mTimeframeBest.text = s3.fromHtmlModeCompact()
                mTimeframeBest.visibility = View.VISIBLE
                // Set visible here but left unchanged in the else branch.
                mBestTotal.visibility = View.VISIBLE
            } else {
                // Without a best streak the card shows a fixed blank label and hides the date
                // range.
                mTotalDistanceTimeBest.setText(R.string.streak_card_current_blank_label)
                mTimeframeBest.visibility = View.GONE
            }

            // Same formatting as the best streak, using the current values.
            if (hasCurrent) {
                val s1: String =
                    if (showMiles) itemView.context.getString(R.string.streak_card_distance_miles_duration_minutes_label)
                    else itemView.context.getString(R.string.streak_card_distance_km_duration_minutes_label);
                mTotalDistanceTimeCurrent.text =
                    String.format(s1, currentDistance, currentDuration)

                // The current streak's end is shown as a fixed label instead of a date
                val currentEndDate = itemView.context.getString(R.string.streaks_current_label_end_date);
                val s2 =
                    itemView.context.getString(R.string.streak_card_from_to, currentStartDate, currentEndDate)
                mTimeframeCurrent.text = s2.fromHtmlModeCompact()
                mTimeframeCurrent.visibility = View.VISIBLE
                mCurrentTotal.visibility = View.VISIBLE
            } else {
                // The no-trips text embeds the lower-cased streak name set by fillStreaks.
                val currentNoTripsTemplate: String = itemView.context.getString(R.string.streak_card_current_no_trips_long_label);
                mTotalDistanceTimeCurrent.text = String.format(currentNoTripsTemplate, streakName)
                mTimeframeCurrent.visibility = View.GONE
            }
        }

    }


    companion object {
        const val TAG = "StreaksRecyclerAdapter"
        /**
         * Arbitrary distinct values used only to tell the two layouts apart in onCreateViewHolder.
         */
        const val STREAK_VIEW_TYPE = 100
        const val STREAK_DASHBOARD_VIEW_TYPE = 200
    }

    override fun onBindViewHolder(holder: StreakBaseViewViewHolder, position: Int) {
        // The holder was created for this adapter's single view type, so binding is delegated
        // without checks.
        holder.bindStreak(mStreaks[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StreakBaseViewViewHolder {

        // Inflated from the adapter's context, with attachToParent false because RecyclerView
        // attaches the item view itself.
        val inflater = LayoutInflater.from(mContext)
        var streakViewHolder: StreakBaseViewViewHolder?
        if (viewType == STREAK_DASHBOARD_VIEW_TYPE) {
            // Only the dashboard type gets the compact layout; any other value falls through to
            // the detailed layout.
            streakViewHolder = StreakDashboardViewHolder(
                StreaksItemDashBinding.inflate(inflater, parent, false)
            )
        } else {
            streakViewHolder = StreakViewHolder(
                StreaksItemBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                isMilesPreferred
            )
        }

        return streakViewHolder
    }

    override fun getItemCount(): Int {
        return mStreaks.size
    }

    /**
     * Every position returns the same type, so one adapter never mixes both layouts.
     */
    override fun getItemViewType(position: Int): Int {
        if (mIsDashboard) {
            return STREAK_DASHBOARD_VIEW_TYPE;
        } else {
            return STREAK_VIEW_TYPE
        }
    }
}
