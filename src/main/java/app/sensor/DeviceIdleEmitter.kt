/*
 * Ignores the content of each received intent and forwards the power manager's current device-idle
 * flag, so every broadcast produces a fresh idle reading.
 */
package app.sensor

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdleEmitter(
    private val delegate: FlowCollector<Boolean>,
    private val idleSource: BroadcastPowerStateFlow
) : FlowCollector<Intent> {

    override suspend fun emit(value: Intent) {
        delegate.emit(idleSource.powerManager.isDeviceIdleMode)
    }
}
