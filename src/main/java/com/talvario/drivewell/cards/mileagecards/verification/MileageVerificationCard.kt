/*
 * Dashboard card that shows mileage verification plans as pages in a view pager, with a page
 * indicator. filterDrivingPlans keeps only plans that have already started and appends the result
 * to mUserDrivingPlanList. updatePagerAdapter then pushes that list to the adapter, and
 * toggleNoDataView switches between the pager and the no-data layout.
 */
package com.talvario.drivewell.cards.mileagecards.verification

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View

import com.talvario.drivewell.R
import com.talvario.drivewell.app.configuration.MileageConfig
import com.talvario.drivewell.cards.mileagecards.BaseMileageDashboardCard
import com.talvario.drivewell.databinding.MileageVerificationCardBinding
import com.talvario.drivewell.managers.models.UserDrivingMileagePlan
import com.talvario.drivewell.util.DataCache

import org.joda.time.DateTime
import org.joda.time.DateTimeComparator

class MileageVerificationCard : BaseMileageDashboardCard(R.layout.mileage_verification_card) {
    private var viewBinding: MileageVerificationCardBinding? = null
    private var mMileagePagerAdapter: MileageVerificationPageAdapter? = null
    private val mUserDrivingPlanList = mutableListOf<UserDrivingMileagePlan>()

    /**
     * Calls the base createView but returns its own inflated binding root, which is also stored in
     * mCardView. The adapter starts with no data, and the profile expiration date is read only
     * once, here.
     */
    override fun createView(): View {
        super.createView()

        viewBinding = MileageVerificationCardBinding.inflate(
            mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            mParentlayout,
            false
        )

        viewBinding?.mileageVerificationCardTitle?.setTypeface(Typeface.DEFAULT_BOLD)

        viewBinding!!.mileageVerificationContent.let { mileageVerificationContent ->
            mMileagePagerAdapter = MileageVerificationPageAdapter(
                null, mActivity.isMilesPreferred(),
                MileageConfig.getMileageConfig(mActivity),
                DataCache.get().currentProfile.value?.expirationDate
            )
            mileageVerificationContent.adapter = mMileagePagerAdapter

            viewBinding?.mileagePageIndicator?.setViewPager(mileageVerificationContent)
        }

        mCardView = viewBinding?.root
        return mCardView
    }

    /**
     * Removes in place every plan whose start date is later than now. Example: a plan starting
     * next month is dropped, one that started yesterday stays. The plan object is then appended,
     * so repeated calls add more entries.
     */
    override fun filterDrivingPlans(userDrivingMileagePlan: UserDrivingMileagePlan) {
        val drivingPlansList = userDrivingMileagePlan.mDrivingPlansList
        if (!drivingPlansList.isNullOrEmpty()) {
            val comparator = DateTimeComparator.getInstance()
            val iterator = drivingPlansList.iterator()
            val currentDate = DateTime()
            while (iterator.hasNext()) {
                val drivingPlan = iterator.next()
                val startDate = DateTime(drivingPlan.startDate)
                if (comparator.compare(currentDate, startDate) < 0)
                    iterator.remove()
            }
            userDrivingMileagePlan.mDrivingPlansList = drivingPlansList
        }
        mUserDrivingPlanList.addAll(listOf(userDrivingMileagePlan))
    }

    /**
     * A true argument shows the pager group and hides the no-data group; false does the reverse.
     */
    override fun toggleNoDataView(show: Boolean) {
        if (show) {
            viewBinding?.noDataViewGroupVerification?.visibility = View.GONE
            viewBinding?.verificationCardViewPagerGroup?.visibility = View.VISIBLE
        } else {
            viewBinding?.noDataViewGroupVerification?.visibility = View.VISIBLE
            viewBinding?.verificationCardViewPagerGroup?.visibility = View.GONE
        }
    }

    override fun updatePagerAdapter() {
        mMileagePagerAdapter?.updateNotifyDataSet(mUserDrivingPlanList)
        // The indicator is shown only when there is more than one entry; with a single entry it is
        // hidden.
        viewBinding?.mileagePageIndicator?.visibility =
            if (mUserDrivingPlanList.size > 1) View.VISIBLE else View.GONE
    }
}
