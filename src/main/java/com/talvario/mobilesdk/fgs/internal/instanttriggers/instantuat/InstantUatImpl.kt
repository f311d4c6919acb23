package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Turns instant UAT checks on and off. Callers only set the latest command; [run] is the only
 * place that calls [instantUatRequester].
 */
internal class InstantUatImpl(
    private val instantUatRequester: InstantUatRequester
) : InstantUat {

    /**
     * This state flow holds the latest command that turns instant UAT checks on and off.
     */
    private val commands = MutableStateFlow(Command.Cancel)

    enum class Command {
        Request,
        Cancel
    }

    override fun requestInstantUat() {
        // The state flow ignores a value equal to the current one, so a repeated request while
        // already in Request is not handled again.
        commands.value = Command.Request
    }

    override fun cancelInstantUat() {
        commands.value = Command.Cancel
    }

    /**
     * Commands are consumed from the [commands] flow and executed. The important thing
     * here is that [collectLatest] will cancel any task that is executing to process the
     * last command and begin the processing of the latest. Thus, consider the handling of
     * [Command.Request] and [Command.Cancel]:
     *
     * <pre>
     * - instantUat.requestInstantUat()  // <-- command 1
     * - ... some time passes ..
     * - instantUat.cancelInstantUat()   // <-- command 2
     * </pre>
     *
     * - If the handling of command 1 is still running when command 2 arrives, it is cancelled
     *   before command 2 is handled.
     */
    override suspend fun run() {
        // The flow starts at Cancel, so the first thing handled on start is a cancel. This never
        // completes on its own; it ends only when the calling coroutine is cancelled.
        commands.collectLatest { command ->
            if (command == Command.Request) {
                instantUatRequester.requestInstantUat()
            } else {
                instantUatRequester.cancelInstantUat()
            }
        }
    }
}
