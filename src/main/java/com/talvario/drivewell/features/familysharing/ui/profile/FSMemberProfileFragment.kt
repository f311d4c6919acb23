/*
 * Shows one family member's profile: a header with a photo or coloured initials, score, trip count
 * and distance, above a ViewPager2 of per-member tabs. onResume reads the member at mPosition from
 * FamilySharingRepo.mMemberProfile, sets the title and logs screen analytics. It then builds the
 * tabs in onTabDataSynced and fills the header in configUI. The member and tab positions survive
 * recreation through a fragment result keyed "MEMBER_PROFILE", posted in onSaveInstanceState and
 * read by the listener registered in onCreate. The inner adapter maps each configured tab title to
 * a child fragment that receives the member position.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentFamilyProfileNewBinding
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.FrontendUtilities
import com.talvario.drivewell.util.capitalizeWords
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint
class FSMemberProfileFragment : Hilt_FSMemberProfileFragment() {

    /**
     * Screen-level analytics id, logged as true in onResume and false in onPause, so each visible
     * period is bracketed by one pair of calls.
     */
    private val analyticsScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.FAMILY_MEMBER_OVERVIEW

    private var _viewBinding: FragmentFamilyProfileNewBinding? = null

    /**
     * Throws outside the span from onCreateView to onDestroyView, so configUI and onTabDataSynced
     * must only run while the view exists, as they do from onResume.
     */
    private val viewBinding get() = _viewBinding!!

    /**
     * Tab selected from members list screen.
     */
    var tabPosition = 0

    /**
     * ViewPager Member position for the selected tab.
     */
    var mPosition: Int? = null

    /**
     * Member profile to be displayed.
     */
    var mMemberProfile: MemberProfile? = null

    /**
     * Whether the profile tabs have been set up.
     */
    private var mAreProfileTabsVisible = false

    /**
     * Mediator and tab listener currently attached to the profile tabs.
     */
    private var mTabLayoutMediator: TabLayoutMediator? = null

    /**
     * Kept with the mediator so the next onTabDataSynced can detach and remove them first; without
     * that, every resume would stack another listener and log each tab change several times.
     */
    private var mTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLayoutResId = R.layout.fragment_family_profile_new

        mTitleResId = R.string.view_family_member

        // will be used during OS configuration change (orientation, dark/light mode, etc.)
        setFragmentResultListener("MEMBER_PROFILE") { _, bundle ->
            tabPosition = bundle.getInt("TAB_POSITION")
            // Bundle.getInt returns 0 for a missing key, so an absent entry selects the first
            // member and the first tab.
            mPosition = bundle.getInt("MEMBER_POSITION")
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = FragmentFamilyProfileNewBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onResume() {
        super.onResume()

        // A null or empty member list means there is nothing to show, so the user is sent to the
        // details screen and no analytics or UI setup runs.
        if (FamilySharingRepo.mMemberProfile.value.isNullOrEmpty()) {
            mActivity.showFragment("FamilySharingDetailsFragment")
        } else {
            // Get member details for the selected position
            mMemberProfile = (FamilySharingRepo.mMemberProfile.value as List<MemberProfile?>)[mPosition!!]

            // Set up title
            mMemberProfile?.let {
                // The action bar title is the member's display name from FamilyUtils rather than a
                // fixed string.
                mActivity.setActionBarTitle(FamilyUtils.getFamilyMemberNameForDisplay(it))
            }

            // Logged on every resume, not just the first, to pair with the false logged in
            // onPause.
            analyticsLogger.logAnalytics(analyticsScreen, true)

            // Show profile tabs
            onTabDataSynced()

            // Show Profile Info
            configUI()
        }
    }

    private fun configUI() {

        // Each value is null when the profile or its score is missing; roundToInt rounds to the
        // nearest integer, with halves going up, so 87.5 becomes 88.
        val overallScore = mMemberProfile?.score?.overall?.let { it.roundToInt() }
        val cumulativeScoreFloat = mMemberProfile?.score?.cumulativeOverall
        val cumulativeScore = cumulativeScoreFloat?.let { it.roundToInt() }
        val trips = mMemberProfile?.score?.trips
        val cumulativeTrips = mMemberProfile?.score?.cumulativeTrips
        // These distances are kilometres and are rounded to whole kilometres here, before the unit
        // conversion below.
        val cumulativeMilesRaw = mMemberProfile?.score?.cumulativeKm
        val cumulativeMiles = cumulativeMilesRaw?.let { it.roundToInt() }
        val milesRaw = mMemberProfile?.score?.km
        // A var because the cumulative branch replaces it with cumulativeMiles.
        var miles = milesRaw?.let { it.roundToInt() }

        // Family member image/profile picture
        val imageUrl = mMemberProfile?.let { FamilyUtils.getFamilyMemberPhotourl(it) }

        // Exactly one of the photo view and the initials view is left visible, depending on
        // whether a photo URL exists.
        if (!imageUrl.isNullOrEmpty()) {
            // The avatar drawable shows until the image loads.
            val request = Picasso.with(mActivity).load(imageUrl)
            request.placeholder(R.drawable.avatar)
            request.into(viewBinding.rimgProfilePhoto)

            // Show only profile picture
            viewBinding.rimgProfilePhoto.visibility = View.VISIBLE
            viewBinding.txtProfileAbv.visibility = View.GONE

        } else {
            // Show only profile colored image with initials
            val color = FamilyUtils.getIteratorColor(this.mPosition!!, mActivity)

            val shape = GradientDrawable()
            // Half the profile size dimension, using integer division (97 px gives 48), rounds the
            // badge into a circle for a square view of that size.
            shape.cornerRadius =
                mActivity.resources.getDimensionPixelSize(R.dimen.family_member_profile_size)
                    .div(2).toFloat()
            shape.setColor(color)

            viewBinding.txtProfileAbv.background = shape
            viewBinding.txtProfileAbv.visibility = View.VISIBLE
            // The badge text is the member's initials, taken from FamilyUtils.
            viewBinding.txtProfileAbv.text = FamilyUtils.getMemberAbv(mMemberProfile!!)
            viewBinding.rimgProfilePhoto.visibility = View.GONE
        }

        // Cumulative
        val config = FamilySharingRepo.mFSConfig.value
        // Only an explicit true chooses cumulative values; a null config falls through to the
        // per-period values. A null score shows the placeholder string.
        if (config?.showCumulativeMetrics == true) {
            viewBinding.txtOverallScore.text =
                cumulativeScore?.toString() ?: mActivity.resources.getString(R.string.placeholder_score)
            viewBinding.txtScoredTrips.text = cumulativeTrips?.toString()
                ?: mActivity.getString(R.string.placeholder_profile)
            // Distance also switches to the cumulative figure, even when that is null, in which
            // case the placeholder stays.
            miles = cumulativeMiles
        } else {
            viewBinding.txtOverallScore.text =
                overallScore?.toString() ?: mActivity.resources.getString(R.string.placeholder_score)
            viewBinding.txtScoredTrips.text =
                trips?.toString() ?: mActivity.getString(R.string.placeholder_profile)
        }

        // Total miles
        var milesString = mActivity.getString(R.string.placeholder_profile)
        val title: String
        // Kilometres are converted when miles are preferred; for example 100 km gives 62.137,
        // which FrontendUtilities.roundToString formats. The km branch shows the already-rounded
        // integer.
        if (mActivity.isMilesPreferred()) {
            title = mActivity.getString(R.string.scored_miles)
            if (miles != null) {
                val milesValue = miles.toFloat() / 1.60934f
                milesString = FrontendUtilities.roundToString(milesValue)
            }
        } else {
            title = mActivity.getString(R.string.scored_km)
            miles?.let {
                milesString = it.toString()
            }
        }

        viewBinding.txtScoredMileLabel.text = title
        viewBinding.txtScoredMiles.text = milesString

        // The loading indicator is hidden once every header field has a value or a placeholder.
        viewBinding.prgLoading.visibility = View.GONE

        // The score header is hidden after it is filled, so the values are still set even when
        // they are not shown.
        if (ConfigUtils.shouldHideNumericScore(mActivity)) {
            viewBinding.relScoreHeader.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()

        analyticsLogger.logAnalytics(analyticsScreen, false)
    }

    /**
     * The tab titles come from a config string parsed as a list of strings, falling back to the
     * resource array; hideStatsAll replaces them with the trips tab alone. An empty list returns
     * before the pager is touched, while a null list continues with a null adapter.
     */
    private fun onTabDataSynced() {
        var tabList: List<String>? = null
        val tab =
            activity?.resources?.getString(R.string.family_sharing_profile_tab)
        // The string is null only when no activity is attached; then tabList stays null unless
        // hideStatsAll applies.
        if (tab != null) {
            val defaultTab =
                activity?.resources?.getStringArray(R.array.family_sharing_profile_tabs)
                    ?: emptyArray()
            tabList =
                ConfigUtils.getParsedConfigValue(tab, listOf(*defaultTab), object : TypeToken<List<String>>() {}.type)
        }

        val config = FamilySharingRepo.mFSConfig.value
        if (config?.hideStatsAll == true) {
            val stringRes = mActivity.resources.getString(R.string.repo_trips_menu)
            tabList = listOf(stringRes)
        }

        // Validation
        if (tabList?.isEmpty() == true) return

        val viewPager = viewBinding.vpFamilyProfilePages
        val tabLayout = viewBinding.tblFamilyProfileTabs
        val scoreHeader = viewBinding.relScoreHeader

        val viewPagerAdapter = tabList?.let {
            ViewPagerAdapter(
                childFragmentManager, lifecycle, it, mPosition
            )
        }

        // setCurrentItem follows with smooth scrolling off, so a restored tab appears without
        // animation.
        viewPager.adapter = viewPagerAdapter

        // Set up current tab position
        viewPager.setCurrentItem(tabPosition, false)

        val config2 = FamilySharingRepo.mFSConfig.value
        if (config2?.hideStatsAll == true) {
            tabLayout.visibility = View.GONE
            scoreHeader.visibility = View.GONE
        } else {
            // Any earlier mediator and listener are cleared so the tab layout is bound to this
            // adapter only once.
            mTabLayoutMediator?.detach()
            mTabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
            // Each tab's label is its configured title, capitalised, taken at the same index as
            // its page.
            val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = tabList?.get(position)?.let { it.capitalizeWords() }
            }
            tabLayoutMediator.attach()
            mTabLayoutMediator = tabLayoutMediator

            // Sync the tab indicator with the current page
            tabLayout.setScrollPosition(viewPager.currentItem, 0f, true)

            // used to select appropriate fragment item from viewpager based on user click
            val pagerAdapter = viewPagerAdapter

            // Log Initial Tab Analytics
            pagerAdapter?.let {
                // The initial tab is logged by hand because the selection listener is only added
                // afterwards.
                logTabAnalytics(it, this.tabPosition, true)
            }

            val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tabSelected: TabLayout.Tab) {
                    // Updating tabPosition here is what onSaveInstanceState later saves.
                    tabPosition = tabSelected.position

                    // Log Analytics on Tab Selection
                    pagerAdapter?.let {
                        logTabAnalytics(it, tabPosition, true)
                    }
                }

                override fun onTabUnselected(tabUnSelected: TabLayout.Tab?) {
                    val tabUnSelectedPosition = tabUnSelected?.position

                    // Log Analytics on Tab deSelection
                    pagerAdapter?.let {
                        if (tabUnSelectedPosition != null) {
                            // Deselection is logged as false so each tab's analytics open and
                            // close in pairs.
                            logTabAnalytics(it, tabUnSelectedPosition, false)
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // no op
                }

            }
            tabLayout.addOnTabSelectedListener(tabSelectedListener)
            mTabSelectedListener = tabSelectedListener
        }

        // tabs are set up, further operations can be performed with tabs
        mAreProfileTabsVisible = true
    }

    /**
     * Matches the title against the same resource strings the adapter uses; a title that matches
     * none of the three logs nothing.
     */
    fun logTabAnalytics(pagerAdapter: ViewPagerAdapter, position: Int, isSelected: Boolean) {

        val tabListSelected = pagerAdapter.tabList[position]
        when (tabListSelected) {
            mActivity.resources.getString(R.string.repo_trips_menu) -> {
                analyticsLogger.logAnalytics(
                    AppAnalyticsScreenDw.FAMILY_MEMBER_TRIPS, isSelected
                )
            }

            mActivity.resources.getString(R.string.repo_trends_menu) -> {
                analyticsLogger.logAnalytics(
                    AppAnalyticsScreenDw.FAMILY_MEMBER_TRENDS, isSelected
                )
            }

            mActivity.resources.getString(R.string.repo_streaks_menu) -> {
                analyticsLogger.logAnalytics(
                    AppAnalyticsScreenDw.FAMILY_MEMBER_STREAKS, isSelected
                )
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Pops the activity's back stack and returns true to report the press as handled.
        mActivity.supportFragmentManager.popBackStack()
        return true
    }

    /**
     * The fragment result stays in the fragment manager until a listener with the same key is set,
     * which the recreated fragment does in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Save the member and tab positions to avoid reset to default state
        setFragmentResult(
            "MEMBER_PROFILE",
            bundleOf(
                "MEMBER_POSITION" to mPosition,
                "TAB_POSITION" to tabPosition
            )
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds one child fragment per tab title; the page order follows tabList.
     */
    inner class ViewPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        val tabList: List<String>,
        memberPosition: Int?
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * The member position must be non-null when the adapter is constructed.
         */
        val mposition: Int = memberPosition!!

        override fun createFragment(position: Int): Fragment {

            val bundle = Bundle()
            // Each child fragment reads the member position from its arguments under
            // "MEMBER_POSITION".
            bundle.putInt("MEMBER_POSITION", mposition)

            // Titles are compared with resource strings; an unrecognised title falls back to the
            // trips fragment, so every configured entry still gets a page.
            when (tabList[position]) {
                mActivity.resources.getString(R.string.repo_trips_menu) -> {
                    val fragment = FSMemberTripsFragment.newInstance()
                    fragment.arguments = bundle // pass data to fragment
                    return fragment
                }

                mActivity.resources.getString(R.string.repo_trends_menu) -> {
                    val fragment = FSMemberTrendsFragment.newInstance()
                    fragment.arguments = bundle // pass data to fragment
                    return fragment
                }

                mActivity.resources.getString(R.string.repo_streaks_menu) -> {
                    val fragment = FSMemberStreaksFragment.newInstance()
                    fragment.arguments = bundle // pass data to fragment
                    return fragment
                }

                else -> {
                    val fragment = FSMemberTripsFragment.newInstance()
                    fragment.arguments = bundle // pass data to fragment
                    return fragment
                }
            }
        }

        /**
         * The page count equals the number of titles, which keeps the mediator's tab indices in
         * range.
         */
        override fun getItemCount(): Int {
            return tabList.size
        }
    }

    companion object {

        const val TAG = "FSMemberProfileFragment"

        @JvmStatic
        fun newInstance(): FSMemberProfileFragment {
            val fragment = FSMemberProfileFragment()
            // Logs each creation under TAG at verbose level.
            CLog.v(TAG, "$TAG newInstance")
            return fragment
        }
    }
}
