package com.talvario.drivewell.cards.mileagecards.credit

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.talvario.drivewell.R
import com.talvario.drivewell.cards.mileagecards.BaseMileageDashboardCard
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan

import org.joda.time.DateTime
import java.text.NumberFormat

/**
 * Dashboard card of the mileage credit mode: one line per running credit plan (started, not final)
 * with its vehicle, credit and dates.
 */
class MileageCreditCard : BaseMileageDashboardCard(R.layout.mileage_credit_card) {
    private val mCreditLines = mutableListOf<String>()

    override fun createView(): View {
        super.createView()
        mCardView.findViewById<TextView>(R.id.mileage_card_title).setTypeface(Typeface.DEFAULT_BOLD)
        return mCardView
    }

    override fun filterDrivingPlans(userDrivingMileagePlan: UserDrivingMileagePlan) {
        val currentDate = DateTime()
        for (drivingPlan in userDrivingMileagePlan.mDrivingPlansList.orEmpty()) {
            if (drivingPlan.finalFlag || drivingPlan.startDate == null || DateTime(drivingPlan.startDate).isAfter(currentDate)) {
                continue
            }
            mCreditLines.add(
                mActivity.getString(
                    R.string.mileage_credit_line, userDrivingMileagePlan.mVehicleName,
                    NumberFormat.getInstance().format(drivingPlan.creditPeriod ?: 0.0),
                    formatPlanDate(drivingPlan.startDate), formatPlanDate(drivingPlan.endDate)
                )
            )
        }
    }

    override fun toggleNoDataView(show: Boolean) {
        if (!show) {
            showPlanLines(emptyList())
        }
    }

    override fun updatePagerAdapter() {
        showPlanLines(mCreditLines)
    }
}
