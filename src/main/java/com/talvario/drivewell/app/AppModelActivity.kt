/*
 * Hosts fragments in R.id.container, tracks whether the activity is resumed, and sends crash ids
 * from the view model into a crash flow fragment. onCreate gets the view model, subscribes to
 * crash ids, registers the back stack listener and the tutorial result launcher. Each crash id
 * waits for ON_RESUME, then either shows the crash fragment (in DwApp) or starts the main
 * activity. showFragment and popBackStack set the listener's clearing flag before emptying the
 * back stack on purpose; any other empty back stack finishes the activity. Also provides toolbar
 * title helpers, screenshot capture and sharing through a FileProvider URI, and a tutorial
 * reminder dialog.
 */
package com.talvario.drivewell.app

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.talvario.drivewell.R
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.data.service.ImageDownloadService
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.common.util.collectWithRx
import com.talvario.drivewell.common.util.eventsAsFlowFiltered
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.util.shouldDownloadContactProfile
import com.talvario.drivewell.features.crashAssist.util.startMainActivityForCrash
import com.talvario.drivewell.util.RX
import com.talvario.drivewell.util.TutorialUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.Model
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Objects
import javax.inject.Inject

open class AppModelActivity : Hilt_AppModelActivity() {
    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var crashConfigProvider: ConfigProvider<CrashAssistConfig>

    @Inject
    lateinit var deviceContactsRetriever: DeviceContactsRetriever

    @Inject
    lateinit var imageDownloadService: ImageDownloadService

    /**
     * Cached application, set in onCreate and filled lazily by dwApplication.
     */
    private var mApplication: DwApplication? = null
    /**
     * The fragment most recently passed to showFragment; pops do not update it, and onDestroy
     * clears it.
     */
    @JvmField protected var mCurrentFragment: Fragment? = null

    /**
     * Whether the activity is between onResume and onPause.
     *
     * Because this variable is updated in onPause/onResume, it might be a few ms late.
     */
    var mIsForeground: Boolean = false
        private set

    var mViewModel: AppModelActivityViewModel? = null

    /**
     * One listener instance, registered in onCreate, so the clearing flag set here is the one that
     * onBackStackChanged reads.
     */
    private val mBackstackListener = CmtOnBackStackChangedListener()

    /**
     * Set in onCreate because an Activity Result launcher must be registered before the activity
     * starts; its results go to onTutorialResult.
     */
    lateinit var tutorialLauncher: ActivityResultLauncher<Intent>

    /**
     * Does nothing here; subclasses that show fragments by tag override it.
     */
    open fun showFragment(fragmentTag: String?, bundle: Bundle?) {}

    /**
     * Replaces the container's fragment and pushes it on the back stack under fragmentTag. Calls
     * made while finishing, while not resumed, or with a null fragment are dropped, not deferred.
     */
    open fun showFragment(fragmentTag: String, fragment: Fragment?) {
        if (isFinishing()) {
            CLog.w(TAG, "showFragment f but isFinishing")
            return
        }
        if (!mIsForeground) {
            CLog.v(TAG, "showFragment - app not visible")
            return
        }
        if (fragment == null) {
            CLog.e(TAG, "showFragment cannot show null fragment")
            return
        }
        val fm = supportFragmentManager

        // While the crash flow fragment is on top of the back stack, only the crash flow
        // fragment itself may be shown; the existing one is popped and replaced.
        val correctComposeFragmentTag = dwApplication.getCrashDetectedFlowComposeFragmentTag()
        if (correctComposeFragmentTag != null) {
            val count = fm.backStackEntryCount
            // While a crash flow entry is on top: a request for another tag returns with no
            // change, and a request for the crash tag pops the old entry and adds the new one.
            if (count > 0 && Objects.equals(fm.getBackStackEntryAt(count - 1).name, correctComposeFragmentTag)) {
                if (correctComposeFragmentTag != fragmentTag) return
                // Popping the only entry empties the back stack, which would otherwise make the
                // listener finish the activity.
                if (fm.backStackEntryCount == 1) {
                    // Tell the mBackstackListener not to bail when we just pop the single fragment
                    mBackstackListener.setClearing(true)
                }
                fm.popBackStack()
            }
        }

        val ft = fm.beginTransaction()

        // Only logs; the replace below still runs.
        if (findViewById<View?>(R.id.container) == null) {
            CLog.e(TAG, "Container is null.")
        }
        // The tab and welcome fragments start from a cleared back stack.
        // Only clear when the back stack isn't empty already.
        if ((fragmentTag == "TabFragment" || fragmentTag == "WelcomeFragment")
            && fm.backStackEntryCount > 0
        ) {
            // Clears the whole stack with the clearing flag set, so emptying it doesn't finish the
            // activity.
            popBackStack(true)
        }

        ft.replace(R.id.container, fragment, fragmentTag)
        // The entry name is the tag, which the crash flow check above compares with the top entry.
        ft.addToBackStack(fragmentTag)
        ft.commit()
        mCurrentFragment = fragment
        CLog.v(TAG, "showFragment $fragmentTag")
    }

