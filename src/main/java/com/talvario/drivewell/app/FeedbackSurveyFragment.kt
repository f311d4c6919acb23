/*
 * Builds a feedback survey screen from a JSON content object: onViewCreated fetches the content,
 * fills the title, body, hint and button texts, and hands the feedback item list to a RecyclerView
 * adapter. Each content fetch, item list and text conversion goes through a helper that reads the
 * crash config and picks FeedbackSurveyUtils when enabled is true, otherwise
 * FeedbackSurveyUtilsLegacy. The analytics_identifier object supplies the event names for screen
 * logging on resume and pause, and for the submit and done events. onPause raises a shown counter
 * in shared preferences, keyed per config key, and a submit tap opens a confirmation dialog whose
 * button pops the back stack.
 */
package com.talvario.drivewell.app

import com.talvario.drivewell.R
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvario.drivewell.adapters.FeedbackSurveyRecyclerAdapter
import com.talvario.drivewell.databinding.FragmentFeedbackSurveyBinding
import com.talvario.drivewell.features.crashAssist.util.FeedbackSurveyUtils
import com.talvario.drivewell.types.CustomAnalyticsEvent
import com.talvario.drivewell.util.FeedbackSurveyUtilsLegacy
import com.talvario.sdk.CLog
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows feedback content obtained by {[FeedbackSurveyUtils.fetchFeedbackContent]}.
 * Can use [newInstance] to set a custom key to show a different set of feedback content.
 */

class FeedbackSurveyFragment : DwFragment() {

    /**
     * Assigned in onCreateView; being lateinit, reading it before then throws.
     */
    private lateinit var viewBinding: FragmentFeedbackSurveyBinding
    /**
     * Null whenever the content is null; its screen, submit_button and done_button strings name
     * the logged events.
     */
    private var analyticsIdentifier: JSONObject? = null
    private var feedbackContent: JSONObject? = null
    /**
     * Read from the arguments in onViewCreated; in this class only the shown-count preference key
     * uses it.
     */
    private var FEEDBACK_MOBILE_CONFIG_KEY: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleResId = R.string.lyft_feedback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = FragmentFeedbackSurveyBinding.inflate(inflater, container, false)
        mFragmentView = viewBinding.root
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These fields are assigned first because setStringValues, the adapter and the dialog read
        // them. getJSONObject throws JSONException if non-null content has no
        // analytics_identifier.
        feedbackContent = fetchFeedbackContent()
        analyticsIdentifier = feedbackContent?.getJSONObject("analytics_identifier")
        FEEDBACK_MOBILE_CONFIG_KEY = arguments?.getString(ARG_MOBILE_CONFIG_KEY)
        setStringValues()

        // Declared @Throws(JSONException) and not caught here, so a malformed item list propagates
        // out of onViewCreated.
        val feedbackItems = getFeedbackItems()

