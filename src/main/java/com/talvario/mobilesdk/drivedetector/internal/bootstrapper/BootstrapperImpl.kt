/*
 * Runs the detector's startup as nested stages and publishes which stage is active and what the
 * detector state is. run() starts the two diagnostic reporters alongside the init-wait stage, and
 * each stage body receives this instance so it can enter the next stage. Every stage is wrapped by
 * stageScope, which keeps stageStack and the stage flow in step and records enter and exit events.
 * Callers outside reach the running stages only through channels: initialize and deinitialize send
 * commands to the init-wait stage, and handleEvent queues events for whichever stage consumes
 * them.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews.BadNews
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews.BadNewsDelivery
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck.BatteryCheckStageComponent
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageComponent
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait.InitWaitStageComponent
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck.PermissionCheckStageComponent
import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.BootstrapStageDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.environment.EnvironmentDiagnosticReporter
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.statemachine.State
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChangeReason
import com.talvario.mobilesdk.drivedetector.internal.statemachine.asString
import com.talvario.mobilesdk.drivedetector.internal.wakeup.WakeupDiagnosticReporter
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import com.talvario.mobilesdk.drivedetector.util.tminternal.logging.statsdIfFailed
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class BootstrapperImpl(
    private val initWaitStageComponentFactory: InitWaitStageComponent.Factory,
    private val badNewsDelivery: BadNewsDelivery,
    private val debugInfoSink: DebugInfoSink,
    private val timeProvider: TimeProvider,
    private val diagnosticEventSink: DiagnosticEventSink,
    internal val wakeupDiagnosticReporter: WakeupDiagnosticReporter,
    internal val environmentDiagnosticReporter: EnvironmentDiagnosticReporter
) : Bootstrapper {
    internal val log = logger("DD.BootStrapper")

    /**
     * The stack is seeded with None, so after the outermost stage pops, last() still returns None
     * instead of throwing on an empty list.
     */
    private val stageStack: MutableList<BootstrapStage> = mutableListOf(BootstrapStage.None)
    private val _stage: MutableStateFlow<BootstrapStage> = MutableStateFlow(BootstrapStage.None)
    override val stage: StateFlow<BootstrapStage> = _stage

    /**
     * Starts as NotDriving with the Init reason until a detecting stage publishes something else.
     */
    internal val _state: MutableStateFlow<DriveDetector.State> =
        MutableStateFlow(DriveDetector.State.On.NotDriving(StateChangeReason.Init.asString()))
    override val state: StateFlow<DriveDetector.State> = _state

    /**
     * GpsBurst and UaBurst both become Movement, and any state not listed becomes NotDriving; each
     * result carries the change's reason as a string.
     */
    internal fun StateChange.asDriveDetectorState(): DriveDetector.State = when (val state = state) {
        State.Driving -> DriveDetector.State.On.Driving(reason.asString())
        State.GpsBurst, State.UaBurst -> DriveDetector.State.On.Movement(reason.asString())
        State.Suspended -> DriveDetector.State.On.Suspended(reason.asString())
        else -> DriveDetector.State.On.NotDriving(reason.asString())
    }

    /**
     * Unbuffered, so initialize and deinitialize suspend until the init-wait stage receives the
     * command.
     */
    internal val initWaitCommands = Channel<InitWaitCommand>()
    /**
     * Holds up to EVENT_BUFFER_SIZE events that no stage has received yet; handleEvent drops
     * anything beyond that rather than waiting.
     */
    internal val events = Channel<Event>(EVENT_BUFFER_SIZE)

    /**
     * Stamps the event with system milliseconds at the moment of the call, so enter and exit
     * events are timed when stageScope reaches them.
     */
    private suspend fun pushDiagnosticEvent(stage: String, action: String) {
        val timestamp = timeProvider.systemMillis()
        val diagnosticEvent = BootstrapStageDiagnosticEvent(timestamp, stage, action)
        diagnosticEventSink.pushEvent(diagnosticEvent)
    }

    sealed class InitWaitCommand {
        data class Init(val configuration: CmtDriveDetectorConfiguration) : InitWaitCommand()
        object Deinit : InitWaitCommand()
    }

    /**
     * The finally block runs on normal return, exception or cancellation, so stages unwind in LIFO
     * order. For example, with InitWait holding a nested PermissionCheck, the stack is [None,
     * InitWait, PermissionCheck]. When PermissionCheck exits, the stack pops and the stage flow
     * goes back to InitWait.
     */
    private suspend fun <T> stageScope(stage: BootstrapStage, block: suspend CoroutineScope.() -> T): T = coroutineScope {
        try {
            log.i("Entering stage: $stage")

            // The push happens before publishing, so _stage always shows the innermost active
            // stage.
            stageStack += stage
            _stage.value = stageStack.last()

            debugInfoSink.addState(mapOf("BootstrapStage" to _stage.value))
            debugInfoSink.pushEvent("Enter $stage")

            pushDiagnosticEvent(stage.getDiagnosticName(), "enter")

            block()
        } finally {
            log.i("Exited stage: $stage")
            debugInfoSink.pushEvent("Exit $stage")
            pushDiagnosticEvent(stage.getDiagnosticName(), "exit")
            stageStack.removeLast()
            _stage.value = stageStack.last()
            debugInfoSink.addState(mapOf("BootstrapStage" to _stage.value))
        }
    }

    private suspend fun runInitWaitStage(component: InitWaitStageComponent.Factory) {
        stageScope(BootstrapStage.InitWait) {
            runInitWaitStage(this@BootstrapperImpl, component)
        }
    }

    internal suspend fun runPermissionCheckStage(component: PermissionCheckStageComponent.Factory) {
        stageScope(BootstrapStage.PermissionCheck) {
            runPermissionCheckStage(this@BootstrapperImpl, component)
        }
    }

    internal suspend fun runBatteryCheckStage(
        component: BatteryCheckStageComponent.Factory,
        configuration: CmtDriveDetectorConfiguration
    ) {
        stageScope(BootstrapStage.BatteryCheck) {
            runBatteryCheckStageBody(this, component, configuration)
        }
    }

    internal suspend fun runDetectingStage(
        component: DetectingStageComponent.Factory,
        restartRequests: SendChannel<Unit>,
        configuration: Map<String, Any>
    ) {
        stageScope(BootstrapStage.Detecting) {
            runDetectingStageBody(this@BootstrapperImpl, component, configuration, restartRequests)
        }
    }

    /**
     * The loop never ends normally and leaves only by exception or cancellation. Each pass opens a
     * new supervisorScope, so a failing child there does not cancel its siblings before the next
     * restart.
     */
    internal suspend fun runDetectingStageWithRestarts(
        component: DetectingStageComponent.Factory,
        configuration: CmtDriveDetectorSdkConfiguration
    ) {
        // the same channel is handed to every restart of the detecting stage
        val restartRequest = Channel<Unit>()
        while (true) {
            supervisorScope {
                runDetectingStageWithRestarts(this@BootstrapperImpl, restartRequest, component, configuration)
            }
        }
    }

    /**
     * Non-suspending, so it can be called from any thread or callback. A full buffer makes trySend
     * fail, and statsdIfFailed is handed the log and this call's name. The wakeup reporter sees
     * every event whether or not it was queued.
     */
    override fun handleEvent(event: Event) {
        events.trySend(event).statsdIfFailed(log, "handleEvent")

        wakeupDiagnosticReporter.handleEvent(event)
    }

    /**
     * Suspends until the init-wait stage takes the command off the rendezvous channel.
     */
    override suspend fun initialize(configuration: CmtDriveDetectorConfiguration) {
        initWaitCommands.send(InitWaitCommand.Init(configuration))
    }

    override suspend fun deinitialize() {
        initWaitCommands.send(InitWaitCommand.Deinit)
    }

    /**
     * Keeps an existing NotDriving value with its reason. Any other state is replaced by a
     * NotDriving built with its default arguments and logged as a warning.
     */
    internal fun setDetectingStateEnd() {
        _state.update {
            if (it is DriveDetector.State.On.NotDriving) {
                it
            } else {
                log.w("Detecting stage exited with state $it, resetting to NotDriving")
                DriveDetector.State.On.NotDriving()
            }
        }
    }

    /**
     * Returns only when both reporter coroutines and the init-wait stage have finished. A failure
     * in any of them cancels the others, because coroutineScope is not a supervisor.
     */
    override suspend fun run() {
        coroutineScope {
            launch { runWakeupDiagnosticReporterSafely() }
            launch { runEnvironmentDiagnosticReporterSafely() }
            runInitWaitStage(initWaitStageComponentFactory)
        }
    }

    /**
     * Passes each value through unchanged: true clears the bad news and false adds it. Nothing
     * happens until the returned flow is collected.
     */
    internal fun Flow<Boolean>.reportingBadNews(badNews: BadNews): Flow<Boolean> {
        return onEach {
            if (it) {
                badNewsDelivery.clearBadNews(badNews)
            } else {
                badNewsDelivery.addBadNews(badNews)
            }
        }
    }

    internal companion object {
        /**
         * The number of events the events channel buffers before handleEvent starts dropping them.
         */
        private const val EVENT_BUFFER_SIZE = 256
    }
}
