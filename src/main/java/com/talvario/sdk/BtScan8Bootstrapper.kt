/*
 * Starts and stops two Bluetooth scan pipelines, tag and SVR, from reactive state. run() launches
 * two coroutines that each combine authentication state, the tag-linking flag and tag connection
 * state into one boolean. The tag pipeline also folds in the active drive detector. Each boolean
 * is deduplicated and handed through collectLatest to a start/stop routine that drives the
 * connection utility, work scheduler and reactive planter. Each start emits a scan-start event to
 * subscribers, and the linking methods flip a shared flag that pauses both pipelines.
 */
package com.talvario.sdk

import io.reactivex.Observer

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.sdk.bluetooth.BtScanVersion
import com.talvario.sdk.btpersistentscan.BtReactivePlanter
import com.talvario.sdk.internal.config.SdkConfiguration
import com.talvario.sdk.internal.config.ConfigurationPropertiesKt
import com.talvario.sdk.internal.di.GlobalScope
import com.talvario.sdk.internal.tag.TagConnectionFlow
import com.talvario.sdk.internal.types.BtScanRestart
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.util.Dispatchers
import com.talvario.sdk.util.OneCmtErrorConverter
import com.talvario.sdk.util.TagUtils
import com.talvario.sdk.util.defaultPolicy
import com.talvario.sdk.util.observe
import com.talvario.sdk.util.ObserverWithErrorConverterKt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class BtScan8Bootstrapper(
        private val workScheduler: BtScan8WorkScheduler,
        private val connectionUtility: BtScan8ConnectionUtility,
        private val reactivePlanter: BtReactivePlanter,
        private val tagConnectionFlow: TagConnectionFlow,
        private val authManager: AuthenticationManager,
        private val coreEnv: CoreEnv,
        private val tagEnv: TagEnv,
        private val internalConfig: InternalConfiguration,
        @GlobalScope private val scope: CoroutineScope,
        private val errorConverter: OneCmtErrorConverter,
        private val dispatchers: Dispatchers,
        private val sdkConfiguration: SdkConfiguration,
) : BtScanBootstrapper {

    /**
     * Written by the tag collector on the default dispatcher and read from any thread through
     * isTagScanning, so volatile makes the latest write visible.
     */
    @Volatile
    private var tagScanning: Boolean = false

    override val isTagScanning: Boolean
        get() = tagScanning

    // scan start events
    private val scanStartEvents = MutableSharedFlow<BtScanVersion>()

    // scan start events
    override fun subscribeToScanStartEvent(observer: Observer<BtScanVersion>) {
        // Wraps the observer so errors pass through errorConverter before delivery. The shared
        // flow has no replay, so a subscriber sees only starts emitted after it subscribed.
        scope.observe(ObserverWithErrorConverterKt.withErrorConverter(observer, errorConverter), dispatchers, defaultPolicy(), scanStartEvents)
    }

    /**
     * While true, both combined conditions evaluate to false, which stops any running scan.
     * Setting the same value again does not re-trigger, because a StateFlow skips equal values.
     */
    internal val linkingTagState = MutableStateFlow(false)

    /**
     * Built on first access only, from the same core and tag environments as the SVR registrar.
     */
    private val tagRegistrarDelegate = lazy { BtScan8TagRegistrar.create(coreEnv, tagEnv) }

    private val svrRegistrarDelegate = lazy { BtScan8SvrRegistrar.create(coreEnv, tagEnv) }

    private val lazySvrRegistrar get() = svrRegistrarDelegate.value

    private val lazyTagRegistrar get() = tagRegistrarDelegate.value

    /**
     * Both getters share the instance lock, and each registrar is created at most once, on first
     * call.
     */
    @Synchronized
    fun getSvrRegistrar(): BtScanRegistrar = lazySvrRegistrar

    @Synchronized
    fun getTagRegistrar(): BtScanRegistrar = lazyTagRegistrar

    /**
     * Runs inside collectLatest, so a newer value cancels this call at its suspension point. A
     * false arriving while the start event is being emitted therefore skips startListening and
     * runs the stop branch.
     */
    private suspend fun startStopSvrScan(isScanningEnabled: Boolean) {
        if (!isScanningEnabled) {
            CLog.i(TAG, "Svr scanner work cancel")
            tagEnv.svrTagHandler.stop()
            reactivePlanter.stopListening(BtScanType.SVR)
            workScheduler.cancelScannerWork(BtScanType.SVR)
            connectionUtility.stopScan(BtScanType.SVR)
            return
        }

        CLog.i(TAG, "Svr scanner work schedule started")
        connectionUtility.startScan(BtScanType.SVR)
        workScheduler.scheduleScannerWork(BtScanType.SVR)
        // With no buffer, emit suspends until every current collector takes the event, and
        // listening starts only after that.
        scanStartEvents.emit(BtScanVersion.MOCK)
        reactivePlanter.startListening(BtScanType.SVR)
    }

    /**
     * tagScanning changes only after the last step of each branch. If collectLatest cancels the
     * start during emit, the flag keeps its previous value.
     */
    private suspend fun startStopTagScan(isScanningEnabled: Boolean) {
        if (!isScanningEnabled) {
            CLog.i(TAG, "Tag scanner work cancel")
            reactivePlanter.stopListening(BtScanType.TAG)
            workScheduler.cancelScannerWork(BtScanType.TAG)
            tagEnv.tagController.setEnabled(false)
            connectionUtility.stopScan(BtScanType.TAG)
            tagScanning = false
            return
        }

        CLog.i(TAG, "Tag scanner work schedule started")
        connectionUtility.startScan(BtScanType.TAG)
        tagEnv.tagController.setEnabled(true)
        workScheduler.scheduleScannerWork(BtScanType.TAG)
        scanStartEvents.emit(BtScanVersion.MOCK)
        reactivePlanter.startListening(BtScanType.TAG)
        tagScanning = true
    }

    override fun run() {
        scope.launch {
            withContext(dispatchers.default) {
                // combine emits nothing until each source has produced at least one value, so
                // scanning stays off until all states are known.
                combine(
                        authManager.state,
                        linkingTagState,
                        tagConnectionFlow.state.map {
                            // even when in BTScanWhileConnectedEnabled mode, scanning is stopped if state is CONNECTING
                            if (internalConfig.isBtScanWhileConnectedEnabled) it != TagConnectionState.CONNECTING
                            else it == TagConnectionState.DISCONNECTED
                        },
                        sdkConfiguration.effectiveConfig.map { ConfigurationPropertiesKt.getActiveDriveDetector(it) }
                ) { authState, isLinking, isDisconnected, driveDetectorType ->
                    val isLoggedIn = authState is AuthenticationState.LoggedIn
                    // For example, TAG or EXTERNAL_WITH_TAG gives true, and any other detector
                    // type disables tag scanning.
                    val useWithTag =
                            driveDetectorType == DriveDetectorType.TAG || driveDetectorType == DriveDetectorType.EXTERNAL_WITH_TAG

                    // For example, logged in with the TAG detector, not linking and DISCONNECTED
                    // gives true. A CONNECTED tag gives false unless scan-while-connected is
                    // enabled.
                    isLoggedIn && useWithTag && !isLinking && isDisconnected
                }
                        .distinctUntilChanged()
                        .collectLatest(::startStopTagScan)
            }
        }

        // Runs in parallel with the tag pipeline and shares the auth and linking inputs, but it
        // ignores the drive detector.
        scope.launch {
            withContext(dispatchers.default) {
                combine(
                        authManager.state,
                        linkingTagState,
                        tagConnectionFlow.state.map {
                            // Here only CONNECTING stops SVR scanning, so the value named
                            // isDisconnected is also true while connected.
                            it != TagConnectionState.CONNECTING
                        }
                ) { authState, isLinking, isDisconnected ->
                    val isLoggedIn = authState is AuthenticationState.LoggedIn
                    // The configuration flag and scan permission are read only when one of the
                    // three flows emits. A change to either alone does not restart or stop
                    // scanning.
                    val isSvrEnabled = coreEnv.configuration.isSvrEnabled
                    val hasPermissionAssignment = TagUtils.canBtScan(coreEnv.context)
                    isLoggedIn && isSvrEnabled && hasPermissionAssignment && isDisconnected && !isLinking
                }
                        .distinctUntilChanged()
                        .collectLatest(::startStopSvrScan)
            }
        }
    }

    override fun fail() {
    }

    override fun restart(trigger: BtScanRestart) {
    }

    override fun ping() {
    }

    override fun toggle(trigger: String, durationMs: Long) {
    }

    override fun restartIfElapsed(trigger: BtScanRestart) {
    }

    /**
     * Both pipelines recompute and stop their scans until finishLinkingTag clears the flag.
     */
    override fun beginLinkingTag() {
        linkingTagState.value = true
    }

    override fun finishLinkingTag() {
        linkingTagState.value = false
    }

    companion object {
        private const val TAG = "BtScan8Bootstrapper"
    }
}
