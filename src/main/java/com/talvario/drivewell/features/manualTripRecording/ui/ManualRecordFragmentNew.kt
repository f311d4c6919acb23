/*
 * Screen that lets the user start and stop an external trip through ExternalTripManager and shows
 * whether a drive is in progress. On start it switches mConfig's active drive detector to an
 * external mode, chosen by whether the tag detector was active. On success it stores "1" or "0" in
 * ManualRecordDataStore, and on stop it reads that value back to restore TAG or PHONE_ONLY.
 * Callbacks send their messages through updateText, which posts to the UI thread, shows the text,
 * and hides the progress group. onViewCreated must run before either button action, since it sets
 * the manager, the data store and mConfig.
 */
package com.talvario.drivewell.features.manualTripRecording.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.databinding.FragmentManualRecordNewBinding
import com.talvario.drivewell.features.manualTripRecording.data.ManualRecordDataStore
import com.talvario.sdk.AppConfiguration
import com.talvario.sdk.CLog
import com.talvario.sdk.CmtService
import com.talvario.sdk.ExternalTripManager
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.types.ExternalTripCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ManualRecordFragmentNew : DwFragment() {

    companion object {
        const val TAG = "ManualRecordFragment"

        @JvmStatic
        fun newInstance(): ManualRecordFragmentNew {
            CLog.v(TAG, "ManualRecordFragment newInstance")
            return ManualRecordFragmentNew()
        }
    }

    private var _binding: FragmentManualRecordNewBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroy clears
     * it.
     */
    private val binding get() = _binding!!

    private lateinit var externalTripManager: ExternalTripManager
    lateinit var manualRecordDataStore: ManualRecordDataStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLayoutResId = R.layout.fragment_manual_record_new
        mTitleResId = R.string.manual_trip_recording
    }

    /**
     * The default false hides the group: the button actions pass true before calling the manager,
     * and updateText passes false once a callback answers.
     */
    private fun displayProgress(show: Boolean = false) {
        binding.progressGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun startTripRecording() {
        displayProgress(true)
        // Example: with TAG active, the detector becomes EXTERNAL_WITH_TAG and driveType is "1".
        // Any other detector gives EXTERNAL_ONLY and "0".
        val driveType =
            if (mConfig.activeDriveDetector == DriveDetectorType.TAG) {
                mConfig.activeDriveDetector = DriveDetectorType.EXTERNAL_WITH_TAG
                "1"
            } else {
                mConfig.activeDriveDetector = DriveDetectorType.EXTERNAL_ONLY
                "0"
            }

        CLog.v(TAG, "startTripButton clicked")

        externalTripManager.startTrip(
            null,
            object : ExternalTripCallback {
                override fun onError(message: String) {
                    // A null view makes updateText show this message as a toast instead of writing
                    // it to the label.
                    updateText(null, "There was an error starting a trip: $message")
                }

                override fun onSuccess() {
                    // The callback can arrive after the fragment is detached, so binding and
                    // resources are touched only while it is added.
                    // Save to preference the type of recording started, tag or ntag
                    CoroutineScope(Dispatchers.IO).launch {
                        manualRecordDataStore.updateDriveTypePreferencePreference(driveType)
                    }
                    if (isAdded) {
                        CLog.v(TAG, "Starting mock drive recording")
                        updateText(binding.manualTripRecordingValue, resources.getString(R.string.manual_trip_in_progress))
                    }
                }
            },
        )
    }

    fun stopTripRecording() {
        displayProgress(true)
        CLog.v(TAG, "stopTripButton clicked")
        // The read runs in its own coroutine and is not awaited, so stopTrip can be called before
        // the detector is restored.
        updateDriveConfig()

        externalTripManager.stopTrip(
            object : ExternalTripCallback {
                override fun onError(message: String) {
                    updateText(null, "There was an error stopping a trip: $message")
                }

                override fun onSuccess() {
                    if (isAdded) {
                        CLog.v(TAG, "Stopping mock drive recording")
                        updateText(binding.manualTripRecordingValue, resources.getString(R.string.manual_trip_not_in_progress))
                    }
                }
            },
        )
    }

    private fun updateDriveConfig() {
        CoroutineScope(Dispatchers.IO).launch {
            val driveType = manualRecordDataStore.getDriveType()
            // A missing key reads as "0", so it also restores PHONE_ONLY, as any value other than
            // "1" does.
            if (driveType == "1") {
                mConfig.activeDriveDetector = DriveDetectorType.TAG
            } else {
                mConfig.activeDriveDetector = DriveDetectorType.PHONE_ONLY
            }
        }
    }

    private fun updateText(
        view: AppCompatTextView?,
        msg: String,
    ) {
        // Nothing happens while the fragment is not added, so the progress group is left showing.
        if (isAdded) {
            mActivity.runOnUiThread {
                // The binding may be cleared between posting and running, so the block checks
                // again before touching views.
                if (_binding == null) return@runOnUiThread
                // Without a target view the message is shown as a toast
                if (view != null) {
                    view.text = msg
                } else {
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
                }
                displayProgress(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentManualRecordNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding here makes later callbacks stop at the null check in updateText.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Get instance of external trip manager for use
        externalTripManager = ExternalTripManager.get(requireContext())
        // Get instance of local datastore
        manualRecordDataStore = ManualRecordDataStore.get(requireContext())
        // mConfig is assigned here, so start and stop both change the configuration read at view
        // creation.
        mConfig = AppConfiguration.getConfiguration(requireContext())

        with(binding) {
            manualStartTripRecording.setOnClickListener {
                startTripRecording()
            }

            manualStopTripRecording.setOnClickListener {
                stopTripRecording()
            }

            // The first label follows CmtService.isInDrive(), not the stored drive type.
            manualTripRecordingValue.text = if (CmtService.isInDrive()) {
                resources.getString(R.string.manual_trip_in_progress)
            } else {
                resources.getString(R.string.manual_trip_not_in_progress)
            }
        }
    }
}
