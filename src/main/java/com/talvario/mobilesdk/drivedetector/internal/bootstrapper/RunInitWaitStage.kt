package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait.InitWaitStageComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Starts and runs the initialization wait stage.
 *
 * When [BootstrapperImpl.InitWaitCommand.Init] comes from the parent, the stage is initialized,
 * run in the background and the battery check stage is started. When
 * [BootstrapperImpl.InitWaitCommand.Deinit] comes, the previous work is cancelled and the stage
 * is deinitialized.
 */
internal suspend fun CoroutineScope.runInitWaitStage(
    bootstrapperImpl: BootstrapperImpl,
    componentFactory: InitWaitStageComponent.Factory,
) {
    val stageScope = this
    val component = componentFactory.make(stageScope)
    val initStage = component.stage()

    // Only react when the commands switch between deinit and init
    val deinit = bootstrapperImpl.initWaitCommands.receiveAsFlow()
        .distinctUntilChangedBy { it == BootstrapperImpl.InitWaitCommand.Deinit }

    // Commands are keyed only on Deinit, so a repeated Init is dropped even with a new
    // configuration. collectLatest cancels the previous block, including the running stage and
    // battery check, before handling the next command.
    deinit.collectLatest { command ->

        when (command) {
            is BootstrapperImpl.InitWaitCommand.Init -> {
                // Perform initialization, then run the stage and move on to the battery check stage
                coroutineScope {
                    // Initialization failures are logged and swallowed so the stage still runs;
                    // cancellation is not logged.
                    try {
                        initStage.initialize(command.configuration)
                    } catch (e: Throwable) {
                        if (e !is CancellationException) {
                            bootstrapperImpl.log.e("Suppressed error", throwable = e)
                        }
                    }
                    // Launched so the stage runs alongside the battery check stage; coroutineScope
                    // keeps both until cancelled.
                    launch {
                        try {
                            initStage.run(command.configuration)
                        } catch (e: Throwable) {
                            if (e !is CancellationException) {
                                bootstrapperImpl.log.e("Suppressed error", throwable = e)
                            }
                        }
                    }
                    val batteryCheckStageFactory = component.nextStageFactory()
                    bootstrapperImpl.runBatteryCheckStage(batteryCheckStageFactory, command.configuration)
                }
            }

            BootstrapperImpl.InitWaitCommand.Deinit -> {
                // Perform deinitialization

                try {
                    // Errors are logged instead of rethrown, so later commands are still
                    // collected.
                    initStage.deinitialize()
                } catch (e: Throwable) {
                    if (e !is CancellationException) {
                        bootstrapperImpl.log.e("Suppressed error", throwable = e)
                    }
                }
            }
        }
    }
}
