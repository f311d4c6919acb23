package com.talvario.drivewell.features.hardbrakingalert.ui

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.databinding.FragmentAudioAlertsBinding
import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioAlertsFragment() : DwFragment() {

    companion object {
        const val TAG = "AudioAlertsFragment"

        /**
         * This function is called for initializing the instance of the AudioAlertsFragment and return the reference of the instance.
         * @return [AudioAlertsFragment]
         */
        @JvmStatic
        fun newInstance(): AudioAlertsFragment {
            CLog.v(TAG, "AudioAlertsFragment newInstance")
            return AudioAlertsFragment()
        }
    }

    private var _binding: FragmentAudioAlertsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    // An instance of AudioAlertManager. It is used to control and manage audio alerts.
    // It gets closed in onPause to ensure that resources are released
    // when the fragment is no longer in the foreground.
    private var audioAlertManager: AudioAlertManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_audio_alerts
        mTitleResId = R.string.audio_alerts_title
    }

    /**
     * This function is called only when Hard braking feature is supported.It enables the Hard Braking Layout.
     */
    private fun enableHardBrakingLayout() {
        val hbDataStoreMgr = HardBrakeDataStoreManager.get(requireContext())

        binding.hardBrakingToggleLayout.visibility = View.VISIBLE
        binding.fragmentAudioAlertPlayAudioLayout.setOnClickListener {
            playAudio()
        }

        // Listener for the toggle switch to allow user to change their preference.
        binding.fragmentAudioAlertToggle.setOnCheckedChangeListener { _, isChecked ->
            analyticsLogger.logCustomEvent(
                AppAnalyticsScreenDw.CMT_HARD_BRAKE,
                if(isChecked)"toggle_on" else "toggle_off",
                "alert_setting",
                null
            )
            // Preference writes run on lifecycleScope because the data store update suspends.
            lifecycleScope.launch {
                hbDataStoreMgr.updateHardBrakeUserPreference(isChecked)
            }
        }

        binding.fragmentAudioAlertHbToggleText.text =
            getMarketingString(
                "AUDIO_ALERTS_HARD_BRAKING_TITLE",
                R.string.audio_alerts_toggle_text
            )
        binding.fragmentAudioAlertHbToggleDesc.text =
            getMarketingString(
                "AUDIO_ALERTS_HARD_BRAKING_SUBTITLE",
                R.string.audio_alerts_toggle_description
            )
        binding.fragmentAudioAlertPlayAudioText.text =
            getMarketingString(
                "AUDIO_ALERTS_PLAY_BUTTON_TEXT",
                R.string.play_audio
            )
        // Because the checked-change listener is set above, a stored value that differs from the
        // switch also fires it once, logging a toggle event and writing that value back.
        viewLifecycleOwner.lifecycleScope.launch {
            hbDataStoreMgr.preferences.collect { pref ->
                withContext(Dispatchers.Main) {
                    // Sync the toggle switch with the stored user preference.
                    binding.fragmentAudioAlertToggle.isChecked = pref.hardBrakeNotificationsUserEnabled
                }
            }
        }
    }

    /**
     * Provides the functionality to play a sample hard-brake audio alert for the user.
     */
    private fun playAudio() {
        // A non-null manager means a sample is still playing, so repeated taps never start
        // overlapping playback.
        if (audioAlertManager == null) {
            audioAlertManager = AudioAlertManagerImpl(requireContext())
            // The completion callback clears the manager, so the next tap builds a fresh one and
            // plays again.
            audioAlertManager?.playAudioAlert { audioAlertManager = null }
            analyticsLogger.logEvent(
                AppAnalyticsScreenDw.CMT_HARD_BRAKE,
                AppAnalyticsScreenDw.CMT_HARD_BRAKE_SAMPLE_ALERT
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAudioAlertsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both must be set before enableHardBrakingLayout runs below, since its marketing strings
        // and toggle listener use them.
        analyticsLogger = mActivity.analyticsLogger;
        mMarketing = MarketingMaterialsManager.get(requireActivity())


        // Set A Description String for Header
        mMarketing?.resolve("AUDIO_ALERTS_HEADER_DESCRIPTION")?.html?.ifEmpty { null }
            ?.let { html ->
                binding.fragmentAudioAlertDesc.text = Html.fromHtml(html, 0)
            } ?: run {
            val description: Spanned = Html.fromHtml(
                getString(R.string.audio_alert_desc),
                Html.FROM_HTML_MODE_LEGACY
            )
            binding.fragmentAudioAlertDesc.text = description
        }

        val audioAlertsEnableList = ConfigUtils.isAudioAlertsEnabled(requireContext())
        // The hard-braking layout is enabled only when the configured list holds its id; a
        // duplicate entry would run it again and start a second preference collector.
        audioAlertsEnableList.forEach { alerts ->
            if (alerts.alertId == resources.getString(R.string.hard_breaking_alert_id)) {
                enableHardBrakingLayout()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Paired with the false call in onPause to mark this screen entering and leaving the
        // foreground.
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.CMT_AUDIO_ALERT, true)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stop and release any audio resources held by AudioAlertManager
        audioAlertManager?.apply {
            stopAudioAlert()
            audioAlertManager = null
        }
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.CMT_AUDIO_ALERT, false)
    }
}
