/*
 * Picks which remotely configured tutorial to show, launches it, and styles the text views that
 * tutorials display. showTutorial reads the tutorial keys from remote config, falling back to a
 * bundled array. It parses each key into a TutorialConfig, checks that config's triggers against
 * app-open counts kept in AppPrefs, and loads the tutorial JSON from marketing materials. It then
 * prefetches that JSON's images and passes a TutorialActivity Intent to the app's launcher. The
 * outcome is posted to the shared tutorialState LiveData, and flags in Sp and AppPrefs record what
 * has already been shown. suppressAllTutorials lets callers check first whether another screen or
 * dialog will take precedence.
 */
package com.talvario.drivewell.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvario.drivewell.R
import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.app.AppPrefs
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.app.TutorialActivity
import com.talvario.drivewell.managers.AppExperienceManager
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.types.TutorialConfig
import com.talvario.drivewell.types.TutorialTextAlignment
import com.talvario.drivewell.types.TutorialTrigger
import com.talvario.drivewell.types.TutorialTriggerType
import com.talvario.drivewell.types.TutorialView
import com.talvario.drivewell.types.TutorialViewDeserializer
import com.talvario.drivewell.types.TutorialViewType
import com.talvario.sdk.CLog
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.types.Profile
import com.talvario.sdk.util.PermissionUtils
import com.talvario.sdk.util.Sp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.Picasso
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no instance state; all behaviour and shared state live in the companion object.
 */
class TutorialUtils {

    /**
     * TutorialState is used to indicate whether the Tutorial screen was shown or skipped.
     */
    enum class TutorialState { SHOWN, SKIPPED }

