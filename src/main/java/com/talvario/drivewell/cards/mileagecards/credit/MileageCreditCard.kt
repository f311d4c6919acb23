/*
 * Builds the credit card's text lines from the driving plans that the base class loads. Each
 * filterDrivingPlans call handles one vehicle's plans and appends a line for each running plan.
 * updatePagerAdapter then draws all collected lines through showPlanLines. A tap looks up the
 * current driving plan off the main thread before the picker opens.
 */
package com.talvario.drivewell.cards.mileagecards.credit

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.talvario.drivewell.R
import com.talvario.drivewell.cards.SelectDrivingPlanFragment
import com.talvario.drivewell.cards.mileagecards.BaseMileageDashboardCard
import com.talvario.drivewell.drivingPlans.DrivingPlanManager
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan
import com.talvario.drivewell.types.drivingPlans.UserDrivingPlan
import com.talvario.sdk.CLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime
import java.text.NumberFormat

/**
 * Dashboard card of the mileage credit mode: one line per running credit plan (started, not final)
 * with its vehicle, credit and dates. It is the mileage plan card: a tap opens the plan picker with
 * the user's plan of this or next month (the picker changes it), or with none (the picker creates
 * one).
 */
class MileageCreditCard : BaseMileageDashboardCard(R.layout.mileage_credit_card) {
    /**
     * Fills up across the per-vehicle filterDrivingPlans calls and is drawn whole by
     * updatePagerAdapter.
     */
    private val mCreditLines = mutableListOf<String>()

    override fun createView(): View {
        super.createView()
        mCardView.findViewById<TextView>(R.id.mileage_card_title).setTypeface(Typeface.DEFAULT_BOLD)
        mCardView.setOnClickListener { openPlanPicker() }
        return mCardView
    }

    private fun openPlanPicker() {
        // The lookup runs on the io scheduler and its result arrives on the main thread, where the
        // fragment is shown. An error is only logged, so that tap opens nothing.
        DrivingPlanManager.getInstance(mModel, mActivity).currentDrivingPlan()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ plan -> showPlanPicker(SelectDrivingPlanFragment.newInstance(plan as UserDrivingPlan)) },
                { e -> CLog.e(TAG, "current driving plan: $e") },
                { showPlanPicker(SelectDrivingPlanFragment.newInstance()) })
    }

    private fun showPlanPicker(fragment: SelectDrivingPlanFragment) {
        mActivity.showFragment(SelectDrivingPlanFragment.TAG, fragment)
    }

    companion object {
        private const val TAG = "MileageCreditCard"
    }

    override fun filterDrivingPlans(userDrivingMileagePlan: UserDrivingMileagePlan) {
        val currentDate = DateTime()
        for (drivingPlan in userDrivingMileagePlan.mDrivingPlansList.orEmpty()) {
            // Skipped plans are final ones, ones without a start date, and ones starting after now
            // (for example, tomorrow). The end date is not checked here.
            if (drivingPlan.finalFlag || drivingPlan.startDate == null || DateTime(drivingPlan.startDate).isAfter(currentDate)) {
                continue
            }
            // A missing credit shows as 0. The default locale formats the number, so 1234.5 reads
            // "1,234.5" in an English locale.
            mCreditLines.add(
                mActivity.getString(
                    R.string.mileage_credit_line, userDrivingMileagePlan.mVehicleName,
                    NumberFormat.getInstance().format(drivingPlan.creditPeriod ?: 0.0),
                    formatPlanDate(drivingPlan.startDate), formatPlanDate(drivingPlan.endDate)
                )
            )
        }
    }

    /**
     * Acts only on false, after a load error or when no plan came, by clearing the lines so the
     * no-data text shows.
     */
    override fun toggleNoDataView(show: Boolean) {
        if (!show) {
            showPlanLines(emptyList())
        }
    }

    override fun updatePagerAdapter() {
        showPlanLines(mCreditLines)
    }
}
