package com.talvario.drivewell.cards.mileagecards

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.cards.DashboardCardManager
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan
import com.talvario.drivewell.managers.models.VehicleDrivingPlan
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.OnNextObserver
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.Vehicle
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Base of the mileage cards of the dashboard. Once the vehicle list is known, the vehicles'
 * driving plans are loaded once per card; each vehicle's plans go to filterDrivingPlans as one
 * page, then toggleNoDataView(true when any plan came) and updatePagerAdapter run.
 */
abstract class BaseMileageDashboardCard(layoutResourceId: Int) : DashboardCardManager(layoutResourceId) {
    private var mPlansRequested = false

    abstract fun filterDrivingPlans(userDrivingMileagePlan: UserDrivingMileagePlan)

    abstract fun toggleNoDataView(show: Boolean)

    abstract fun updatePagerAdapter()

    override fun onDashboardResumed() {
        super.onDashboardResumed()
        DataCache.get().getVehicles.observe(mDashboard.viewLifecycleOwner) { vehicles ->
            if (!mPlansRequested && vehicles != null) {
                mPlansRequested = true
                loadDrivingPlans(vehicles)
            }
        }
    }

    private fun loadDrivingPlans(vehicles: List<Vehicle>) {
        PassThruRequester.get(mActivity).get<Array<VehicleDrivingPlan>>(
            VEHICLE_DRIVING_PLANS_PATH, Array<VehicleDrivingPlan>::class.java,
            object : OnNextObserver<Array<VehicleDrivingPlan>>() {
                override fun onNext(plans: Array<VehicleDrivingPlan>) {
                    showDrivingPlans(vehicles, plans.toList())
                }

                override fun onError(e: Throwable) {
                    CLog.e(TAG, e.toString())
                    toggleNoDataView(false)
                }
            }, true
        )
    }

    private fun showDrivingPlans(vehicles: List<Vehicle>, plans: List<VehicleDrivingPlan>) {
        for (vehicle in vehicles) {
            val vehiclePlans = plans.filter { it.shortVehicleId == vehicle.shortVehicleId }.toMutableList()
            val name = vehicle.nickname ?: listOfNotNull(vehicle.make, vehicle.model).joinToString(" ")
            filterDrivingPlans(UserDrivingMileagePlan(name, vehiclePlans))
        }
        toggleNoDataView(plans.isNotEmpty())
        updatePagerAdapter()
    }

    /**
     * Credit and history cards: one text line per plan in the card's plan list; no line shows the
     * no-data text instead.
     */
    protected fun showPlanLines(lines: List<String>) {
        val plansView = mCardView.findViewById<LinearLayout>(R.id.mileage_card_plans)
        plansView.removeAllViews()
        for (line in lines) {
            val lineView = TextView(mActivity)
            lineView.text = line
            plansView.addView(lineView)
        }
        plansView.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
        mCardView.findViewById<View>(R.id.mileage_card_no_data).visibility = if (lines.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG = "BaseMileageDashboardCard"

        /** Route of the user's vehicle driving plans (a JSON array of VehicleDrivingPlan). */
        const val VEHICLE_DRIVING_PLANS_PATH = "/api/v1/vehicle_driving_plans/"

        /** A plan date (ISO text) as a medium date of the default locale; none gives "". */
        @JvmStatic
        fun formatPlanDate(date: String?): String =
            if (date == null) "" else DateTimeFormat.mediumDate().print(DateTime(date))
    }
}