    /**
     * The only mutable state here is the LiveData pair below; everything else is read from or
     * written to preferences.
     */
    companion object {
        private const val TAG = "TutorialUtils"

        private const val PREF_REGISTER_WITH_TUTORIAL = "pref_register_with_tutorial"
        /**
         * Joined with a tutorial's contentKey to form the per-tutorial shown flag, so configs that
         * share a contentKey also share that flag.
         */
        private const val PREF_TUTORIAL = "pref_tutorial:"
        /**
         * Joined with contentKey to store the app-open count seen when the
         * APP_OPEN_SINCE_TUTORIAL_CONFIG_COUNT trigger is first evaluated.
         */
        private const val PREF_TUTORIAL_METADATA = "pref_tutorial_metadata_"

        const val TUTORIAL_REQUEST = 0
        const val TUTORIAL_REMINDER_MESSAGE = "tutorial_reminder_message"

        /**
         * Only this object posts to this LiveData; observers use tutorialState, which points at
         * the same instance until initializeTutorialState replaces both.
         */
        private var innerTutorialStateLiveData = MutableLiveData<TutorialState>()
        @JvmStatic
        var tutorialState: LiveData<TutorialState> = innerTutorialStateLiveData

        /**
         * Creates a gson given additional Type Deserializers that match the structure of the tutorial json.
         */
        fun createGson(): Gson {
            // TutorialView values go through TutorialViewDeserializer. tutorialFromKey below
            // parses with a plain Gson() instead of this one.
            return GsonBuilder()
                    .registerTypeAdapter(TutorialView::class.java, TutorialViewDeserializer())
                    // no field is excluded because of its modifiers
                    .excludeFieldsWithModifiers()
                    .create()
        }

        /**
         * Returns an array list of all of the tutorials currently enabled from the remote config
         */
        @JvmStatic
        fun getAllEnabledTutorials(context: Context?): ArrayList<TutorialConfig> {
            // A null context returns an empty list. Keys that do not parse or whose config is
            // disabled are dropped, and the remaining configs keep the order of the key array.
            val allEnabledTutorials = ArrayList<TutorialConfig>()
            if (context != null) {
                val tutorialKeys = getTutorialConfigKeys(context)
                tutorialKeys.forEach { tutorialKey ->
                    tutorialFromKey(tutorialKey)?.let { tutorial ->
                        if (tutorial.enabled) {
                            allEnabledTutorials.add(tutorial)
                        }
                    }
                }
            }
            return allEnabledTutorials
        }

        @JvmStatic
        fun initializeTutorialState() {
            // A fresh instance is needed because LiveData hands its latest value to new observers,
            // so a SHOWN or SKIPPED from an earlier run would otherwise reach them at once.
            // Observers of the old instance get no later posts.
            innerTutorialStateLiveData = MutableLiveData<TutorialState>()
            tutorialState = innerTutorialStateLiveData
        }

        @JvmStatic
        fun isTutorialTag(context: Context?, tag: String): Boolean {
            // The tag is matched against the same key list showTutorial walks, so the answer
            // depends on whether remote config or the bundled fallback is in use.
            return if (context != null) {
                val tutorialKeys = getTutorialConfigKeys(context)
                tutorialKeys.contains(tag)
            } else false
        }

        /**
         * Returns a TutorialConfig object given the name of a tutorial key found in the Tutorial remote config. Null if
         * a tutorial object could not be found at that key
         */
        @JvmStatic
        fun tutorialFromKey(tutorialKey: String?): TutorialConfig? {
            // The key names a remote config entry whose value is a TutorialConfig JSON object. A
            // null key, a missing value, or any parse exception gives null, and parse errors are
            // logged.
            val tutorial: TutorialConfig?
            try {
                if (tutorialKey == null) {
                    return null;
                }
                // An empty config value means that no tutorial is configured at this key
                val configuration = ConfigUtils.getConfigValue(tutorialKey, "")
                tutorial = if (configuration.isNotEmpty()) {
                    val t = Gson().fromJson(configuration, TutorialConfig::class.java)
                    // The config records the remote key it was loaded from, which differs from
                    // contentKey, the key used for its content and preference flags.
                    t.mobileConfigKey = tutorialKey
                    t
                } else {
                    null
                }
            } catch (e: Exception) {
                CLog.e(TAG, "Error parsing tutorial config json", e)
                return null
            }
            return tutorial
        }

        /**
         * The remote value must be a JSON string array, for example ["a","b"]. An empty string, an
         * empty array, or a value that fails to parse all fall back to R.array.TUTORIAL_CONFIGS,
         * so this never returns a remote empty list.
         */
        private fun getTutorialConfigKeys(context: Context): Array<String> {
            // Get tutorial config value from the remote config
            val tutorialConfigString = ConfigUtils.getConfigValue(context.getString(R.string.remote_config_key_tutorials), "")
            if (tutorialConfigString != null && tutorialConfigString.isNotEmpty()) {
                try {
                    val tutorialConfig = Gson().fromJson(tutorialConfigString, Array<String>::class.java)
                    if (tutorialConfig.isNotEmpty()) {
                        return tutorialConfig
                    }
                } catch (e: Exception) {
                    CLog.e(TAG, "Error parsing the tutorial remote config", e)
                }
            }
            return context.resources.getStringArray(R.array.TUTORIAL_CONFIGS)
        }

        private fun tutorialShownPreferenceKey(tutorialConfig: TutorialConfig): String {
            return "$PREF_TUTORIAL${tutorialConfig.contentKey}}"
        }

        /**
         * Once this flag is set, shouldShowTutorial returns false for every config with the same
         * contentKey. apply() writes to disk asynchronously, but SharedPreferences reads see the
         * new value at once.
         */
        fun setTutorialShown(context: Context, tutorialConfig: TutorialConfig) {
            Sp.get(context).edit().putBoolean(tutorialShownPreferenceKey(tutorialConfig), true).apply()
        }

        fun tutorialShown(context: Context, tutorialConfig: TutorialConfig): Boolean {
            return Sp.get(context).getBoolean(tutorialShownPreferenceKey(tutorialConfig), false)
        }

        /**
         * Returns whether the user has registered with the tutorial screen already
         */
        @JvmStatic
        fun registeredWithTutorial(context: Context): Boolean {
            // Until this flag is set, APP_OPEN_COUNT triggers in shouldShowTutorial are never met.
            return Sp.get(context).getBoolean(PREF_REGISTER_WITH_TUTORIAL, false)
        }

        @JvmStatic
        fun setRegisteredWithTutorial(context: Context) {
            Sp.get(context).edit().putBoolean(PREF_REGISTER_WITH_TUTORIAL, true).apply()
        }

        private fun tutorialDataPreferenceKey(tutorialConfig: TutorialConfig): String {
            return "$PREF_TUTORIAL_METADATA${tutorialConfig.contentKey}"
        }

        /**
         * The link is resolved as a marketing material key and its text parsed as a JSON object. A
         * null context, no material, no text, or invalid JSON all give null.
         */
        private fun retrieveTutorial(context: Context, link: String?): JSONObject? {
            return marketingMaterial(context, link)?.text?.let { text ->
                try {
                    JSONObject(text)
                } catch (e: JSONException) {
                    CLog.e(TAG, "Unable to retrieve tutorial config json for key ${link}", e)
                    null
                }
            }
        }

        @JvmStatic
        fun showTutorialWithConfig(context: Context, launchTutorialAction: (intent: Intent) -> Unit, tutorialConfig: TutorialConfig, tryExit: Boolean) {
            // When the content cannot be resolved, nothing is launched and no tutorial state is
            // posted here; showTutorial checks the content before calling this.
            val tutorialJson = retrieveTutorial(context, tutorialConfig.contentKey)
            if (tutorialJson == null) {
                return
            }
            // Image prefetch starts before the activity is launched. A tutorial JSON without an
            // "all_images" array is launched without prefetching any images.
            prefetchTutorialImages(context, tutorialJson)
            val intent = Intent(context, TutorialActivity::class.java)
            // SINGLE_TOP reuses a TutorialActivity already at the top of the task instead of
            // stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // bundleOf only accepts types a Bundle can hold, so TutorialConfig must be Parcelable
            // or Serializable. The JSON travels as a string, and tryExit is passed under the
            // tutorial_trigger_from_more key.
            val bundle = bundleOf(Pair("tutorial_config", tutorialConfig),
                    Pair("tutorial_json", tutorialJson.toString()),
                    Pair("tutorial_trigger_from_more", tryExit))
            intent.putExtras(bundle)
            // The caller decides how the Intent is started; showTutorial passes the app's
            // tutorialLauncher.launch.
            launchTutorialAction(intent)
        }

        /**
         * Shows the first tutorial that should be shown and posts SHOWN to the tutorial state. If there is no
         * tutorial to be shown, posts SKIPPED.
         * @param activity Used to show the tutorial activity. Can be null, which will cause no tutorial to be shown.
         * @param tryExit If true, the first available tutorial is shown regardless of its triggers.
         */
        @JvmStatic
        fun showTutorial(activity: DwApp?, tryExit: Boolean) {
            // Keys are tried in array order, and the first tutorial that qualifies and has
            // resolvable content is the only one launched.
            activity?.let {
                val tutorialKeys = getTutorialConfigKeys(activity)

                // indicate that the tutorial has been shown
                AppPrefs.get().edit().putBoolean("HAS_SHOWN_TUTORIAL", true).commit()

                tutorialKeys.forEach { tutorialKey ->
                    val currentTutorial = tutorialFromKey(tutorialKey)
                    if (currentTutorial != null) {
                        // tryExit skips the trigger checks but not the content check. A key whose
                        // content is missing is passed over, and the loop moves on to the next
                        // key.
                        if ((tryExit || shouldShowTutorial(activity, currentTutorial))
                                && retrieveTutorial(activity, currentTutorial.contentKey) != null) {
                            showTutorialWithConfig(activity, activity.tutorialLauncher::launch, currentTutorial, tryExit)
                            innerTutorialStateLiveData.postValue(TutorialState.SHOWN)
                            // forEach is inline, so this return leaves showTutorial itself, and
                            // SKIPPED is never posted after SHOWN. postValue delivers to observers
                            // on the main thread later.
                            return
                        }
                    }
                }
            }
            // Reached when activity is null or no key produced a showable tutorial.
            innerTutorialStateLiveData.postValue(TutorialState.SKIPPED)
        }

        @JvmStatic
        fun textFromServerContent(context: Context?, contentKey: String): String {
            // The html field wins over text when both are present. A null context or an unresolved
            // material gives an empty string.
            val material = marketingMaterial(context, contentKey)
            return (material?.html ?: material?.text) ?: ""
        }

        @JvmStatic
        fun setValue(textView: TextView, contentKey: String) {
            // Legacy mode separates block-level HTML elements with blank lines.
            textView.text = HtmlCompat.fromHtml(textFromServerContent(textView.context, contentKey), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        /**
         * The theme appearance is applied first so that any values in tutorialView.style override
         * it. When style is present, gravity is always reassigned, and a missing alignment maps
         * back to CENTER.
         */
        fun style(textView: TextView, tutorialView: TutorialView) {
            textView.gravity = Gravity.CENTER
            when (tutorialView.type()) {
                TutorialViewType.TITLE -> TextViewCompat.setTextAppearance(textView, R.style.BlueDD_Title)
                TutorialViewType.SUBTITLE -> TextViewCompat.setTextAppearance(textView, R.style.BlueDD_Subtitle)
                else -> TextViewCompat.setTextAppearance(textView, R.style.BlueDD_Body)
            }
            tutorialView.style?.apply {
                fontSize?.let {
                    // fontSize is read as scaled pixels, so it follows the user's font-size
                    // setting.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat())
                }
                parseColor(fontColor)?.let {
                    textView.setTextColor(it)
                }
                textView.gravity = gravityFromAlignment(alignment)
                textView.typeface = typefaceFromWeight(textView, fontWeight)
            }
        }

        /**
         * LEFT and RIGHT map to START and END, so the alignment mirrors in right-to-left layouts.
         */
        private fun gravityFromAlignment(alignment: TutorialTextAlignment?): Int {
            return when (alignment) {
                TutorialTextAlignment.LEFT -> Gravity.START
                TutorialTextAlignment.RIGHT -> Gravity.END
                else -> Gravity.CENTER
            }
        }

        /**
         * On API 28 and later, any weight is applied to the view's current family. Earlier
         * versions only map the listed weights to named sans-serif families, for example 500 gives
         * sans-serif-medium, while 600 keeps the current typeface. A null weight keeps the current
         * typeface, or DEFAULT if there is none.
         */
        private fun typefaceFromWeight(textView: TextView, fontWeight: Int?): Typeface? {
            if (fontWeight == null) {
                return textView.typeface ?: Typeface.DEFAULT
            }
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface.create(textView.typeface, fontWeight, false)
            } else when (fontWeight) {
                100 -> Typeface.create("sans-serif-thin", Typeface.NORMAL)
                300 -> Typeface.create("sans-serif-light", Typeface.NORMAL)
                400 -> Typeface.SANS_SERIF
                500 -> Typeface.create("sans-serif-medium", Typeface.NORMAL)
                700 -> Typeface.create("sans-serif", Typeface.BOLD)
                900 -> Typeface.create("sans-serif-black", Typeface.NORMAL)
                else -> textView.typeface
            }

        }

        /**
         * Accepts forms Color.parseColor understands, for example "#FF0000" gives 0xFFFF0000. A
         * null input returns null without logging, and an unparseable string is logged and returns
         * null.
         */
        fun parseColor(colorString: String?): Int? {
            return try {
                colorString?.run { Color.parseColor(colorString) }
            } catch (e: IllegalArgumentException) {
                CLog.e(TAG, "Unable to parse color", e)
                null
            }
        }

        /**
         * A null context gives null without touching MarketingMaterialsManager.
         */
        private fun marketingMaterial(context: Context?, contentKey: String?): MarketingMaterial? {
            return context?.run {
                MarketingMaterialsManager.get(this).resolve(contentKey)
            }
        }

        /**
         * Checks run in order: a null config is always shown, then a disabled config or a set
         * shown flag stops it, and only then are triggers evaluated.
         */
        private fun shouldShowTutorial(activity: Context, tutorialConfig: TutorialConfig?): Boolean {
            if (tutorialConfig == null) {
                return true
            }
            if (!tutorialConfig.enabled) {
                return false
            }
            if (Sp.get(activity).getBoolean(tutorialShownPreferenceKey(tutorialConfig), false)) {
                return false
            }

            // If the tag user triggers is enabled, and if there is no app open count trigger specified, add a default
            // trigger based on a stable app open count.
            val triggers = tutorialConfig.triggers ?: arrayListOf()
            // The default is only added for the tag user type, using the
            // DEFAULT_TUTORIAL_TRIGGER_STABLE_APP_OPEN_COUNT resource as the threshold.
            if (activity.resources.getBoolean(R.bool.usertype_is_tag)) {
                val appOpenCountTriggerExists = triggers.any {
                    (it.type == TutorialTriggerType.APP_OPEN_COUNT)
                }
                if (!appOpenCountTriggerExists) {
                    triggers.add(TutorialTrigger(TutorialTriggerType.APP_OPEN_COUNT, activity.resources.getInteger(R.integer.DEFAULT_TUTORIAL_TRIGGER_STABLE_APP_OPEN_COUNT)))
                }
            }

            // The tutorial is shown if there are no triggers or if any of the triggers has been met.
            var triggerMet = false
            triggers.forEach { trigger ->
                val type = trigger.type ?: return@forEach

                val currentAppOpenCount = AppPrefs.get().getInt("APP_OPEN_COUNT", 0)

                // Triggers with a negative value are skipped.
                if (trigger.value < 0) {
                    return@forEach
                }

                when (type) {
                    TutorialTriggerType.APP_OPEN_COUNT -> {
                        // The total app-open count only counts after registration with the
                        // tutorial. For example, a value of 3 with a count of 5 meets the trigger,
                        // but only if the registration flag is set.
                        if (Sp.get(activity).getBoolean(PREF_REGISTER_WITH_TUTORIAL, false)) {
                            if (currentAppOpenCount >= trigger.value) {
                                triggerMet = true
                            }
                        }
                    }
                    TutorialTriggerType.APP_OPEN_SINCE_TUTORIAL_CONFIG_COUNT -> {
                        // The first evaluation stores the current count as a baseline, making the
                        // difference 0, so a value of 0 is met at once. For example, a baseline of
                        // 4, a current count of 7 and a value of 3 meet the trigger.
                        val key = tutorialDataPreferenceKey(tutorialConfig)
                        var firstOpenAppCount = AppPrefs.get().getInt(key, -1)
                        if (firstOpenAppCount == -1) {
                            AppPrefs.get().edit().putInt(key, currentAppOpenCount).apply()
                            firstOpenAppCount = currentAppOpenCount
                        }
                        val tutorialOpenCount = currentAppOpenCount - firstOpenAppCount
                        if (tutorialOpenCount >= trigger.value) {
                            // We have met the trigger requirements and the user can see the tutorial
                            triggerMet = true
                        }
                    }
                    TutorialTriggerType.APP_OPEN_SINCE_UPGRADE_COUNT -> {
                        // -1 means no upgrade count has been stored, so this trigger cannot be
                        // met. For example, a stored 10, a current 12 and a value of 2 meet it.
                        val APP_OPEN_COUNT = AppPrefs.get().getInt("APP_OPEN_COUNT_AT_LAST_UPGRADE_PREF_KEY", -1)
                        if (APP_OPEN_COUNT != -1) {
                            val upgradeOpenCount = currentAppOpenCount - APP_OPEN_COUNT
                            if (upgradeOpenCount >= trigger.value) {
                                // We have met the trigger requirements and the user can see the tutorial
                                triggerMet = true
                            }
                        }
                    }
                    else -> return@forEach
                }
            }
            // Any single met trigger is enough. Triggers with a null type or a negative value are
            // skipped but still make the list non-empty, so a list of only such triggers returns
            // false.
            return triggers.isEmpty() || triggerMet
        }

        /**
         * A JSON object without an all_images array returns early. Each URL is fetched into
         * Picasso's cache with no target view.
         */
        private fun prefetchTutorialImages(context: Context, tutorialJson: JSONObject) {
            val imageArray = tutorialJson.optJSONArray("all_images") ?: return
            val imageList = ArrayList<String>()
            for (i in 0 until imageArray.length()) {
                val image = imageArray.getString(i)
                imageList.add(image)
            }
            for (image in imageList) {
                Picasso.with(context).load(image).fetch()
            }
        }

        /**
         * Returns whether another screen or dialog will be shown instead of the tutorial.
         */
        @JvmStatic
        fun suppressAllTutorials(activity: DwApp, p: Profile): Boolean {
            // The || chain stops at the first true result, so later checks run only when every
            // earlier one is false. The profile is used only by the feedback check.
            return (!activity.isAuthenticated
                    || ImpactManager.getInstance(activity).hasImpact()
                    || (!activity.model.accountManager.isTagUser && activity.shouldShowWelcomeDialog())
                    || willShowLockout(activity)
                    || willShowPermissionScreen(activity)
                    || willShowSafetyReminderScreen(activity)
                    || willShowDriveOrRewardDialog(activity)
                    || willShowFeedbackDialog(activity, p)
                    || willShowTagVehicles(activity))
        }

        /**
         * Returns false when the impact showcase config is on or the drive detector is not TAG.
         * With TAG, the prompt is also suppressed by a stored ENABLE_TAG_SKIPPED preference or the
         * static skip flag, and a null vehicle list returns true.
         */
        private fun willShowTagVehicles(app: DwApp): Boolean {
            if (ConfigUtils.isConfigEnabled(app, app.resources.getString(R.string.remote_config_key_is_impact_showcase), R.bool.IS_IMPACT_SHOWCASE)!!) {
                return false
            } else if (app.model.configuration.activeDriveDetector == DriveDetectorType.TAG) {
                if (!app.getSharedPreferences().contains("ENABLE_TAG_SKIPPED") && !DwApp.SKIP_ENABLE_TAG_PROMPT) {
                    val vehicles = app.vehicles ?: return true
                    val vehicleCount = vehicles.size
                    val vehicleTagCount = getTagCount(app)

                    // If the number of vehicles is > 0 and they all have a tag associated, don't show it
                    if (vehicleCount > 0 && vehicleCount == vehicleTagCount) {
                        return false
                    }

                    // Fleet users without vehicles should not see it
                    if (app.model.configuration.isFleetUser && vehicleCount == 0) {
                        return false
                    }

                    // If we have received a trip score already then we will not show the prompt
                    var isTripScored = false
                    app.model.tripManager.loadMostRecentTrip { summary ->
                        isTripScored = summary.score > 0f
                    }
                    // The prompt counts as shown unless the most recent trip loaded has a score
                    // above zero.
                    return !isTripScored
                }
            }
            return false
        }

        /**
         * Counts vehicles that have a tag MAC address, and a null vehicle list gives 0.
         * willShowTagVehicles compares this count with the vehicle total.
         */
        private fun getTagCount(app: DwApp): Int {
            var tagCount = 0
            val vehicles = app.vehicles ?: return 0
            for (vehicle in vehicles) {
                if (vehicle.tagMacAddress != null) {
                    tagCount++
                }
            }
            return tagCount
        }

        private fun willShowFeedbackDialog(app: DwApp, profile: Profile): Boolean {
            // Without a cached user summary, no AppExperienceManager is created and the feedback
            // dialog counts as not shown.
            val userSummary = DataCache.get().usersummary.value
            if (userSummary != null) {
                val appExperienceManager = AppExperienceManager(app)
                return appExperienceManager.shouldShow(userSummary, profile)
            }
            return false
        }

        private fun willShowDriveOrRewardDialog(app: DwApp): Boolean {
            val userSummary = app.model.accountManager.userSummary
            val totalTripsCount: Int = userSummary?.tripMetrics?.totalTrips ?: 0
            // The first-drive dialog only counts when the user has at least one trip, and a
            // missing summary or missing metrics gives a total of 0.
            val willShowFirstDrivesDialog = app.shouldShowFirstDriveDialog() && totalTripsCount > 0
            if (willShowFirstDrivesDialog) return true
            // Rewards data is only loaded when rewards are enabled, and null rewards data means
            // neither reward dialog counts.
            if (ConfigUtils.isRewardsEnabled(app)) {
                val rewardsData = DataCache.get().getRewardsDataSync(app)
                if (rewardsData != null) {
                    val willShowFirstDriveRewardDialog = RewardUtils.shouldShowFirstDriveRewardDialog(app, rewardsData)
                    val willShowFirstRewardDialog = RewardUtils.shouldShowFirstRewardDialog(app, rewardsData)
                    if (willShowFirstDriveRewardDialog || willShowFirstRewardDialog) return true
                }
            }
            return false
        }

        private fun willShowLockout(app: DwApp): Boolean {
            // Any one of the five lockout conditions suppresses tutorials.
            return app.shouldShowLockout() ||
                    app.shouldShowBatteryOptimizationLockout() ||
                    app.shouldShowRestrictionLockout() ||
                    app.shouldShowNearbyDevicesLockout() ||
                    app.showDisabledBluetoothDismissibleLockout()
        }

        private fun willShowPermissionScreen(app: DwApp): Boolean {
            val HAS_LOCATION_PERMISSIONS = PermissionUtils.hasFullLocationPermissions(app)
            // Missing location permissions only count when the skip_permission_screens resource is
            // true and the app would request them. Missing user activity permissions have no such
            // resource gate.
            if (!HAS_LOCATION_PERMISSIONS && app.resources.getBoolean(R.bool.skip_permission_screens)
                    && app.shouldRequestLocationPermissions()) {
                return true
            }
            val HAS_USER_ACTIVITY_PERMISSIONS = PermissionUtils.hasUserActivityPermissions(app)
            return !HAS_USER_ACTIVITY_PERMISSIONS && app.shouldRequestUserActivityPermissions()
        }

        private fun willShowSafetyReminderScreen(app: DwApp): Boolean {
            // All four conditions must hold: the reminder is enabled, the user is authenticated,
            // this is not the first authentication, and the controller says to show it.
            return (app.isSafetyReminderEnabled
                    && app.isAuthenticated
                    && !app.isFirstAuthentication
                    && SafetyReminderController.getInstance().shouldShowSafetyReminder(app))

        }
    }
}
