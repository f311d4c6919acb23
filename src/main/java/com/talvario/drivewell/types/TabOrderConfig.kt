/*
 * Builds the ordered tab bar data (titles, title keys, normal and selected icons, fragment names)
 * from a JSON tab-order config value, or from array resources when that value is empty. getConfig
 * drives each rebuild: it clears five parallel lists, then fills them through setConfigValues or
 * setDefaultValues. The companion keeps one shared instance and reuses it while the supplied
 * initData stays equal. The getters hand out the live lists, which later getConfig or
 * refreshConfig calls clear and refill in place.
 */
package com.talvario.drivewell.types

import android.content.Context
import android.content.res.TypedArray
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.model.TabOrderConfigInitData
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.util.ConfigUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The constructor is private, so instances come only from the companion get; init fills the lists
 * at once.
 */
class TabOrderConfig private constructor(context: Context, private var initData: TabOrderConfigInitData) {

    private val marketingMaterialsManager: MarketingMaterialsManager = MarketingMaterialsManager.get(context)
    /**
     * Assigned only on the config path, so the default path leaves it unset.
     */
    private lateinit var tabOrderArray: ArrayList<String>

    /**
     * In the config path each accepted tab adds exactly one entry to each of these five lists, so
     * index i in every list describes the same tab.
     */
    private val titlesArrayList = ArrayList<String>()
    private val titleMMKeysArrayList = ArrayList<String>()
    private val iconsArrayList = ArrayList<Int>()
    private val selectedIconsArrayList = ArrayList<Int>()
    private val fragmentsArrayList = ArrayList<String>()

    companion object {
        private var tabOrderConfig: TabOrderConfig? = null

        @JvmStatic
        fun get(context: Context, initData: TabOrderConfigInitData): TabOrderConfig {
            // A new initData replaces the cached instance, and the new one keeps the context
            // passed on that call.
            if (tabOrderConfig != null && tabOrderConfig?.initData == initData) {
                return tabOrderConfig!!
            }
            val tabOrderConfig = TabOrderConfig(context, initData)
            this.tabOrderConfig = tabOrderConfig
            return tabOrderConfig
        }

        @JvmStatic
        fun refreshConfig(context: Context, initData: TabOrderConfigInitData) {
            // Does nothing before get has created an instance; otherwise it rebuilds the lists in
            // place with the new flags.
            tabOrderConfig?.initData = initData
            tabOrderConfig?.getConfig(context)
        }
    }


    init {
        getConfig(context)
    }

    /**
     * Stores the resource id of each typed-array entry, or -1 where an entry is not a resource,
     * then recycles the array so it is not used again.
     */
    private fun populateTabIcons(iconsArrayList: ArrayList<Int>, iconArray: TypedArray) {
        for (i in 0 until iconArray.length()) {
            iconsArrayList.add(iconArray.getResourceId(i, -1))
        }
        iconArray.recycle()
    }

    /**
     * Needed before every rebuild, since both fill paths only append.
     */
    private fun resetVariables() {
        titlesArrayList.clear()
        titleMMKeysArrayList.clear()
        iconsArrayList.clear()
        selectedIconsArrayList.clear()
        fragmentsArrayList.clear()
    }

