/*
 * Process-wide state for the opt-out feedback survey, kept in a companion object.
 * showFeedbackSurvey stores an enabled survey config and may open "FeedbackFragment".
 * fetchFeedbackContent then turns that config's content key into a cached JSON object.
 * getFeedbackItems reads the cached "items" array and resolves each entry as another content key,
 * so it returns an empty list until a fetch has filled the cache.
 */
package com.talvario.drivewell.features.crashAssist.util

import android.content.Context
import android.os.Bundle
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.sdk.CLog
import org.json.JSONException
import org.json.JSONObject

class FeedbackSurveyUtils {
    companion object {
        const val TAG: String = "FeedbackSurveyUtils"

        /**
         * Holds the last enabled config; a disabled config never replaces it.
         */
        private var surveyConfigJson: CrashAssistConfig.OptOutConfig.SurveyConfig? = null

        /**
         * Filled only by fetchFeedbackContent and read only by getFeedbackItems.
         */
        private var surveyContentJson: JSONObject? = null

        private fun marketingMaterial(context: Context?, contentKey: String): MarketingMaterial? {
            return if (context == null)
                null
            else
                MarketingMaterialsManager.get(context).resolve(contentKey)
        }

        /**
         * Gives null when there is no material or text, or when the text is not valid JSON; parse
         * errors are logged, not thrown.
         */
        private fun retrieveFeedbackContent(app: DwApp, contentKey: String): JSONObject? {
            val text = marketingMaterial(app, contentKey)?.text
            return try {
                if (text == null) null else JSONObject(text)
            } catch (ex: JSONException) {
                CLog.e(
                    TAG,
                    "Unable to retrieve Feedback config json for key $contentKey",
                    ex
                )
                return null
            }
        }

        /**
         * Stores the config only when enabled is exactly true; otherwise it returns the earlier
         * config, which may be null.
         */
        private fun setSurveyConfig(config: CrashAssistConfig.OptOutConfig.SurveyConfig): CrashAssistConfig.OptOutConfig.SurveyConfig? {
            return if (config.enabled == true) {
                surveyConfigJson = config
                surveyConfigJson
            } else {
                surveyConfigJson
            }
        }

        @JvmStatic
        fun fetchFeedbackContent(app: DwApp): JSONObject? {
            // Each call overwrites the cache, with null when no config has been stored.
            surveyContentJson = surveyConfigJson?.contentKey?.let { retrieveFeedbackContent(app, it) }
            return surveyContentJson
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getFeedbackItems(context: Context?): List<String> {
            // getJSONArray throws JSONException when "items" is missing or is not an array, hence
            // the @Throws.
            val items: Array<String>? =
                surveyContentJson?.getJSONArray("items")?.let { json ->
                    val alertFeedbackOptions = Array(json.length()) { "" }
                    for (i in alertFeedbackOptions.indices) {
                        alertFeedbackOptions[i] = json.getString(i)
                    }
                    alertFeedbackOptions
                }

            val feedbackItems = ArrayList<String>()
            // Each item is resolved as a content key, and a missing material gives "", so the list
            // always has one entry per array element.
            items?.forEach { item -> feedbackItems.add(textFromServerContent(context, item)) }
            return feedbackItems
        }

        @JvmStatic
        fun showFeedbackSurvey(
            app: DwApp,
            surveyConfig: CrashAssistConfig.OptOutConfig.SurveyConfig,
            mobileConfigKey: String
        ) {
            setSurveyConfig(surveyConfig)
            // The count is stored per config key. It is read with a default of 1, so an unrecorded
            // survey shows when maxTimesToShow is at least 1; a stored 3 against a maximum of 2
            // shows nothing.
            val keyShownTimesToShow = "PREF_FEEDBACK_SHOWN_COUNT_$mobileConfigKey"
            val finalArgs = Bundle()
            finalArgs.putString("ARG_MOBILE_CONFIG_KEY", mobileConfigKey)
            if (surveyConfig.enabled == true && surveyConfig.maxTimesToShow != null &&
                app.getSharedPreferencesWithContext().getInt(
                    keyShownTimesToShow, 1
                ) <= surveyConfig.maxTimesToShow) {
                app.showFragment("FeedbackFragment", finalArgs)
            }

        }

        @JvmStatic
        fun textFromServerContent(context: Context?, contentKey: String): String {
            // Prefers html over text, and a null context or a missing material yields "".
            val material = marketingMaterial(context, contentKey)
            return material?.let {
                val textRes = material.html ?: material.text
                textRes
            } ?: ""
        }
    }
}
