/*
 * Builds the Crash Assist card, shown either on the dashboard or inside CrashAssistFragment.
 * createView takes the card layout inflated by the base class, sets up a map that cannot be moved,
 * and switches texts, icons and tap targets on whether the Crash Assist setting is on. In demo
 * mode a button sets a simulate-crash flag in shared preferences and raises the impact
 * notification. The MapView needs its lifecycle forwarded: onCreate runs in createView, and later
 * pause and resume calls come from the dashboard hooks or the tab hooks, so createView must run
 * before any of them.
 */
package com.talvario.drivewell.cards

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.api.impact.Impact
import com.talvario.drivewell.api.impact.ImpactLocation
import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.app.CrashAssistFragment
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.app.impact.ImpactReceiver
import com.talvario.drivewell.databinding.CrashAssistLayoutBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.AppAnalyticsLogger
import com.talvario.drivewell.util.CurrentLocationUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.google.android.gms.maps.MapView
import org.joda.time.DateTime

/**
 * fromDash only decides whether a tap on the simulate button logs an analytics event.
 */
class CrashAssistCardManager(private val fromDash: Boolean) :
    DashboardCardManager(R.layout.crash_assist_card_dash) {

    /**
     * Set in createView; the pause and resume hooks throw UninitializedPropertyAccessException if
     * they run before it.
     */
    private lateinit var mapView: MapView
    private var viewBinding: CrashAssistLayoutBinding? = null
    /**
     * Assigned only in onActivityCreated, so on the dashboard path it stays null and the ?. calls
     * in the two show methods log nothing.
     */
    var analyticsLogger: AppAnalyticsLogger? = null

    /**
     * Demo mode and the setting are each read once here, so the card shows the state it had when
     * it was built.
     */
    override fun createView(): View {
        super.createView()

        var demoModeEnabled = ImpactManager.getInstance(mActivity).isDemoModeEnabled

        var btn = mCardView.findViewById<Button>(R.id.crash_assist_get_help_button)
        var simulate_crash_lock = mCardView.findViewById<ImageView>(R.id.crash_assist_lock_icon)
        var crash_assist_card_title = mCardView.findViewById<TextView>(R.id.crash_assist_card_title)
        var crashAssistOn: Boolean = mActivity.isCrashAssistSettingToggleOn

        // sections of the card that our code directly modifies
        var crash_assist_status = mCardView.findViewById<TextView>(R.id.crash_assist_card_status)
        var crash_assist_off_icon =
            mCardView.findViewById<ImageView>(R.id.crash_assist_credit_card_grey)
        var crash_assist_on_icon =
            mCardView.findViewById<ImageView>(R.id.crash_assist_credit_card_black_green)
        var settings_button = mCardView.findViewById<LinearLayout>(R.id.crash_assist_settings_button)
        var cta_link_button = mCardView.findViewById<View>(R.id.crash_assist_learn_more_button)
        mapView = mCardView.findViewById<MapView>(R.id.crash_assist_map_view)
        var descriptionView = mCardView.findViewById<TextView>(R.id.crash_assist_description_text)
        var crashAssistSettings = mCardView.findViewById<TextView>(R.id.crash_assit_feature_name)
        crashAssistSettings.setTypeface(crashAssistSettings.typeface, Typeface.BOLD)
        var statusView = mCardView.findViewById<TextView>(R.id.crash_assist_card_status)
        statusView.setTypeface(statusView.typeface, Typeface.BOLD)
        mapView = mCardView.findViewById<MapView>(R.id.crash_assist_map_view)
        // A MapView must get onCreate before it can be used; null is passed because no saved map
        // state is kept.
        mapView.onCreate(null)
        setupMapView()
        // When the setting is off, the help button and map are hidden, the grey icon is shown, and
        // both links lead to settings; when it is on, the layout's own visibilities stay and both
        // links open CrashAssistFragment.
        if (!crashAssistOn) {
            btn.visibility = View.GONE
            mapView.visibility = View.GONE
            crash_assist_off_icon.visibility = View.VISIBLE
            crash_assist_on_icon.visibility = View.GONE
            crash_assist_card_title.setText(mActivity.getResources().getString(R.string.card_title_crash_assist_off))
            cta_link_button.setOnClickListener {
                showSettingsFragment()
            }
            crash_assist_status.setText(mActivity.getResources().getString(R.string.feature_status_off))
            descriptionView.setText(mActivity.getResources().getString(R.string.card_text_crash_assist_off))
            settings_button.setOnClickListener {
                showSettingsFragment()
            }
        } else {
            cta_link_button.setOnClickListener {
                showCrashAssistFragment()
            }
            settings_button.setOnClickListener {
                showCrashAssistFragment()
            }
        }

        // This check is separate from the setting check: with demo mode on it only attaches the
        // listener, and the button keeps whatever visibility the branch above gave it.
        if (!demoModeEnabled) {
            btn.visibility = View.GONE
            simulate_crash_lock.visibility = View.GONE
        } else {
            btn.setOnClickListener {
                if (fromDash) {
                    mActivity.analyticsLogger.logEvent(
                        AppAnalyticsScreenDw.CRASH_ASSIST_CARD,
                        AppAnalyticsScreenDw.SIMULATE_FAKE_CRASH
                    )
                }
                simulateCrash()
            }
        }

        return mCardView
    }

    /**
     * Fills the base-class fields that createView reads, for the case where CrashAssistFragment
     * hosts the card instead of the dashboard.
     */
    fun onActivityCreated(
        crashAssist: CrashAssistFragment,
        mParentlayout: ViewGroup?
    ): View {
        mModel = crashAssist.model
        this.mParentlayout = mParentlayout
        mActivity = crashAssist.activity as DwApp
        mInflater = mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        mMarketing = MarketingMaterialsManager.get(mActivity);
        analyticsLogger = mActivity.getAnalyticsLogger()

        return createView()
    }

    /**
     * Used when the card sits in the Crash Assist tab, where the dashboard hooks are not called.
     */
    fun onCrashAssistTabPaused() {
        mapView.onPause()
    }

    fun onCrashAssistTabResumed() {
        mapView.onResume()
    }

    /**
     * The map is paused before the base class does its own pause work.
     */
    override fun onDashboardPaused() {
        mapView.onPause()

        super.onDashboardPaused()
    }

    override fun onDashboardResumed() {
        mapView.onResume()

        super.onDashboardResumed()
    }

    /**
     * The map fills in asynchronously, with gestures off so it stays fixed. It observes
     * currentProfile with the activity as lifecycle owner, so it is re-centred on each profile
     * change. Each createView call adds another observer.
     */
    private fun setupMapView() {
        mapView.getMapAsync {
            it.uiSettings.setZoomGesturesEnabled(false)
            it.uiSettings.setZoomControlsEnabled(false)
            it.uiSettings.setScrollGesturesEnabled(false)
            DataCache.get().currentProfile.observe(mActivity) { profile ->
                CurrentLocationUtils.get(mActivity)
                    .setupMapViewWithCurrentLocation(it, true, profile)
            }
        }
    }

    private fun showCrashAssistFragment() {
        analyticsLogger?.logCustomEvent(
            AppAnalyticsScreenDefault.OVERVIEW,
            "button_tap",
            AppAnalyticsScreenDw.CRASH_ASSIST_LEARN_MORE,
            null
        )
        mActivity.showFragment("CrashAssistFragment")
    }

    private fun showSettingsFragment() {
        analyticsLogger?.logCustomEvent(
            AppAnalyticsScreenDefault.OVERVIEW,
            "button_tap",
            AppAnalyticsScreenDw.CRASH_ASSIST_TO_SETTINGS,
            null
        )
        mActivity.showFragment("SettingsFragment")
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so the flag is
     * already set when the notification is raised.
     */
    private fun simulateCrash() {
        val editor = mActivity.getSharedPreferences().edit()
        editor.putBoolean(PREF_SIMULATE_CRASH, true)
        editor.apply()
        ImpactReceiver.showImpactNotification(mActivity)
    }

    companion object {
        const val PREF_SIMULATE_CRASH = "PREF_SIMULATE_CRASH"

        var TAG = "CrashAssistCardManager"

        /**
         * Builds a sample Impact from fixed ids, coordinates and identifier. Each timestamp field
         * is the current time as a string, so each call gives fresh times.
         */
        @JvmStatic
        fun generateFakeImpact(): Impact {
            val now = DateTime()
            return Impact(
                41901507,
                41901507,
                1,
                now.toString(),
                ImpactLocation(
                    now.toString(),
                    42.36265f,
                    -71.08800f,
                    56.56f,
                    90.5f,
                    100f
                ),
                true,
                now.toString(),
                "949D9290-C1EA-4963-A9DF-E6D1C1E35C95"
            )
        }

    }

}
