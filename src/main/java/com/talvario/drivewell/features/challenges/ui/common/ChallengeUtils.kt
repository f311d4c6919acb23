/*
 * Turns marketing-material text for challenges and achievements into display strings, shows the
 * related dialogs, and maps tab and radio-button ids to index values. Each text helper first
 * resolves a key through getMarketingMaterialString, which falls back to a default when there is
 * no context or no entry. It then replaces the {{...}} placeholders with values taken from the
 * challenge or achievement. The extension functions near the end also have plain-call wrappers, so
 * the same logic can be reached with the receiver passed as an argument. The only shared state is
 * a set of constants and one date formatter; nothing is mutated between calls.
 */
package com.talvario.drivewell.features.challenges.ui.common

import android.content.Context
import android.content.DialogInterface

import androidx.fragment.app.FragmentManager

import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.data.model.ChallengeAchievement
import com.talvario.drivewell.features.challenges.data.model.ChallengeStatus
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DateTimeUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import androidx.appcompat.app.AlertDialog

import kotlin.math.roundToInt

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import java.util.Locale

object ChallengeUtils {
    private val TAG = ChallengeUtils::class.java.simpleName

    /**
     * Prefix for the preference key built in getChallengeCompletedPopupShownPrefKey, with the
     * challenge id appended directly after it.
     */
    private const val CHALLENGE_COMPLETED_DIALOG_SHOWN_PREF_KEY =
        "CHALLENGE_COMPLETED_DIALOG_SHOWN_FOR_"
    private const val STARTS_ON_DATE_TIME_FORMAT = "MM/dd/yy"
    /**
     * Built once and reused for every "starts on" and completion date, so all those dates render
     * in the same MM/dd/yy form.
     */
    private val mStartsOnFormatter: DateTimeFormatter =
        DateTimeFormat.forPattern(STARTS_ON_DATE_TIME_FORMAT)

    /**
     * Index values returned by getIndexForCheckedId and matched by actionForCheckedRadioButton.
     * They are not consecutive (active 0, future 2, past 4), so any code that compares against
     * them must use these constants rather than positions.
     */
    const val ACTIVE_TAB_INDEX = 0
    const val PAST_TAB_INDEX = 4
    const val FUTURE_TAB_INDEX = 2


    /**
     * Placeholders replaced in challenge texts by getChallengeServerString. The date placeholder
     * receives the day of the month, not a full date. The month placeholder is also replaced in
     * achievement texts.
     */
    public const val MM_CHALLENGE_DATE_PH = "{{challenge_date}}"
    public const val MM_CHALLENGE_YEAR_PH = "{{challenge_year}}"
    public const val MM_CHALLENGE_MONTH_PH = "{{challenge_month}}"
    public const val MM_CHALLENGE_NUM_DAYS_PH = "{{number_of_days}}"
    public const val MM_CHALLENGE_START_DATE_PH = "{{challenge_start_date}}"

    /**
     * Placeholders replaced in achievement texts by getAchievementServerString; any that are not
     * replaced stay in the text as written.
     */
    public const val MM_ACHIEVEMENT_NUM_TRIPS_ELIGIBLE_PH = "{{number_of_trips_eligible}}"
    public const val MM_ACHIEVEMENT_NUM_OF_EVENTS_PH = "{{number_of_events}}"
    public const val MM_ACHIEVEMENT_NUM_STARS_PH = "{{number_of_stars}}"
    public const val MM_ACHIEVEMENT_SCORE_REQUIREMENT_PH = "{{score_requirement}}"
    public const val MM_ACHIEVEMENT_GOAL_DISTANCE_PH = "{{goal_distance}}"
    public const val MM_ACHIEVEMENT_DISTANCE_UNITS_PH = "{{distance_units}}"
    public const val MM_ACHIEVEMENT_GOAL_PH = "{{goal}}"
    public const val MM_ACHIEVEMENT_PROGRESS_DISTANCE_PH = "{{progress_distance}}"
    public const val MM_ACHIEVEMENT_PROGRESS_PH = "{{progress}}"
    public const val MM_ACHIEVEMENT_COMPLETED_DATE_PH = "{{achievement_completed_date}}"

