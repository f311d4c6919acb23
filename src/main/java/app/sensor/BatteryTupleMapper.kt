/*
 * Turns each battery-status Intent into a BatteryTuple and forwards it to the downstream
 * collector, adding a low-battery flag, the power-save mode and an engine clock timestamp. Each
 * emit reads the extras, derives the two flags, then suspends on downstream.emit, so a slow
 * downstream collector holds up whoever emits the Intents.
 */
package app.sensor

import android.content.Intent
import android.os.BatteryManager
import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.BatteryTuple
import kotlinx.coroutines.flow.FlowCollector

class BatteryTupleMapper(
    private val downstream: FlowCollector<BatteryTuple>,
    private val batteryContext: DeviceStateFlowSource,
    private val lowBatteryPolicy: BatteryConfiguration
) : FlowCollector<Intent> {

    override suspend fun emit(
        intent: Intent
    ) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)
        val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
        val present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
        val technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
        val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
        val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        // The system flag is used only on SDK 28 or later when the Intent carries it; otherwise a
        // level at or below 15 counts as low, so 15 gives true and 16 false, and a missing level
        // defaults to 0 and reads as low.
        val batteryLow = when {
            batteryContext.buildInfo.sdkVersion >= 28 && intent.hasExtra("battery_low") ->
                intent.getBooleanExtra("battery_low", false)
            // Fallback when the system does not report the low-battery flag
            else -> level <= 15
        }
        // Any exception from the power manager is swallowed and reported as not in power-save
        // mode.
        val powerSaving =
            runCatching { batteryContext.powerManager.isPowerSaveMode }.getOrDefault(false)
        val timestamp =
            EngineHelpers.engineClockMillis(batteryContext.filterEngineTimeProvider)

        downstream.emit(
            BatteryTuple(
                level,
                health,
                plugged,
                scale,
                present,
                status,
                technology,
                temperature,
                voltage,
                batteryLow,
                powerSaving,
                timestamp
            )
        )
    }
}
