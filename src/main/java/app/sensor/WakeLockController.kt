/*
 * Holds a partial wake lock while the recording manager's flow reports a wakeful state and
 * releases it otherwise. start collects that flow until it ends, fails or is cancelled, then
 * releases the lock in its finally block.
 */
package app.sensor

import android.os.PowerManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class WakeLockController(
    val recordingManager: RecordingManager,
    powerManager: PowerManager,
) : Startable3 {

    val wakeLock = powerManager.newWakeLock(
        PowerManager.PARTIAL_WAKE_LOCK,
        WakeLockController::class.java.simpleName
    )

    override suspend fun start() {
        try {
            val events = recordingManager.getFlow("WakeLockController")
            events.onEach(::checkForWakeFulState).collect()
        } catch (e: Throwable) {
            // Cancellation is not logged; other failures are logged at debug level and not
            // rethrown.
            if (e !is CancellationException) {
                Log.debug(WakeLockController::class.java.simpleName, "Wakelock controller failure", emptyMap(), e)
            }
        } finally {
            releaseWakeLock()
        }
    }

    // Keeps the CPU awake while recording and lets it sleep otherwise
    private fun checkForWakeFulState(state: ConfiguredState) {
        if (state.isWakeful) {
            // Wake locks are reference counted by default, so this check keeps repeated wakeful
            // states from stacking acquires that one release would not undo.
            if (!wakeLock.isHeld) {
                wakeLock.acquire()
            }
        } else {
            releaseWakeLock()
        }
    }

    fun releaseWakeLock() {
        try {
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        } catch (th: Throwable) {
            Log.error(WakeLockController::class.java.simpleName, "Failure releasing wakelock", emptyMap(), th)
        }
    }

}