    /**
     * Shows the reminder only for RESULT_OK with data; a missing extra gives null, which
     * showTutorialReminderDialog ignores.
     */
    private fun onTutorialResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            showTutorialReminderDialog(result.data!!.getStringExtra("tutorial_reminder_message"))
        }
    }

    /**
     * The lifecycle event is unused. DwApp shows the crash fragment itself; any other activity
     * hands off through startMainActivityForCrash.
     */
    private fun onCrashFlowResumed(crashId: String, event: Lifecycle.Event) {
        if (this is DwApp) {
            showCrashFragment(crashId)
        } else {
            applicationContext.startMainActivityForCrash()
        }
    }

    private fun listenToCrashes() {
        // The consumer runs for each crash id the view model emits.
        mViewModel?.listenToCrashes(RX.Consumer { crashId: String -> runCrashFlowOnceOnResume(crashId) })
    }

    private fun runCrashFlowOnceOnResume(crashId: String) {
        // Defers the crash flow to an ON_RESUME event collected on the main dispatcher and bound
        // to this lifecycle, because showFragment drops calls while mIsForeground is false.
        lifecycle.eventsAsFlowFiltered(dispatcherProvider.main, Lifecycle.Event.ON_RESUME, 1)
            .collectWithRx(lifecycle) { event: Lifecycle.Event -> onCrashFlowResumed(crashId, event) }
    }

    /**
     * Needs both a tag and a fragment from the application; showFragment then applies its
     * foreground and back stack rules.
     */
    private fun showCrashFragment(crashId: String) {
        val fragmentTag = dwApplication.getCrashDetectedFlowComposeFragmentTag()
        val crashFragment = dwApplication.getCrashDetectedFlowComposeFragment(crashId)
        if (crashFragment != null) {
            if (fragmentTag != null) {
                showFragment(fragmentTag, crashFragment)
            }
        }
    }

    fun canPerformFGProcess(): Boolean {
        return !isFinishing()
    }

    /**
     * Casts on first use; throws if the application isn't a DwApplication.
     */
    val dwApplication: DwApplication
        get() {
            if (mApplication == null) {
                mApplication = getApplication() as DwApplication
            }
            return (mApplication)!!
        }

    val model: Model
        get() = dwApplication.getModel()

    fun getSharedPreferences(): SharedPreferences {
        return AppPrefs.get()
    }

    fun getSharedPreferencesWithContext(): SharedPreferences {
        return AppPrefs.get(this)
    }

    /**
     * Assumes the toolbar's first child is its title TextView; otherwise does nothing.
     */
    fun hideActionbarTitle() {
        val toolbar = findViewById<View?>(R.id.ad_activity_toolbar) as Toolbar?
        if (toolbar != null && toolbar.getChildCount() >= 1 && toolbar.getChildAt(0) is TextView) {
            val title = toolbar.getChildAt(0) as TextView
            if (title != null) {
                title.setVisibility(View.GONE)
            }
        }
    }

    val isCrashAssistSettingToggleOn: Boolean
        get() {
            // Defaults to true when the key has never been stored.
            return AppPrefs.get().getBoolean(Utils.getCrashAssistSettingsSPKey(), true)
        }

    fun isForeground(): Boolean {
        return mIsForeground
    }

    fun isMilesPreferred(): Boolean {
        // Defaults to kilometres (false) when the preference is unset.
        return AppPrefs.get().getBoolean(PREF_SHOW_MILES, false)
    }

    val isShareEnabled: Boolean
        get() {
            return resources.getBoolean(R.bool.enable_sharing_on_pre_trip_dashboard)
        }

    /**
     * The view model must exist before listenToCrashes, which does nothing while mViewModel is
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
            this.viewModelStore,
            this.defaultViewModelProviderFactory,
            this.defaultViewModelCreationExtras
        ).get(AppModelActivityViewModel::class.java)
        listenToCrashes()

        mApplication = getApplication() as DwApplication?
        AppPrefs.get(this)
        supportFragmentManager.addOnBackStackChangedListener(mBackstackListener)
        tutorialLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult -> this.onTutorialResult(result) }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCurrentFragment = null
    }

    override fun onPause() {
        super.onPause()
        mIsForeground = false
    }

    /**
     * Each resume builds a new contacts service and downloads the contact profile image only when
     * the synchronously read crash config calls for it.
     */
    override fun onResume() {
        super.onResume()
        mIsForeground = true
        val contactsService =
            UserContactsService.Companion.create(this, deviceContactsRetriever, imageDownloadService)
        if (crashConfigProvider.getConfigSynchronous().shouldDownloadContactProfile()) {
            contactsService.downloadContactProfileImage()
        }
    }

    /**
     * clear pops every entry with the clearing flag set; otherwise only the top entry is popped,
     * and if that empties the stack the activity finishes.
     */
    fun popBackStack(clear: Boolean) {
        val fm = supportFragmentManager
        if (clear) {
            mBackstackListener.setClearing(true)
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            fm.popBackStack()
        }
    }

    /**
     * Pops down to the entry named name, and that entry too when clear is true; the clearing flag
     * isn't set, so emptying the stack finishes the activity.
     */
    fun popBackStackUntil(name: String?, clear: Boolean) {
        val fm = supportFragmentManager
        fm.popBackStack(name, if (clear) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
    }

    /**
     * Writes the bitmap as a PNG under cache/images and returns its content URI, or null if any
     * step throws.
     */
    fun saveScreenshot(bm: Bitmap): Uri? {
        var fos: FileOutputStream? = null
        val newFile: File
        try {
            val imagePath = File(this.cacheDir, "images")
            imagePath.mkdirs()
            val c: Calendar = Calendar.getInstance()
            // Calendar fields are joined without separators and HOUR is 12-hour, e.g. day 7, hour
            // 3, minute 9, second 41 become "73941" after the year.
            newFile = File(
                imagePath,
                "screenshot_" + c.get(Calendar.YEAR) + c.get(Calendar.DAY_OF_MONTH) + c.get(Calendar.HOUR) + c.get(
                    Calendar.MINUTE
                ) + c.get(Calendar.SECOND) + ".png"
            )
            fos = FileOutputStream(newFile)
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            CLog.e(TAG, e.toString())
            return null
        } finally {
            CLog.v(TAG, "Screenshot saved")
            if (fos != null) {
                try {
                    fos.close()
                } catch (e1: IOException) {
                    CLog.e(TAG, e1.toString())
                }
            }
        }

        // The authority must match a FileProvider declared by the app for this package.
        val uriString = this.packageName + ".sharefileprovider"
        return FileProvider.getUriForFile(this, uriString, newFile)
    }

    fun setActionBarTitle(title: CharSequence?) {
        val toolbar = findViewById<View?>(R.id.ad_activity_toolbar) as Toolbar?
        if (toolbar != null && toolbar.getChildCount() >= 1 && toolbar.getChildAt(0) is TextView) {
            val titleTextView = toolbar.getChildAt(0) as TextView
            if (titleTextView != null) {
                titleTextView.setTypeface(Typeface.DEFAULT_BOLD)
                titleTextView.setText(title)
            }
        }
    }

    /*
     * This function allows user to select an app to share the text
     * together with a screenshot.
     *
     * @param title - the title displayed above the list of apps to select
     * @param subjstr - text appended on a new line after the share text
     * @param shareTxt - the share text
     * @param snapShot - a snapshot of the dashboard
    */
    fun share(title: String?, subjstr: String?, shareTxt: String?, snapShot: Bitmap) {
        val sendIntent = Intent()
        // Text is shareTxt, a newline, then subjstr; the chooser lets the user pick the target
        // app.
        val bmpUri = saveScreenshot(snapShot)
        sendIntent.setAction(Intent.ACTION_SEND)
        // Lets the receiving app read the content URI without its own file access.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareTxt + "\n" + subjstr)
        // MIME type comes from the content resolver for the FileProvider URI.
        sendIntent.setType(getContentResolver().getType(bmpUri!!))
        sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
        this.startActivity(Intent.createChooser(sendIntent, title))
    }

    fun showActionBarTitle() {
        val toolbar = findViewById<View?>(R.id.ad_activity_toolbar) as Toolbar?
        if (toolbar != null && toolbar.getChildCount() >= 1 && toolbar.getChildAt(0) is TextView) {
            val title = toolbar.getChildAt(0) as TextView
            if (title != null) {
                title.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * A null message shows no dialog.
     */
    fun showTutorialReminderDialog(message: String?) {
        if (message == null) return
        val builder = AlertDialog.Builder(this, R.style.DarkAlertDialog)
        val li = getLayoutInflater()
        val v = li.inflate(R.layout.tutorial_reminder_banner, null)
        builder.setView(v)

        val text = v.findViewById<TextView>(R.id.tutorial_reminder_text)
        TutorialUtils.setValue(text, message)

        val dialog = builder.create()
        val tutorialReminderIcon = v.findViewById<ImageButton>(R.id.tutorial_reminder_icon)
        // Tapping the icon only dismisses the dialog.
        tutorialReminderIcon.setOnClickListener(View.OnClickListener { view: View? ->
            dismissTutorialReminder(
                dialog,
                view
            )
        })
        dialog.show()
    }

    fun takeViewScreenshot(v: View): Bitmap {
        CLog.v(TAG, "Taking Screenshot")
        // createBitmap rejects zero width or height, so the view must already be laid out.
        val bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        v.draw(c)
        return bitmap
    }

    /**
     * @see .popBackStack
     */
    inner class CmtOnBackStackChangedListener() : FragmentManager.OnBackStackChangedListener {
        /**
         * If true, we're popping all the fragments on the back stack, so don't call finish() even though there are
         * no more fragments on the back stack.
         *
         * The flag is reset the next time the back stack becomes empty.
         */
        private var isClearing: Boolean = false

        /**
         * Runs after every back stack change, including ones from the system back button.
         */
        override fun onBackStackChanged() {
            // Once the back stack is empty, either consume the clearing flag or finish the activity
            val fm = supportFragmentManager

            if (fm.backStackEntryCount == 0) {
                if (this.isClearing) {
                    this.isClearing = false
                } else {
                    this@AppModelActivity.finish()
                }
            }
        }

        fun setClearing(clearing: Boolean) {
            isClearing = clearing
        }
    }

    companion object {
        const val PREF_SHOW_MILES: String = "show_miles_preference"

        const val TAG: String = "AppModelActivity"

        /**
         * The view argument is unused.
         */
        fun dismissTutorialReminder(dialog: AlertDialog?, v: View?) {
            dialog?.dismiss()
        }
    }
}