        val adapter = FeedbackSurveyRecyclerAdapter(
            feedbackItems, mActivity, viewBinding.fragmentFeedback
        )
        viewBinding.optionsList.layoutManager = LinearLayoutManager(mActivity)
        viewBinding.optionsList.adapter = adapter
        // The ?. chain only guards a null content object; on non-null content a missing
        // placeholder key makes getString throw.
        viewBinding.feedbackEditText.hint = feedbackContent?.getString("placeholder")?.let {
            textFromServerContent(
                it
            )
        }
        viewBinding.topPart.setOnClickListener {
            hideSoftKeyboard()
        }
        // Only attaches the submit click listener; no dialog appears until the button is tapped.
        showThankYouPopUp()
    }

    override fun onResume() {
        super.onResume()
        analyticsIdentifier?.let {
            // Logged with true here and with false for the same screen event in onPause, so the
            // two calls pair up around the visible period.
            analyticsLogger.logAnalytics(CustomAnalyticsEvent(it.getString("screen")), true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so each time the screen is left it counts once more.
        incrementFeedShownCount()
        analyticsIdentifier?.let {
            analyticsLogger.logAnalytics(
                CustomAnalyticsEvent(it.getString("screen")),
                false
            )
        }
    }

    private fun fetchFeedbackContent(): JSONObject? {
        // enabled == true sends both false and a null flag to the legacy utilities; the config is
        // read synchronously again on each of these three helper calls.
        return if (mActivity.crashConfigProvider.getConfigSynchronous().enabled == true) {
            FeedbackSurveyUtils.fetchFeedbackContent(mActivity)
        } else {
            FeedbackSurveyUtilsLegacy.fetchFeedbackContent(mActivity)
        }
    }

    @Throws(JSONException::class)
    private fun getFeedbackItems(): List<String> {
        return if (mActivity.crashConfigProvider.getConfigSynchronous().enabled == true) {
            FeedbackSurveyUtils.getFeedbackItems(mActivity)
        } else {
            FeedbackSurveyUtilsLegacy.getFeedbackItems(mActivity)
        }
    }

    private fun textFromServerContent(content: String): String {
        return if (mActivity.crashConfigProvider.getConfigSynchronous().enabled == true) {
            FeedbackSurveyUtils.textFromServerContent(mActivity, content)
        } else {
            FeedbackSurveyUtilsLegacy.textFromServerContent(mActivity, content)
        }
    }

    private fun incrementFeedShownCount() {
        // Example: config key abc gives PREF_FEEDBACK_SHOWN_COUNT_abc. A missing entry reads as 1,
        // so the first pause stores 2.
        val key = PREF_FEEDBACK_SHOWN_COUNT + "_" + FEEDBACK_MOBILE_CONFIG_KEY
        val shownCount = mActivity.getSharedPreferencesWithContext().getInt(key, 1)
        // apply queues the write without blocking the main thread during onPause.
        with(mActivity.getSharedPreferences().edit()) {
            putInt(key, shownCount + 1)
            apply()
        }
    }

    private fun setStringValues() {
        // Each text goes through textFromServerContent, so the same config switch that chose the
        // content source also decides how server text is converted.
        viewBinding.title.text = feedbackContent?.getString("title")?.let {
            textFromServerContent(it)
        }
        viewBinding.subHeader.text = feedbackContent?.getString("body")?.let {
            textFromServerContent(it)
        }
        viewBinding.submitButton.text = feedbackContent?.getString("submit_button_title")?.let {
            textFromServerContent(it)
        }
    }

    private fun showThankYouPopUp() {
        // A fresh dialog is built on each tap, reading the content and analytics strings at that
        // moment.
        viewBinding.submitButton.setOnClickListener {
            with(AlertDialog.Builder(mActivity)) {
                val analyticsDone = analyticsIdentifier?.getString("done_button")?.let { string ->
                    CustomAnalyticsEvent(string)
                }
                val analyticsSubmit = analyticsIdentifier?.getString("submit_button")?.let { string ->
                    CustomAnalyticsEvent(string)
                }
                // The submit event is logged against the screen event as soon as the button is
                // tapped, before the user confirms in the dialog.
                analyticsSubmit?.let { submitEvent ->
                    analyticsIdentifier?.let {
                        analyticsLogger.logEvent(CustomAnalyticsEvent(it.getString("screen")), submitEvent)
                    }
                }
                hideSoftKeyboard()
                setTitle(
                    feedbackContent?.getString("submit_dialog_title")?.let { title ->
                        textFromServerContent(title)
                    }
                )
                setMessage(
                    feedbackContent?.getString("submit_confirmation")?.let { message ->
                        textFromServerContent(message)
                    }
                )
                setPositiveButton(
                    feedbackContent?.getString("submit_done_button_title")?.let { button ->
                        textFromServerContent(button)
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        // Popping the back stack leaves this screen, so onPause and its
                        // shown-count increment follow.
                        mActivity.supportFragmentManager.popBackStack()
                        // Logged only when both a done_button name and the analytics object exist.
                        analyticsDone?.let {
                            analyticsIdentifier?.let {
                                analyticsLogger.logEvent(CustomAnalyticsEvent(it.getString("screen")), analyticsDone)
                            }
                        }
                    }
                )
                create().show()
            }
        }
    }

    companion object {
        const val TAG = "FeedbackFragment"

        const val PREF_FEEDBACK_SHOWN_COUNT = "PREF_FEEDBACK_SHOWN_COUNT"

        /**
         * Bundle key under which newInstance(mobileConfigKey) stores the custom key read back in
         * onViewCreated.
         */
        const val ARG_MOBILE_CONFIG_KEY = "ARG_MOBILE_CONFIG_KEY"

        /**
         * Uses the default mobileconfig.
         */
        @JvmStatic
        fun newInstance(): FeedbackSurveyFragment {
            return FeedbackSurveyFragment()
        }

        /**
         * Uses a custom mobileconfig referenced by [mobileConfigKey].
         */
        fun newInstance(mobileConfigKey: String): FeedbackSurveyFragment {
            val args = Bundle()
            args.putString(ARG_MOBILE_CONFIG_KEY, mobileConfigKey)
            val fragment = FeedbackSurveyFragment()
            fragment.arguments = args
            CLog.v(TAG, "FeedbackSurveyFragment newInstance")
            return fragment
        }
    }
}
