/*
 * Holds the process-wide SdkComponent and starts its background parts once it is set. initialize
 * must be the first call, because getInstance and warmUp read through an assign-once delegate.
 * After storing the component, it resolves a few dependencies eagerly. It then starts each
 * long-running helper in GlobalScope. The Wi-Fi group and the crash group start only when their
 * flags are on. It launches the drive detector selection and the sensor engine start as separate
 * coroutines.
 */
package com.talvario.sdk

import com.talvario.sdk.internal.di.SdkComponent
import com.talvario.sdk.internal.util.AssignOnceDelegateKt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object SdkComponentImpl {
    /**
     * The assign-once holder lets the component be stored only a single time; the delegated
     * property below reads and writes through it.
     */
    private val sdkComponentHolder = AssignOnceDelegateKt.assignOnce<SdkComponent>("SdkComponent")
    private var sdkComponent: SdkComponent by sdkComponentHolder

    // Resolves these dependencies eagerly at initialization time.
    private fun warmUp() {
        sdkComponent.secretsProvider
        sdkComponent.userManager
        sdkComponent.deviceIdProvider.deviceId
    }

    @JvmStatic
    fun getInstance(): SdkComponent = sdkComponent

    @JvmStatic
    fun initialize(sdkComponent: SdkComponent) {
        // Must come first: warmUp and every getInstance call below read this property.
        this.sdkComponent = sdkComponent

        warmUp()

        val scope = GlobalScope
        getInstance().authStateChangeNotifier.runIn(scope)
        getInstance().sensorEngineEnabler.runIn(scope)
        getInstance().switchingTupleSink.runIn(scope)
        getInstance().serverTimeUpdater.runIn(scope)
        getInstance().logoutDataReset.runIn(scope)
        getInstance().btScanBootstrapper.run()
        getInstance().tagWhitelistLogOnAuthUtility.runIn(scope)
        getInstance().serviceLauncher.runRetriesIn(scope)
        getInstance().crashDetectionStatus.runIn(scope)
        getInstance().phoneOnlyWiFiSuppressor.runIn(scope)
        // Checked after the suppressor has started, and the three Wi-Fi helpers run only when it
        // reports enabled.
        if (getInstance().phoneOnlyWiFiSuppressor.isEnabled) {
            getInstance().phoneOnlyVehicleWiFiDb.runIn(scope)
            getInstance().wiFiConnectionMonitor.runIn(scope)
            getInstance().wiFiLossBroadcaster.runIn(scope)
        }
        // Crash-assist helpers start only when the service configuration enables crash assist.
        if (getInstance().serviceConfiguration.isCrashAssistEnabled) {
            getInstance().crashModuleInitialization.runIn(scope)
            getInstance().crashSettingsManager.runIn(scope)
            getInstance().crashModuleNotifier.runIn(scope)
        }

        // GlobalScope.launch runs these on the default dispatcher, so initialize returns without
        // waiting for the detector selection or the sensor engine start.
        scope.launch {
            getInstance().driveDetectorSelector.run()
        }
        scope.launch {
            val config = getInstance().sensorEngineConfigFactory.create()
            getInstance().sensorEngine.start(config)
        }

    }
}
