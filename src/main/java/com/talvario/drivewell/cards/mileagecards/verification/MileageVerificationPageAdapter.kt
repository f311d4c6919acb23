/*
 * Supplies a ViewPager with one page per user driving mileage plan. Each page shows a vehicle
 * title and, while the end date has not passed, the trial mileage, end date, days remaining and a
 * progress label. The constructor and updateNotifyDataSet fill a private list, which getCount and
 * instantiateItem read by position. instantiateItem inflates the page, sums the plan's driven
 * distances and passes them to drawProgress, which sizes the progress label only after the bar has
 * been laid out. Distances and trial mileage are both in miles or kilometres, as mIsMilesPreferred
 * selects.
 */
package com.talvario.drivewell.cards.mileagecards.verification

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.PagerAdapter
import com.talvario.drivewell.R
import com.talvario.drivewell.app.configuration.MileageConfig
import com.talvario.drivewell.databinding.ItemMileageVerificationBinding
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan
import com.talvario.drivewell.managers.models.VehicleDrivingPlan
import com.talvario.drivewell.util.DateTimeUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import org.joda.time.DateTime
import org.joda.time.DateTimeComparator
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Manages vehicle information available for odometer verification**/

class MileageVerificationPageAdapter(
    mileagePlans: List<UserDrivingMileagePlan>?,
    private val mIsMilesPreferred: Boolean,
    private val mMileageConfig: MileageConfig,
    private val expirationDate: Date?
) : PagerAdapter() {
    /**
     * Prints the full month name and day of month, so an end date on the fifth of March shows as
     * "March 5".
     */
    private val mDateTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MMMM d")
    /**
     * The adapter's own list: plans are copied into it, so later changes to the caller's list do
     * not alter the pages until updateNotifyDataSet is called.
     */
    private val mUserDrivingPlans: MutableList<UserDrivingMileagePlan> =
        ArrayList<UserDrivingMileagePlan>()

    /**
     * A null list leaves the adapter empty, so getCount returns 0 and no pages are built.
     */
    init {
        if (mileagePlans != null) {
            mUserDrivingPlans.addAll(mileagePlans)
        }
    }

    /**
     * Every return goes through getView, which adds the page to the container as PagerAdapter
     * requires. The early returns leave a page that shows only the vehicle title.
     */
    override fun instantiateItem(collection: ViewGroup, position: Int): ViewGroup {
        val context = collection.context
        val inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val binding = ItemMileageVerificationBinding.inflate(inflater, collection, false)
        val group = binding.root
        val userPlan = mUserDrivingPlans[position]
        val drivePlansList = userPlan.mDrivingPlansList
        val progressBar = binding.mileageProgressBar
        val progressText = binding.progress
        binding.itemVerificationCardTitle.setTypeface(Typeface.DEFAULT_BOLD)
        binding.itemVerificationCardTitle.text = context.getString(
            R.string.cardOdometerShowVehicleName,
            userPlan.mVehicleName
        )
        // Without driving plans, the page shows only the vehicle title.
        if (drivePlansList == null || drivePlansList.isEmpty()) {
            return getView(collection, group)
        }
        val totalDistance = getTotalDistance(drivePlansList)
        val mileAmount = binding.trialKms
        mileAmount.setTypeface(mileAmount.typeface, Typeface.BOLD)

        val endDate = DateTime(expirationDate)

        // A negative comparison means the end date lies before the current instant, so the
        // remaining fields stay unfilled.
        if (DateTimeComparator.getInstance().compare(endDate, DateTime()) < 0) {
            //we only want offers that haven't expired
            return getView(collection, group)
        }
        binding.earnedSavings.setText(R.string.cardOdometerNoDrivesWithHaveDriven)
        val expiration = binding.earnedSavingsDates
        expiration.setText(getFormatEndDate(endDate))
        val daysRemaining = binding.daysRemainingValue
        daysRemaining.setTypeface(daysRemaining.typeface, Typeface.BOLD)
        // Counts the days from now to the end date, ignoring the time of day.
        daysRemaining.text =
            DateTimeUtils.INSTANCE.getDaysRemainingIgnoringTime(DateTime(), endDate)
        // Reads the converted trial mileage once, so the label and drawProgress use the same
        // value.
        val trialMileage = trialMileage
        // The value is rounded and then grouped in US style, so 1234.6 becomes "1,235".
        val formattedMileage = getNumberFormat(trialMileage.roundToInt())
        mileAmount.text = formattedMileage
        drawProgress(
            binding,
            progressText,
            progressBar,
            trialMileage,
            context,
            this,
            totalDistance
        )

        return getView(collection, group)
    }

    private fun getFormatEndDate(endDate: DateTime): String {
        return mDateTimeFormatter.print(endDate)
    }

    /**
     * Always uses US grouping, whatever the device locale; drawProgress also uses it for the
     * driven-distance label.
     */
    fun getNumberFormat(value: Int): String {
        return NumberFormat.getNumberInstance(Locale.US).format(value.toLong())
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return mUserDrivingPlans.size
    }

    /**
     * POSITION_NONE makes ViewPager rebuild every page after notifyDataSetChanged, which is how
     * updateNotifyDataSet refreshes the pages that are already shown.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * instantiateItem returns the page root itself as the key, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Adds up each plan's driven distance in the preferred unit; an empty list gives 0.0.
     */
    private fun getTotalDistance(planList: List<VehicleDrivingPlan>): Double {
        var totalDistanceThreshold = 0.0
        for (plan in planList) {
            totalDistanceThreshold += plan.getDistanceDriven(mIsMilesPreferred)
        }
        return totalDistanceThreshold
    }

    // Trial mileage in the user's preferred unit
    private val trialMileage: Double
        get() = if (mIsMilesPreferred) Utils.getAsMiles(mMileageConfig.trialMileageKms) else mMileageConfig.trialMileageKms

    private fun getView(collection: ViewGroup, group: ViewGroup): ViewGroup {
        collection.addView(group)
        return group
    }

    /**
     * A null or empty list is only logged and the old pages stay; otherwise the list is replaced
     * and the pager rebuilds.
     */
    fun updateNotifyDataSet(mileagePlans: List<UserDrivingMileagePlan>?) {
        if (mileagePlans.isNullOrEmpty()) {
            CLog.e(TAG, "Mileage value sent to adapter is null")
        } else {
            mUserDrivingPlans.clear()
            mUserDrivingPlans.addAll(mileagePlans)
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val TAG: String = "MileageVerificationPagerAdapter"

        /**
         * A distance of zero or less shows the no-drives view. A positive distance shows the
         * label, which is sized once the bar has a width, because the width is 0 before layout.
         */
        private fun drawProgress(
            binding: ItemMileageVerificationBinding,
            progressTextView: TextView,
            progressBar: FrameLayout,
            trialMileage: Double,
            context: Context,
            adapter: MileageVerificationPageAdapter,
            totalDistance: Double
        ) {
            if (totalDistance <= 0) {
                binding.noDrives.visibility = View.VISIBLE
            } else if (totalDistance > 0) {
                progressTextView.visibility = View.VISIBLE
                progressBar.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removes itself first, so the sizing runs on only one layout pass.
                        progressBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val progressViewParentWidth = progressBar.width
                        val progressTextParentWidth = progressBar.width
                        // The label width is proportional to progress: 250 driven of a 1000 trial
                        // on an 800 px bar gives 200 px.
                        val progressTextWidth =
                            (totalDistance * progressTextParentWidth / trialMileage).toInt()
                        val minimumWidth =
                            context.resources.getDimension(R.dimen.cardMileageProgressMinWidth)
                                .toInt()

                        progressTextView.text =
                            adapter.getNumberFormat(totalDistance.roundToInt())
                        // The minimum width keeps short distances readable even when the
                        // proportional width is tiny.
                        progressTextView.width = max(minimumWidth, progressTextWidth)
                        // Once driven distance reaches the trial mileage, the label fills the bar
                        // and its background is tinted with the accent colour.
                        if (progressTextWidth >= progressViewParentWidth) {
                            // mutate gives this label its own drawable state, so the tint does not
                            // spread to other views that share the background.
                            val progressTextBackgroundDrawable =
                                progressTextView.background.mutate()
                            val tint: Int = context.resources.getColor(
                                R.color.colorAccent,
                                context.theme
                            )
                            DrawableCompat.setTint(progressTextBackgroundDrawable, tint)
                        }
                    }
                })
            }
        }
    }
}
