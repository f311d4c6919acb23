/*
 * Runs a multi-screen tutorial from a TutorialConfig and a JSON "screens" object, both passed as
 * intent extras, showing one TutorialScreenFragment per screen id. onCreate reads both extras and
 * finishes if either is missing, then sets up the back and skip buttons, records whether this is
 * the first appearance, registers the contacts service as a lifecycle observer, and shows the
 * start screen. Screens are parsed from the JSON by id only when needed, and each is pushed onto
 * the fragment back stack under its id. Screen actions arrive through onActionEvent and lead to
 * the next screen, dismissal, adding a crash-assist contact, or turning off the hard-brake alert.
 */
package com.talvario.drivewell.app

import com.talvario.drivewell.R
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.common.data.service.ImageDownloadService
import com.talvario.drivewell.common.util.VersionUtils
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.CustomAnalyticsEvent
import com.talvario.drivewell.types.TutorialAction
import com.talvario.drivewell.types.TutorialActionType
import com.talvario.drivewell.types.TutorialConfig
import com.talvario.drivewell.types.TutorialScreen
import com.talvario.drivewell.util.AppAnalyticsLogger
import com.talvario.drivewell.util.CrashAssistUtils
import com.talvario.drivewell.util.TutorialUtils
import com.talvario.sdk.CLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class TutorialActivity : Hilt_TutorialActivity() {

    /**
     * Assigned in onCreate before any other method reads it; the early-finish paths return before
     * that point.
     */
    private lateinit var tutorialConfig: TutorialConfig
    /**
     * Holds only the "screens" object, whose keys are screen ids.
     */
    private lateinit var tutorialJSONObject: JSONObject

    /**
     * When true, first-appearance bookkeeping is skipped, so firstAppearance stays false and
     * dismissal never returns a reminder result.
     */
    var isTutorialTriggerFromMore: Boolean = false
    private lateinit var gson: Gson
    var currentScreen: TutorialScreen? = null
    private lateinit var analyticsLogger: AppAnalyticsLogger
    private lateinit var backButton: ImageButton
    private lateinit var skipButton: ImageButton
    private lateinit var contactsService: UserContactsService

    private var firstAppearance: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        val extras = intent.extras

        // On Tiramisu and later the typed getParcelable overload is used; otherwise a cast is
        // used. A parcelable of another type yields null in both branches.
        val tutorialConfig: TutorialConfig? = if (VersionUtils.isAtLeastTiramisu()) {
            extras?.getParcelable(TUTORIAL_CONFIG, TutorialConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras?.getParcelable<Parcelable>(TUTORIAL_CONFIG) as? TutorialConfig
        }

        if (tutorialConfig == null) {
            finish()
            return
        }

        this.tutorialConfig = tutorialConfig

        val tutorialJSONString = extras?.getString(TUTORIAL_JSON)
        if (tutorialJSONString == null) {
            finish()
            return
        }

        // JSONObject throws JSONException if the string is not valid JSON or has no "screens"
        // object; nothing here catches it.
        tutorialJSONObject = JSONObject(tutorialJSONString).getJSONObject("screens")

        // The flag defaults to false when the extra is absent.
        if (extras != null) {
            isTutorialTriggerFromMore = extras.getBoolean(TUTORIAL_TRIGGER_FROM_MORE)
        }

        gson = TutorialUtils.createGson()

        analyticsLogger = dwApplication.appAnalyticsLogger

        backButton = findViewById(R.id.back_button)
        skipButton = findViewById(R.id.skip_button)

        // Hide the back button again once the start screen is visible
        supportFragmentManager.addOnBackStackChangedListener {
            // Runs only when the back button is enabled. The listener only hides the button;
            // showTutorialScreen makes it visible again on forward navigation.
            if (backButtonEnabled()) {
                val currentStackEntryFragment =
                    supportFragmentManager.findFragmentByTag(this.tutorialConfig.startScreenId)
                if (currentStackEntryFragment?.isVisible == true) {
                    backButton.visibility = View.GONE
                }
            }
        }

        configureNavigationButtons()

        if (!isTutorialTriggerFromMore) {
            // Read before setTutorialShown, so the value reflects earlier launches. Marking the
            // tutorial shown here means any later launch sees firstAppearance as false.
            firstAppearance = !TutorialUtils.tutorialShown(this, this.tutorialConfig)
            if (firstAppearance) {
                TutorialUtils.setTutorialShown(this, this.tutorialConfig)
            }
        }

        contactsService = UserContactsService.create(
            activity = this,
            deviceContactsRetriever = deviceContactsRetriever,
            imageDownloadService = imageDownloadService,
        )

        // Registered before startTutorial, so the service follows this activity's lifecycle before
        // any screen action can call it.
        lifecycle.addObserver(contactsService)

        startTutorial()
    }

    private fun configureNavigationButtons() {
        backButton.visibility = if (backButtonEnabled()) View.VISIBLE else View.GONE
        skipButton.visibility = if (skipButtonEnabled()) View.VISIBLE else View.GONE

        skipButton.setOnClickListener {
            dismissTutorial()
        }

        backButton.setOnClickListener {
            @Suppress("DEPRECATION")
            onBackPressed()
        }
    }

    private fun skipButtonEnabled(): Boolean {
        // A non-null config value wins; null falls back to the resource default. backButtonEnabled
        // resolves its flag the same way.
        return tutorialConfig.showSkipButton ?: resources.getBoolean(R.bool.default_tutorial_show_skip)
    }

    private fun backButtonEnabled(): Boolean {
        return tutorialConfig.showBackButton ?: resources.getBoolean(R.bool.default_tutorial_show_back)
    }

    private fun startTutorial() {
        // If the start screen is missing or fails to parse, the activity finishes without showing
        // anything.
        getScreen(tutorialConfig.startScreenId)?.also {
            showTutorialScreen(tutorialConfig.startScreenId, it)
        } ?: finish()
    }

    internal fun getScreen(screenId: String): TutorialScreen? {
        // An unknown id returns null. getJSONObject throws if the id exists but its value is not
        // an object.
        if (tutorialJSONObject.has(screenId)) {
            val screenJSON = tutorialJSONObject.getJSONObject(screenId)
            return try {
                // The screen object is turned back into text because Gson is given a JSON string
                // here.
                gson.fromJson(screenJSON.toString(), TutorialScreen::class.java)
            } catch (ex: JsonSyntaxException) {
                CLog.e(TAG, "Unable to parse tutorial screen", ex)
                null
            }
        }
        return null
    }

    private fun showTutorialScreen(screenId: String, screen: TutorialScreen) {
        if (backButtonEnabled()) {
            backButton.visibility = if (screenId == tutorialConfig.startScreenId) View.GONE else View.VISIBLE
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.tutorial_animation_slide_in_right,
            R.anim.tutorial_animation_slide_out_left,
            R.anim.tutorial_animation_slide_in_left,
            R.anim.tutorial_animation_slide_out_right,
        )
        // The screen id is used as the fragment tag, which lets the back-stack listener in
        // onCreate find the start screen by startScreenId.
        transaction.replace(R.id.tutorial_container, TutorialScreenFragment.newInstance(screen), screenId)
        // Each shown screen adds one back-stack entry. For example, start then two NEXT actions
        // gives a count of 3, and two backs return to a count of 1.
        transaction.addToBackStack(screenId)
        transaction.commit()
    }

    fun onActionEvent(action: TutorialAction?) {
        logActionAnalytics(action?.analyticsId)

        // A null action, or an action with a null type, returns here; the logging call before it
        // does nothing when the id is null.
        when (action?.type ?: return) {
            TutorialActionType.NEXT -> showNextScreen(action.value)
            TutorialActionType.DISMISS -> dismissTutorial()
            TutorialActionType.CRASH_ASSIST_CONTACT -> crashAssistAddContact(action)
            TutorialActionType.DISABLE_HARD_BRAKE_ALERT -> {
                // The preference update runs in a coroutine, so the popup appears without waiting
                // for it.
                disableHardBrakingAudioAlert()
                showHardBrakingAlertInfoPopup(action.value)
            }
            else -> {}
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        logActionAnalytics(currentScreen?.backAnalyticsId)
        // Popping the last entry would leave the container empty, so the tutorial is dismissed
        // instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            dismissTutorial()
        } else {
            @Suppress("DEPRECATION") super.onBackPressed()
        }
    }

    fun logActionAnalytics(analyticsId: String?) {
        val currentAnalyticsId = currentScreen?.analyticsId
        // Both the current screen's id and the action's id must be non-empty; the event pairs the
        // two.
        if (!currentAnalyticsId.isNullOrEmpty() && !analyticsId.isNullOrEmpty()) {
            analyticsLogger.logEvent(CustomAnalyticsEvent(currentAnalyticsId), CustomAnalyticsEvent(analyticsId))
        }
    }

    private fun showNextScreen(nextScreenId: String?) {
        // A null or empty id, or an id with no parsable screen, finishes the activity without
        // dismiss analytics or a reminder result.
        if (!nextScreenId.isNullOrEmpty()) {
            val nextScreen = getScreen(nextScreenId)
            if (nextScreen != null) {
                showTutorialScreen(nextScreenId, nextScreen)
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    private fun dismissTutorial() {
        logActionAnalytics(currentScreen?.dismissAnalyticsId)

        // A reminder key is returned only when the reminder is enabled, this is the first
        // appearance, and the key is non-null. Otherwise the activity finishes with its default
        // result.
        if (showReminderDialog() && tutorialConfig.reminder?.serverContentKey != null) {
            val resultIntent = Intent()
            resultIntent.putExtra(
                "tutorial_reminder_message",
                tutorialConfig.reminder?.serverContentKey
            )
            setResult(Activity.RESULT_OK, resultIntent)
        }

        finish()
    }

    private fun disableHardBrakingAudioAlert() {
        val dataStoreManager = HardBrakeDataStoreManager.get(this)
        // The coroutine is bound to lifecycleScope, so it is cancelled if the activity is
        // destroyed before both updates finish.
        lifecycleScope.launch {
            dataStoreManager.updateHardBrakeUserPreference(false)
            dataStoreManager.updateOptOutPreference(true)
        }
    }

    private fun showHardBrakingAlertInfoPopup(nextScreenId: String?) {
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.CMT_HARD_BRAKE_ALERT_DISABLED_POPUP, true)
        val manager: MarketingMaterialsManager = MarketingMaterialsManager.get(this)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(manager.resolve("HARD_BRAKE_ALERT_TUTORIAL_POPUP_TITLE")?.text)
        builder.setMessage(manager.resolve("HARD_BRAKE_ALERT_TUTORIAL_POPUP_DESCRIPTION")?.text)
        // The button either advances to nextScreenId or, when that is null, dismisses the
        // tutorial.
        builder.setPositiveButton(manager.resolve("HARD_BRAKE_ALERT_TUTORIAL_POPUP_BUTTON_TEXT")?.text) { dialog, _ ->
            analyticsLogger.logAnalytics(AppAnalyticsScreenDw.CMT_HARD_BRAKE_ALERT_DISABLED_POPUP, false)
            dialog.cancel()
            if (nextScreenId != null) {
                showNextScreen(nextScreenId)
            } else {
                dismissTutorial()
            }
        }
        // Not cancelable, so leaving the popup is only possible through the positive button.
        builder.setCancelable(false)
        builder.show()
    }

    private fun showReminderDialog(): Boolean {
        val showReminderDialog = tutorialConfig.reminder?.enabled ?: resources.getBoolean(R.bool.default_tutorial_show_reminder_dialog)
        // Both conditions are needed: an enabled reminder on a later launch, or on a launch from
        // More, gives false.
        return showReminderDialog && firstAppearance
    }

    fun logScreenAnalytics(isScreenView: Boolean) {
        // Nothing is logged while currentScreen or its analytics id is null.
        currentScreen?.analyticsId?.let {
            analyticsLogger.logAnalytics(CustomAnalyticsEvent(it), isScreenView)
        }
    }

    private fun crashAssistAddContact(action: TutorialAction) {
        val device = CrashAssistUtils.INSTANCE.getCrashAssistContact(this)
        // With no crash-assist contact, nothing happens and the current screen stays shown.
        if (device != null) {
            // The lambda passed to addContact moves to the screen named by the action's value.
            contactsService.addContact(device) {
                showNextScreen(action.value)
            }
        }
    }

    companion object {
        const val TAG = "TutorialActivity"

        /**
         * Extra keys that callers use when building the launch intent.
         */
        const val TUTORIAL_CONFIG = "tutorial_config"
        const val TUTORIAL_JSON = "tutorial_json"
        const val TUTORIAL_TRIGGER_FROM_MORE = "tutorial_trigger_from_more"
    }
}
