/*
 * Checks that the crash-detection state from ServiceFactory4 case 1 follows the SDK events map,
 * and that HeartbeatFeaturesProvider reports it as 1 or 0. Trace: an empty map gives true, "false"
 * gives false, and the unreadable "unknown" gives true again.
 */
package app.sensor

import app.events.EventFlowProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/** ServiceFactory4 1: the SDK crash-detection flag as the heartbeat's phone feature. */
class CrashDetectionEnablerTest {
    @Test
    fun sdkFlagDrivesHeartbeatCrashFeature() = runBlocking {
        val events = MutableStateFlow<Map<String, Any?>>(emptyMap())
        val enabler = ServiceFactory4({ EventFlowProvider { events } }, 1).get() as CrashDetectionState
        // The other two inputs are fixed, so only the crash flag varies.
        val features = HeartbeatFeaturesProvider(enabler, Status2 { 1 }, FlowProvider { MutableStateFlow<Boolean?>(null) })
        // Each wait returns once the flow reaches the expected value, or fails after 5 s.
        withTimeout(5000) { enabler.flow.first { it == true } }
        assertEquals(1, features.phoneFeatures.crashDetectionEnabled)
        events.value = mapOf("pablo_crash_detection_enabled" to "false")
        withTimeout(5000) { enabler.flow.first { it == false } }
        assertEquals(0, features.phoneFeatures.crashDetectionEnabled)
        events.value = mapOf("pablo_crash_detection_enabled" to "unknown")
        withTimeout(5000) { enabler.flow.first { it == true } }
        assertEquals(1, features.phoneFeatures.crashDetectionEnabled)
    }
}