    /**
     * Picks the text for an achievement detail, switching to a count-specific variant when the
     * text mentions the number of events. Example: for key "x", if numEvents is null or 0 it
     * re-reads "X_NO_EVENTS"; if it is 1 it re-reads "X_ONE_EVENT"; any other count keeps the "X"
     * text.
     */
    private fun getAchievementDetailMMString(
        achievement: ChallengeAchievement, detailKey: String, context: Context?
    ): String {

        var detail: String = getMarketingMaterialString(detailKey.uppercase(Locale.ROOT), "-", context)

        // Some strings reference number of events. If we have number of events we should see if
        //  we have a number based string.
        var specialSuffix = ""
        if (detail.contains(MM_ACHIEVEMENT_NUM_OF_EVENTS_PH)) {
            val numEvents = achievement.details.numEvents
            if (numEvents == null || numEvents == 0) {
                specialSuffix = "_NO_EVENTS"
            } else if (numEvents == 1) {
                specialSuffix = "_ONE_EVENT"
            }
        }

        // If the variant key has no entry, the result becomes the "-" default and does not fall
        // back to the base text.
        if (specialSuffix.isNotEmpty()) {
            detail = getMarketingMaterialString(
                detailKey.uppercase(Locale.ROOT) + specialSuffix, "-", context
            )
        }

        return detail
    }

    /**
     * Null counts become empty strings, so their placeholders are removed rather than filled with
     * "null".
     */
    private fun Int?.toStringOrEmpty() : String = this?.toString() ?: ""
    private fun Float?.toStringOrEmpty() : String = this?.toString() ?: ""


    fun ChallengeAchievement.getAchievementServerString(
        key: String,
        context: Context?, dateRequested: String? = null
    ): String {
        // Without a context no lookup is possible, so the placeholder result "-" is returned at
        // once.
        if (context == null) {
            return "-"
        }

        // The month name comes from dateRequested, not from the achievement; it is "-" when no
        // date is given or when parsing yields null.
        val monthText = dateRequested?.let { DateTimeUtils.INSTANCE.toISO8601(it) }?.monthOfYear()?.asText ?: "-"
        val uKey: String = key.uppercase(Locale.ROOT)
        var detail = getAchievementDetailMMString(this, uKey, context)

        // Goal and progress are rounded to the nearest integer, e.g. 12.6 becomes 13; these
        // rounded values fill the plain goal and progress placeholders.
        val goal = details.goal.roundToInt()
        val progress = details.progress.roundToInt()

        val numStars = details.numStars.toStringOrEmpty()
        val numTripsEligible =  details.numTripsEligible.toStringOrEmpty()
        val scoreRequirement =  details.scoreRequirement.toStringOrEmpty()

        val numEvents =  details.numEvents.toStringOrEmpty()


        // When miles are preferred, the distance placeholders use the raw values converted by
        // getAsRoundedMiles and then truncated with toInt. Otherwise they reuse the rounded
        // values, and the unit text follows the same choice.
        val usingMilesAsDefaultUnit: Boolean = Utils.isMilesPreferred()
        val progressDistance =
            if (usingMilesAsDefaultUnit) Utils.getAsRoundedMiles(details.progress.toDouble()).toInt()
                .toString() else progress.toString()
        val goalDistance = if (usingMilesAsDefaultUnit) Utils.getAsRoundedMiles(details.goal.toDouble()).toInt()
            .toString() else goal.toString();
        val distanceUnits = if (usingMilesAsDefaultUnit) "mi" else "km"
        // A text of length 1 or less, which includes the "-" default for a missing key, is treated
        // as having nothing to fill, and "-" is returned.
        if (detail.length > 1) {
            detail = detail.replace(MM_ACHIEVEMENT_GOAL_PH, goal.toString())

            detail = detail.replace(MM_ACHIEVEMENT_NUM_STARS_PH, numStars)
            detail = detail.replace(MM_ACHIEVEMENT_GOAL_DISTANCE_PH, goalDistance)
            detail = detail.replace(MM_ACHIEVEMENT_PROGRESS_DISTANCE_PH, progressDistance)
            detail = detail.replace(MM_ACHIEVEMENT_DISTANCE_UNITS_PH, distanceUnits)
            detail = detail.replace(MM_ACHIEVEMENT_SCORE_REQUIREMENT_PH, scoreRequirement)
            detail = detail.replace(MM_ACHIEVEMENT_PROGRESS_PH, progress.toString())

            detail = detail.replace(MM_CHALLENGE_MONTH_PH, monthText)

            detail = detail.replace(MM_ACHIEVEMENT_NUM_TRIPS_ELIGIBLE_PH, numTripsEligible)
            detail = detail.replace(MM_ACHIEVEMENT_NUM_OF_EVENTS_PH, numEvents)

            // The completion date is parsed and printed as MM/dd/yy; a missing date, or one that
            // parses to null, becomes "-".
            detail = detail.replace(
                MM_ACHIEVEMENT_COMPLETED_DATE_PH,
                completionDate?.let { DateTimeUtils.INSTANCE.toISO8601(it) }
                    ?.toString(mStartsOnFormatter) ?: "-")
            return detail
        }
        return "-"
    }