    /**
     * Walks tabOrderArray in order, so the JSON order becomes the tab order; unknown names add
     * nothing. For example, ["triplist","challenges","profile"] with challenges disabled yields
     * two tabs: TripListFragment, then ProfileFragment.
     */
    private fun setConfigValues(context: Context) {
        for (tab in tabOrderArray) {
            when (tab) {
                "dashboard" -> {
                    titleMMKeysArrayList.add("")
                    titlesArrayList.add(context.resources.getString(R.string.dashboard_tab_title))
                    iconsArrayList.add(R.drawable.tab_dashboard)
                    selectedIconsArrayList.add(R.drawable.tab_dashboard_sel)
                    fragmentsArrayList.add("DashboardFragment")
                }
                "leaderboard" -> {
                    titleMMKeysArrayList.add("")
                    titlesArrayList.add(context.resources.getString(R.string.leaderboard_tab_title))
                    iconsArrayList.add(R.drawable.tab_leaderboard)
                    selectedIconsArrayList.add(R.drawable.tab_leaderboard_sel)
                    fragmentsArrayList.add("VariableLeaderboardFragment")
                }
                "challenges" -> {
                    // When the flag is off, the tab is dropped from every list, keeping them
                    // aligned. When it is on, the title is left empty and a text key goes in the
                    // key list instead.
                    if (initData.isChallengesEnabled) {
                        titleMMKeysArrayList.add("DWConstants.tabChallengesTitle")
                        titlesArrayList.add("")
                        iconsArrayList.add(R.drawable.tab_leaderboard)
                        selectedIconsArrayList.add(R.drawable.tab_leaderboard_sel)
                        fragmentsArrayList.add("AllChallengesFragment")
                    }
                }
                "triplist" -> {
                    titleMMKeysArrayList.add("")
                    titlesArrayList.add(context.resources.getString(R.string.trips_tab_title))
                    iconsArrayList.add(R.drawable.tab_trip_list)
                    selectedIconsArrayList.add(R.drawable.tab_trip_list_sel)
                    fragmentsArrayList.add("TripListFragment")
                }
                "crashAssist" -> {
                    titleMMKeysArrayList.add("")
                    iconsArrayList.add(R.drawable.tab_crash_assist)
                    selectedIconsArrayList.add(R.drawable.tab_crash_assist_sel)
                    // The icons and the empty key are shared by both variants; only the title
                    // source and fragment name depend on the flag.
                    if (initData.isCrashAssistNewConfigEnabled) {
                        titlesArrayList.add(marketingMaterialsManager.resolveText("DWCrashAssistPage.title", R.string.crash_assist_tab_title))
                        fragmentsArrayList.add("CrashAssistanceComposeFragment")
                    } else {
                        titlesArrayList.add(context.resources.getString(R.string.crash_assist_tab_title))
                        fragmentsArrayList.add("CrashAssistFragment")
                    }
                }
                "profile" -> {
                    titleMMKeysArrayList.add("")
                    titlesArrayList.add(context.resources.getString(R.string.profile_tab_title))
                    iconsArrayList.add(R.drawable.tab_profile)
                    selectedIconsArrayList.add(R.drawable.tab_profile_sel)
                    fragmentsArrayList.add("ProfileFragment")
                }
                "more" -> {
                    titleMMKeysArrayList.add("")
                    titlesArrayList.add(context.resources.getString(R.string.more_tab_title))
                    iconsArrayList.add(R.drawable.tab_more)
                    selectedIconsArrayList.add(R.drawable.tab_more_sel)
                    fragmentsArrayList.add("MoreFragment")
                }
            }
        }
    }

    private fun setDefaultValues(context: Context) {
        // set the default values from the array resources
        titlesArrayList.addAll(context.resources.getStringArray(R.array.tab_titles))
        fragmentsArrayList.addAll(context.resources.getStringArray(R.array.tabs_fragments_array))
        // One empty key per fragment name, so the key list matches the fragment count from
        // resources.
        titleMMKeysArrayList.addAll(MutableList(fragmentsArrayList.size) { "" })
        populateTabIcons(iconsArrayList, context.resources.obtainTypedArray(R.array.nav_icons_normal))
        populateTabIcons(selectedIconsArrayList, context.resources.obtainTypedArray(R.array.nav_icons_selected))
    }

    fun getConfig(context: Context) {
        // An empty default means a missing config value selects the resource defaults below.
        val configString = ConfigUtils.getConfigValue(context.resources.getString(R.string.crash_assist_tabs_order), "")

        resetVariables()

        if (configString.isNotEmpty()) {
            // Expects a JSON array of tab-name strings.
            tabOrderArray = Gson().fromJson(configString, object : TypeToken<ArrayList<String>>() {}.type)
            setConfigValues(context)
        } else {
            setDefaultValues(context)
        }
    }

    /**
     * These getters return the internal lists themselves, not copies.
     */
    fun getTabTitleMMKeys(): ArrayList<String> {
        return titleMMKeysArrayList
    }

    fun getTabTitles(): ArrayList<String> {
        return titlesArrayList
    }

    fun getIcons(): ArrayList<Int> {
        return iconsArrayList
    }

    fun getSelectedIcons(): ArrayList<Int> {
        return selectedIconsArrayList
    }

    fun getFragments(): ArrayList<String> {
        return fragmentsArrayList
    }
}
