/*
 * Shows crash scene tips taken from marketing material stored under the key crash_assist_tips, a
 * JSON object whose title, items array and analytics screen name drive the view. onViewCreated
 * parses that material once, fills the title and passes the items to a RecyclerView adapter laid
 * out as a vertical list. It also makes the done button pop the back stack. onResume and onPause
 * log the screen as shown or hidden only when the content named an analytics screen.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.CrashAssistTipsRecyclerAdapter
import com.talvario.drivewell.databinding.FragmentCrashSceneTipsBinding
import com.talvario.drivewell.types.CustomAnalyticsEvent
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import org.json.JSONException
import org.json.JSONObject

class CrashAssistSceneTipsFragment : DwFragment() {

    private lateinit var viewBinding: FragmentCrashSceneTipsBinding
    /**
     * Stays null unless the content has analytics_identifier.screen, and in that case no analytics
     * are logged.
     */
    private var analyticsIdentifier: AppAnalyticsScreen? = null
    private var content: JSONObject? = null

    override fun onCreate(fragmentBundle: Bundle?) {
        super.onCreate(fragmentBundle)
        mLayoutResId = R.layout.fragment_crash_scene_tips
        mTitleResId = R.string.crashassist
    }

    override fun onPause() {
        super.onPause()
        analyticsIdentifier?.let { analyticsLogger.logAnalytics(it, false) }
    }

    override fun onResume() {
        super.onResume()
        setFragmentTitle(mTitleResId)
        mActivity.setCurrentFragment(this)
        mActivity.setDisplayHomeAsUpEnabled(true)
        analyticsIdentifier?.let { analyticsLogger.logAnalytics(it, true) }
    }

    /**
     * Returns null when no material or text exists for the key, or when the text does not parse as
     * a JSON object. A parse error is logged, not thrown.
     */
    private fun retrieveContent(key: String): JSONObject? {
        val result = mActivity.getMarketingMaterial(key)
        if (result != null && result.text != null) {
            try {
                return JSONObject(result.text)
            } catch (e: JSONException) {
                CLog.e(TAG, "Unable to retrieve crash assist tips content for key $key", e)
            }
        }
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentCrashSceneTipsBinding.inflate(inflater, container, false)
        mFragmentView = viewBinding.root
        return mFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        content = retrieveContent("crash_assist_tips")
        // With null content every lookup here yields null. With content present, a missing key
        // also yields null.
        val analyticsData = content?.optJSONObject("analytics_identifier")
        val analyticsScreen = analyticsData?.optString("screen", null)
        analyticsIdentifier = analyticsScreen?.let { screen -> CustomAnalyticsEvent(screen) }

        // A missing title passes null to getMarketingString.
        viewBinding.title.text = mActivity.getMarketingString(content?.optString("title", null))
        val contentItems = content?.optJSONArray("items")

        // The items array may be null here when the content or its items array is absent.
        val adapter = CrashAssistTipsRecyclerAdapter(contentItems, mActivity)

        viewBinding.crashSceneTipsItem.layoutManager = LinearLayoutManager(mActivity)
        viewBinding.crashSceneTipsItem.adapter = adapter

        // Done leaves this screen by popping the activity's fragment back stack.
        viewBinding.doneButton.setOnClickListener { mActivity.supportFragmentManager.popBackStack() }
    }

    companion object {
        const val TAG = "CrashAssistSceneTipsFragment"

        @JvmStatic
        fun newInstance(): CrashAssistSceneTipsFragment {
            return CrashAssistSceneTipsFragment()
        }
    }
}
