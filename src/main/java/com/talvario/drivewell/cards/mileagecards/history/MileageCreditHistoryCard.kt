/*
 * Builds the history card's lines from the driving plans that the base class loads.
 * filterDrivingPlans runs once per vehicle and appends to mHistoryLines a line for each closed
 * plan. updatePagerAdapter then draws the collected lines through showPlanLines.
 */
package com.talvario.drivewell.cards.mileagecards.history

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.talvario.drivewell.R
import com.talvario.drivewell.cards.mileagecards.BaseMileageDashboardCard
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan

import org.joda.time.DateTime

/**
 * Dashboard card of the mileage credit history: one line per closed plan (final, or its end date
 * passed) with its vehicle and dates.
 */
class MileageCreditHistoryCard : BaseMileageDashboardCard(R.layout.mileage_credit_history_card) {
    private val mHistoryLines = mutableListOf<String>()

    override fun createView(): View {
        super.createView()
        mCardView.findViewById<TextView>(R.id.mileage_card_title).setTypeface(Typeface.DEFAULT_BOLD)
        return mCardView
    }

    override fun filterDrivingPlans(userDrivingMileagePlan: UserDrivingMileagePlan) {
        val currentDate = DateTime()
        for (drivingPlan in userDrivingMileagePlan.mDrivingPlansList.orEmpty()) {
            // A plan without an end date never counts as ended, so it enters the history only when
            // final. An end date of yesterday adds a line even without the final flag.
            val ended = drivingPlan.endDate != null && DateTime(drivingPlan.endDate).isBefore(currentDate)
            if (drivingPlan.finalFlag || ended) {
                mHistoryLines.add(
                    mActivity.getString(
                        R.string.mileage_credit_history_line, userDrivingMileagePlan.mVehicleName,
                        formatPlanDate(drivingPlan.startDate), formatPlanDate(drivingPlan.endDate)
                    )
                )
            }
        }
    }

    /**
     * Only false acts: after a load error or an empty plan list, the no-data text replaces the
     * lines.
     */
    override fun toggleNoDataView(show: Boolean) {
        if (!show) {
            showPlanLines(emptyList())
        }
    }

    override fun updatePagerAdapter() {
        showPlanLines(mHistoryLines)
    }
}
