/*
 * Builds the crash assist screen, with a card from CrashAssistCardManager on top and a list of
 * option rows below it. The row ids come from a remote config entry when it parses into two lists,
 * and otherwise from a string-array resource. Each id names a style whose attributes give a row's
 * group, icon, tag and title. Rows whose tag is in the disabled set are dropped, and the impact
 * row is allowed only when impact detection is on and a retry impact exists. The list is built
 * once in onViewCreated and rebuilt on every onResume, after the card manager is told the tab
 * resumed.
 */
package com.talvario.drivewell.app

import android.annotation.SuppressLint
import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.CrashAssistAdapter
import com.talvario.drivewell.adapters.CrashAssistItem
import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.app.impact.ImpactActivity
import com.talvario.drivewell.cards.CrashAssistCardManager
import com.talvario.drivewell.databinding.FragmentCrashAssistBinding
import com.talvario.drivewell.types.CrashAssistOptionCardID
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CrashAssistFragment : DwFragment() {

    var crashAssistList: ListView? = null
    var mAdapter: CrashAssistAdapter? = null
    var data: ArrayList<CrashAssistItem>? = null
    var titles: Array<String>? = null
    var handles: Array<String>? = null
    var icons: TypedArray? = null
    /**
     * Tags of option rows to leave out of the list. The set is cleared in disableTags and edited
     * through allowItemTag and disableItemTag before each build.
     */
    private val mDisabledTags = HashSet<String>()
    /**
     * Maps the config's card keys to style names read from string resources. It is filled once, on
     * first use, by initCrashAssistOptionCardIdMap.
     */
    private val mCrashAssistCardIdMap = HashMap<String, String>()
    /**
     * Assigned in onViewCreated, which runs before onResume and onPause use it.
     */
    private lateinit var crashAssistCardManager: CrashAssistCardManager
    private var viewBinding: FragmentCrashAssistBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleResId = R.string.crashassist

        createContactsService()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentCrashAssistBinding.inflate(inflater, container, false)
        mFragmentView = viewBinding!!.root
        return mFragmentView
    }

    /**
     * Resolves each visible id to a style resource by name; getIdentifier yields 0 when no style
     * has that name. It then reads the row attributes by index (0 group, 1 icon, 2 tag, 3 title),
     * hands the rows to the adapter and stretches the list to fit them.
     */
    @SuppressLint("DiscouragedApi")
    private fun addItems() {
        val visibleCrashAssistIds = loadCrashAssistOptionCardsIdList()
        val crashAssistStyleArray = IntArray(visibleCrashAssistIds.size)
        for (i in visibleCrashAssistIds.indices) {
            crashAssistStyleArray[i] = resources
                .getIdentifier(visibleCrashAssistIds[i], "style", mActivity!!.packageName)
        }


        val items: MutableList<CrashAssistItem> = ArrayList()
        var currentGroup = 0
        for (styleId in crashAssistStyleArray) {
            val optionsStyleAttr = requireContext().theme.obtainStyledAttributes(
                styleId, R.styleable.crashAssistItemAttribute
            )
            try {
                val itemTag = optionsStyleAttr.getString(2)
                // Skip options whose tag is currently disabled.
                if (mDisabledTags.contains(itemTag)) {
                    continue
                }

                val itemIcon: Int = getIconForStyle(optionsStyleAttr)
                val itemTitle = optionsStyleAttr.getResourceId(3, 0)
                val group = optionsStyleAttr.getResourceId(0, 0)
                // Only the first item of a new group carries the group id.
                val itemGroup = if (group != currentGroup) group else 0
                items.add(
                    CrashAssistItem(
                        mActivity, itemTag, itemTitle, itemGroup, itemIcon
                    )
                )
                currentGroup = group
            } finally {
                // Recycling in finally also runs for skipped rows, because continue leaves the try
                // block through it.
                optionsStyleAttr.recycle()
            }
        }
        setAdapter(items)
        expandListHeight()
    }

    private fun allowItemTag(itemTag: String) {
        mDisabledTags.remove(itemTag)
    }

    /**
     * Runs on each resume, so the impact row follows the current impact state before the list is
     * rebuilt.
     */
    private fun checkForImpact() {
        if (shouldShowImpactMenuOption()) {
            allowItemTag(ImpactActivity.TAG)
        } else {
            disableItemTag(ImpactActivity.TAG)
        }
        addItems()
    }

    /**
     * Asks the card manager for the card view and inserts it into the crashAssistCard container.
     * The learn-more link is shown, and its target is fixed here once per view: the settings
     * screen while the crash assist toggle is off, and the info screen otherwise.
     */
    private fun configureUI() {
        val cardView = crashAssistCardManager.onActivityCreated(
            this@CrashAssistFragment,
            viewBinding?.crashAssistCard
        )
        viewBinding?.crashAssistCard?.addView(cardView)

        val descriptionTextView = cardView.findViewById<TextView>(R.id.changeEmergencyContactsTextView)
        descriptionTextView.visibility = View.GONE
        val learnMoreTextView = cardView.findViewById<TextView>(R.id.learnMoreTextView)
        learnMoreTextView.visibility = View.VISIBLE
        if (!mActivity!!.isCrashAssistSettingToggleOn) {
            learnMoreTextView.setOnClickListener { mActivity!!.showFragment("SettingsFragment") }
        } else {
            learnMoreTextView.setOnClickListener { mActivity!!.showFragment(CrashAssistInfoFragment.TAG) }
        }
    }

    private fun disableItemTag(itemTag: String) {
        mDisabledTags.add(itemTag)
    }

    /**
     * Resets the set so that, at most, only the impact row is hidden in the first build.
     */
    private fun disableTags() {
        mDisabledTags.clear()
        if (!shouldShowImpactMenuOption()) {
            disableItemTag(ImpactActivity.TAG)
        }
    }

    /**
     * Uses the list's own height, measured with unspecified size, as the per-row height. For 3
     * rows measured at 120 px, the height becomes 360 px. Returns early when the list or its
     * adapter is absent.
     */
    private fun expandListHeight() {
        crashAssistList ?: return
        val adapter = crashAssistList!!.adapter ?: return
        val params = crashAssistList!!.layoutParams
        crashAssistList!!.measure(0, 0)
        params.height = crashAssistList!!.measuredHeight * adapter.count
        crashAssistList!!.layoutParams = params
    }

    private fun getIconForStyle(optionsStyleAttr: TypedArray): Int {
        return optionsStyleAttr.getResourceId(1, 0)
    }

    /**
     * Yields null while the fragment has no activity, so the two checks that use it then report
     * false.
     */
    private fun getImpactManager(): ImpactManager? {
        return mActivity?.let {
            ImpactManager.getInstance(it.applicationContext)
        }
    }

    private fun hasImpactToDisplay(): Boolean {
        return getImpactManager()?.hasRetryImpact() ?: false
    }

    override fun onPause() {
        super.onPause()
        crashAssistCardManager.onCrashAssistTabPaused()
    }

    override fun onResume() {
        super.onResume()
        crashAssistCardManager.onCrashAssistTabResumed()
        showBanner(TAG, viewBinding?.crashAssistTab)
        checkForImpact()
    }

    private fun initCrashAssistOptionCardIdMap() {
        if (mCrashAssistCardIdMap.isEmpty()) {
            mCrashAssistCardIdMap["crashDetected"] =
                getString(R.string.crashDetected)
            mCrashAssistCardIdMap["crashAssistRequirements"] =
                getString(R.string.crashAssistRequirements)
            mCrashAssistCardIdMap["crashSceneTips"] =
                getString(R.string.crashSceneTips)
        }
    }

    private fun isImpactEnabled(): Boolean {
        return getImpactManager()?.isDetectionEnabled ?: false
    }


    // helper method to get the list of visible crash assist option cards id. It will search the config to check if there is
    // any crash assist option cards need to be visible/invisible  if config is not set, then will read from local array.
    private fun loadCrashAssistOptionCardsIdList(): Array<String> {
        initCrashAssistOptionCardIdMap()
        // The config is a JSON array of two lists: the available card keys, then the card keys to
        // show. A second list of [crashDetected, crashSceneTips] turns into those two mapped style
        // names, and keys not in the map are skipped. A top-level array of any other size is
        // logged, and the resource array is used instead.
        val crashAssistConfig =
            ConfigUtils.getConfigValue(mActivity!!.getString(R.string.settings_crash_assist_options), "")
        if (crashAssistConfig.isNotEmpty()) {
            val decoder = Gson()
            val configList = decoder.fromJson<ArrayList<*>>(crashAssistConfig, object : TypeToken<ArrayList<*>>() {}.type) as ArrayList<*>
            if (configList.size == 2) {
                val crashAssistAvailabilityValue = configList[0] as ArrayList<*>
                val crashAssistIdValue = configList[1] as ArrayList<String>
                val crashAssistCardIdList = ArrayList<String>()
                // Hides the top card when the availability list lacks the string form of
                // CrashAssistOptionCardID.crashAssist. This code only ever hides the card, never
                // shows it.
                if (!crashAssistAvailabilityValue.contains(CrashAssistOptionCardID.crashAssist.toString())) {
                    viewBinding?.crashAssistCard?.visibility = View.GONE
                }
                for (cardId in crashAssistIdValue) {
                    if (mCrashAssistCardIdMap.containsKey(cardId)) {
                        mCrashAssistCardIdMap[cardId]?.let { crashAssistCardIdList.add(it) }
                    }
                }
                // An empty result still returns here and gives no rows, rather than falling back
                // to the resource array.
                return crashAssistCardIdList.toTypedArray()
            } else {
                CLog.e(tag, "crashAssist assist mobile config format is not correct")
            }

        }
        return resources.getStringArray(R.array.crash_assist_option_card_id_list)
    }

    private fun setAdapter(items: List<CrashAssistItem>) {
        // Sets the adapter on the same ListView that crashAssistList holds, which expandListHeight
        // then reads.
        viewBinding?.list?.adapter = CrashAssistAdapter(mActivity!!, R.layout.crash_assist_item, items)
    }

    private fun shouldShowImpactMenuOption(): Boolean {
        return isImpactEnabled() && hasImpactToDisplay()
    }

    /**
     * The card is added first. The disabled set is reset before the list is built so that the
     * impact filter applies to the first build.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crashAssistList = viewBinding?.list
        crashAssistCardManager = CrashAssistCardManager(false)
        configureUI()
        disableTags()
        addItems()
    }

    companion object {
        const val TAG = "CrashAssistFragment"

        @JvmStatic
        fun newInstance(): CrashAssistFragment {
            return CrashAssistFragment()
        }
    }
}