    /**
     * Each text prefers the marketing material and falls back to the bundled string resource. The
     * dialog is shown before it is returned, so callers receive a dialog that is already visible.
     */
    fun Context.showGenericApiFailurePopup(): AlertDialog {
        val dialogTitle: String =
            getMarketingMaterialString(
                "CHALLENGE_API_FAILURE_ALERT_TITLE",
                getString(R.string.challenges_api_error_generic_alert_title),
                this
            )
        val dialogMessage: String =
            getMarketingMaterialString(
                "CHALLENGE_API_FAILURE_ALERT_MESSAGE",
                getString(R.string.challenges_api_error_generic_alert_message),
                this
            )

        val builder = AlertDialog.Builder(this)
        builder.setTitle(dialogTitle)
        builder.setMessage(dialogMessage)
        // Positive button: label resource and a listener that dismisses the dialog
        builder.setPositiveButton(2131886095, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

        val dialog: AlertDialog = builder.create()
        dialog.show()

        return dialog
    }


    /************************************* MM Functions**************************************/
    fun getTAG() : String = TAG

    /**
     * Returns the challenge-available dialog settings, preferring the server-provided JSON and
     * otherwise using values from local resources.
     */
    fun getChallengeAvailableConfig(context: Context): ChallengeAvailableConfig  {



        // Builds the fallback entirely from app resources. This includes how many times the dialog
        // may be shown, which is read from an integer resource.
        fun createLocalConfig(context: Context): ChallengeAvailableConfig {
            val value = ChallengeAvailableConfig(
                context.getString(R.string.challenges_alert_challenge_available_dialog_title),
                context.getString(R.string.challenges_alert_challenge_available_dialog_message),
                "CHALLENGE_AVAILABLE_MESSAGE",
                context.resources.getInteger(R.integer.challenges_number_of_times_to_show_challenge_available_dialog),
                context.getString(R.string.challenges_alert_challenge_available_dialog_learn_more_button_text)
            )
            return value
        }


        fun getServerConfig(context: Context): ChallengeAvailableConfig? {
            val challengeConfigKey =
                context.getString(R.string.drivewell_config_key_challenge_available_config)
            // An empty string is the default when the config key is absent; Gson returns null for
            // empty input, which leads to the local fallback.
            val challengeConfigString: String =
                ConfigUtils.getConfigValue(challengeConfigKey, "")

            var challengeAvailableConfig: ChallengeAvailableConfig? = null

            // A malformed JSON string is logged together with its raw text, and null is returned
            // instead of the exception being passed on.
            try {
                val type = object : TypeToken<ChallengeAvailableConfig?>() {}.type
                challengeAvailableConfig = Gson().fromJson<ChallengeAvailableConfig>(challengeConfigString, type)
            } catch (e: Exception) {
                CLog.e(
                    "Unable to deserialize challenge config: %s",
                    challengeConfigString,
                    e
                )
            }

            return challengeAvailableConfig
        }

        // The local config is built on every call, even when the server config ends up being used.
        val localConfig = createLocalConfig(context)
        return getServerConfig(context) ?: localConfig

    }



    /**
     * If no entry exists, the key name itself is returned, so callers always get a non-empty
     * string.
     */
    fun getChallengeBaseUrl(context: Context?): String {
        return getMarketingMaterialString(
            "CHALLENGE_BASE_URL",
            "CHALLENGE_BASE_URL",
            context
        )
    }



    /**
     * Keys are uppercased before lookup, so lookups ignore the case of the key. A null context, or
     * a key that resolves to nothing, returns defaultString unchanged.
     */
    fun getMarketingMaterialString(marketingMaterialKey: String, defaultString: String, context: Context?): String {
        if (context == null) {
            return defaultString
        }

        val marketingMaterialsManager: MarketingMaterialsManager =
            MarketingMaterialsManager.get(context)

        val m: MarketingMaterial? = marketingMaterialsManager.resolve(marketingMaterialKey.uppercase())

        return m?.text ?: defaultString
    }

    /**
     * Example: challenge id 42 gives "CHALLENGE_COMPLETED_DIALOG_SHOWN_FOR_42".
     */
    fun getChallengeCompletedPopupShownPrefKey(challengeId: Int): String {
        return CHALLENGE_COMPLETED_DIALOG_SHOWN_PREF_KEY + "$challengeId"
    }

    fun ChallengeAchievement.showAchievementsDialog(
        getChallengeServerString: String?,
        supportFragmentManager: FragmentManager,
    ) {
        // The fragment tag "AchievementDialog" is used for every achievement dialog added this
        // way.
        AchievementDialog(getChallengeServerString, this)
            .show(supportFragmentManager, "AchievementDialog")
    }

    /**
     * Fills the challenge placeholders from the start and end dates. Each value falls back to "-"
     * when its date cannot be parsed, and an unresolved key yields "-".
     */
    fun Challenge.getChallengeServerString(
        key: String,
        context: Context,
    ): String {



        val startDate = DateTimeUtils.INSTANCE.toISO8601(this.startDate)
        val endDate = DateTimeUtils.INSTANCE.toISO8601(this.endDate)

        // Days left are counted to the end date with time of day ignored, so the count changes
        // only when the calendar date does.
        val daysLeft: Int? = endDate?.let { DateTimeUtils.INSTANCE.daysFromNowIgnoringTime(it) }

        var detail = getMarketingMaterialString(
            key.uppercase(Locale.ROOT),
            "-",
            context
        )

        detail = detail.replace(
            MM_CHALLENGE_YEAR_PH, (startDate?.year)?.toString() ?: "-"
        )

        detail = detail.replace(
            MM_CHALLENGE_DATE_PH, (startDate?.dayOfMonth)?.toString() ?: "-"
        )

        detail = detail.replace(
            MM_CHALLENGE_MONTH_PH, startDate?.monthOfYear()?.asText ?: "-"
        )

        detail = detail.replace(
            MM_CHALLENGE_NUM_DAYS_PH, daysLeft?.toString() ?: "-"
        )

        detail = detail.replace(
            MM_CHALLENGE_START_DATE_PH, startDate?.toString(mStartsOnFormatter) ?: "-"
        )

        return detail
    }

    fun Challenge.getChallengeStatusTitle(context: Context): String {
        val title: String
        // Joined active challenges show either a completed message or a days-left message, and
        // past challenges show either a completed or an ended message; both use
        // isChallengeCompleted. Any status not listed here gets "-".
        when (status) {
            ChallengeStatus.ACTIVE_JOINED -> {
                title = if (isChallengeCompleted()) {
                    getChallengeServerString(
                        key = "CHALLENGE_LIST_COMPLETED_MESSAGE",
                        context
                    )
                } else {
                    getChallengeServerString(
                        key = "CHALLENGE_DETAIL_DAYS_LEFT",
                        context
                    )
                }
            }

            ChallengeStatus.ACTIVE_JOINABLE -> {
                title = getChallengeServerString(
                    key = "CHALLENGE_LIST_NOT_JOINED",
                    context
                )
            }

            ChallengeStatus.PAST -> {
                title = if (isChallengeCompleted()) {
                    getChallengeServerString(
                        key = "CHALLENGE_LIST_COMPLETED_MESSAGE",
                        context
                    )
                } else {
                    getChallengeServerString(
                        key = "CHALLENGE_LIST_ENDED_MESSAGE",
                        context
                    )
                }
            }

            ChallengeStatus.FUTURE -> {
                title = getChallengeServerString(
                    key = "CHALLENGE_STARTS_ON_MESSAGE",
                    context
                )
            }

            else -> {
                title = "-"
            }
        }

        return title
    }


    /**
     * A challenge counts as completed exactly when it has a completion date; the date's value is
     * not checked.
     */
    fun Challenge.isChallengeCompleted() : Boolean {
        if (completionDate != null) {
            return true
        } else {
            return false
        }

    }

    /**
     * Maps true to 1 and false to 0.
     */
    fun toInt(boolean: Boolean): Int {
        return when (boolean) {
            true -> 1
            false -> 0
        }
    }

    /**
     * As with challenges, completion depends only on whether completionDate is non-null.
     */
    fun ChallengeAchievement.isAchievementCompleted() : Boolean {
       return completionDate != null

    }




    /**
     * Unknown ids, including the active tab's own id, fall back to ACTIVE_TAB_INDEX.
     */
    fun getIndexForCheckedId(checkedId: Int): Int {

        return when (checkedId) {
            R.id.challenges_active_tab -> ACTIVE_TAB_INDEX
            R.id.challenges_past_tab -> PAST_TAB_INDEX
            R.id.challenges_future_tab -> FUTURE_TAB_INDEX
            else -> ACTIVE_TAB_INDEX
        }
    }

    /**
     * The value is compared against the tab index constants, not view ids, so a value from
     * getIndexForCheckedId selects the matching action. Null or any other value runs nothing, and
     * each action defaults to a no-op.
     */
    fun actionForCheckedRadioButton(activeAction: () -> Unit = {},
                                    futureAction: () -> Unit = {},
                                    pastAction: () -> Unit = {}, checkedRadioButtonId: Int?) {
        when (checkedRadioButtonId) {
            ACTIVE_TAB_INDEX -> activeAction()
            FUTURE_TAB_INDEX -> futureAction()
            PAST_TAB_INDEX -> pastAction()
        }
    }

    /**
     * Uses the same MM/dd/yy pattern as mStartsOnFormatter, but passes it as a pattern string.
     */
    fun DateTime.formatStartsOnDateToString() : String {
        return   this.toString(STARTS_ON_DATE_TIME_FORMAT)
    }




    // The same helpers in call form, for callers that pass the receiver as the first argument.
    @JvmName("getAchievementServerStringOf")
    fun getAchievementServerString(achievement: ChallengeAchievement, key: String, context: Context?, dateRequested: String? = null): String =
        achievement.getAchievementServerString(key, context, dateRequested)

    @JvmName("getChallengeServerStringOf")
    fun getChallengeServerString(challenge: Challenge, key: String, context: Context): String = challenge.getChallengeServerString(key, context)

    @JvmName("getChallengeStatusTitleOf")
    fun getChallengeStatusTitle(challenge: Challenge, context: Context): String = challenge.getChallengeStatusTitle(context)

    @JvmName("isChallengeCompletedOf")
    fun isChallengeCompleted(challenge: Challenge): Boolean = challenge.isChallengeCompleted()

    @JvmName("isAchievementCompletedOf")
    fun isAchievementCompleted(achievement: ChallengeAchievement): Boolean = achievement.isAchievementCompleted()

    /**
     * Like the extension form, this returns a dialog that is already showing.
     */
    @JvmName("showGenericApiFailurePopupOf")
    fun showGenericApiFailurePopup(context: Context): AlertDialog = context.showGenericApiFailurePopup()

    @JvmName("showAchievementsDialogOf")
    fun showAchievementsDialog(achievement: ChallengeAchievement, getChallengeServerString: String?, supportFragmentManager: FragmentManager) =
        achievement.showAchievementsDialog(getChallengeServerString, supportFragmentManager)
}
