/*
 * Decides whether to show a feedback survey fragment and loads its content from marketing
 * materials, holding the current config and content in companion fields shared by every caller.
 * showFeedbackSurvey stores the enabled config for a key, fetchFeedbackContent reads that config's
 * content key and caches the parsed JSON, and getFeedbackItems turns the cached items array into
 * display texts. Called out of this order they work on stale or null state.
 */
package com.talvario.drivewell.util

import android.content.Context
import android.os.Bundle
import java.lang.Deprecated as DeprecatedMarker
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.types.FeedbackConfig
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.sdk.CLog
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

@DeprecatedMarker
class FeedbackSurveyUtilsLegacy {
    companion object {
        const val TAG: String = "FeedbackSurveyUtils"
        private var feedbackConfigJson: FeedbackConfig? = null
        private var feedbackContentJson: JSONObject? = null

        /**
         * A disabled or unparsable config clears the stored one and returns null, so the result
         * always belongs to the given key.
         */
        private fun getEnabledFeedback(key: String): FeedbackConfig? {
            val config = getFeedbackConfigFromKey(key)
            feedbackConfigJson = if (config != null && config.enabled) config else null
            return feedbackConfigJson
        }

        /**
         * Any exception while reading, parsing or tagging the config is logged and gives null; a
         * parsed config is tagged with the key it came from.
         */
        private fun getFeedbackConfigFromKey(key: String): FeedbackConfig? {
            return try {
                val json = ConfigUtils.getConfigValue(key, "")
                val result = Gson().fromJson(json, FeedbackConfig::class.java)
                result.mobileConfigKey = key
                result
            } catch (e: Exception) {
                CLog.e(TAG, "Error parsing Feedback config json", e)
                null
            }
        }

        private fun marketingMaterial(context: Context?, key: String): MarketingMaterial? {
            return if (context != null) MarketingMaterialsManager.get(context).resolve(key) else null
        }

        /**
         * Returns null when there is no app, no material, no text, or text that is not valid JSON;
         * only the JSON error is logged.
         */
        private fun retrieveFeedbackContent(app: DwApp?, key: String): JSONObject? {
            val fromJson = marketingMaterial(app, key)
            var result: JSONObject? = null
            if (fromJson != null) {
                val jsonString = fromJson.text
                if (jsonString != null) {
                    try {
                        result = JSONObject(jsonString)
                    } catch (e: JSONException) {
                        CLog.e(TAG, "Unable to retrieve Feedback config json for key $key", e)
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun fetchFeedbackContent(activity: DwApp): JSONObject? {
            val json = feedbackConfigJson
            val key = json?.contentKey
            // Cleared first so content from an earlier config never survives a failed or skipped
            // load.
            feedbackContentJson = null
            if (json != null && key != null) {
                feedbackContentJson = retrieveFeedbackContent(activity, key)
            }
            return feedbackContentJson
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getFeedbackItems(context: Context?): List<String> {
            // With no cached content the list is empty; cached content without an items array
            // makes getJSONArray throw JSONException.
            val feedbackItems = feedbackContentJson?.getJSONArray("items")

            val itemsList: MutableList<String> = ArrayList()

            feedbackItems?.let {
                val itemIds: Array<String> = Array(it.length()) { i -> it.getString(i) }
                for (contentKey in itemIds) {
                    // Items with no material become empty strings rather than being dropped, so
                    // the list keeps the array's order and count.
                    itemsList.add(textFromServerContent(context, contentKey))
                }
            }

            return itemsList
        }

        @JvmStatic
        fun showFeedbackSurvey(dwApp: DwApp, mobileConfigKey: String) {
            // Runs even when nothing is shown, replacing the stored config with this key's enabled
            // config or null.
            val canShowFeedback = getEnabledFeedback(mobileConfigKey)
            val feedbackShownCountPrefKey = "PREF_FEEDBACK_SHOWN_COUNT_$mobileConfigKey"
            val bundle = Bundle()
            bundle.putString("ARG_MOBILE_CONFIG_KEY", mobileConfigKey)
            if (canShowFeedback != null) {
                // The stored count defaults to 1 and is only read here, never raised. With
                // maxTimesToShow 3, a count of 3 shows the fragment and 4 does not; a null maximum
                // never shows it.
                if (canShowFeedback.maxTimesToShow != null &&
                    dwApp.getSharedPreferencesWithContext().getInt(feedbackShownCountPrefKey, 1) <= canShowFeedback.maxTimesToShow.toInt()
                ) {
                    dwApp.showFragment("FeedbackFragment", bundle)
                }
            }
        }

        @JvmStatic
        fun textFromServerContent(context: Context?, contentKey: String): String {
            var htmlText = ""
            val material = marketingMaterial(context, contentKey)
            if (material != null) {
                // HTML is preferred over plain text; with neither, or with no context, the result
                // is an empty string.
                val resultKey = if (material.html != null) {
                    material.html
                } else {
                    material.text
                }
                if (resultKey != null) {
                    htmlText = resultKey
                }
            }
            return htmlText
        }
    }
}
