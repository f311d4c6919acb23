/*
 * Builds a HeartbeatDataFactory from stubs and lambdas, one per data source, then checks the
 * fields of one heartbeat created for a POWERED session. The stub helper answers each interface
 * method by its name from the given pairs. A source therefore reports exactly what the test lists
 * and null for anything else. The expected values are gathered into lists so several fields are
 * compared in one assertion.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus
import com.dratetec.mobilesdk.sensorengine.internal.SessionState
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Heartbeat record: each source fills its field; the permission fields follow the permission
 * store's rules (location status code, bluetooth not applicable before its permission exists).
 */
class HeartbeatRecordJobTest {
    /**
     * The proxy looks up the invoked method's name in the map. Unlisted methods return null, and
     * overloads sharing a name share one answer.
     */
    private inline fun <reified T> stub(vararg answers: Pair<String, Any?>): T {
        val map = mapOf(*answers)
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> map[m.name] } as T
    }

    @Test
    fun aHeartbeatCarriesItsSources() {
        val features = HeartbeatData.HeartbeatOnPhoneFeatures(1, 0, 0)
        val info = HeartbeatData.HeartbeatAdditionalInfo(0, 0, "UBI", 10, 2, emptyMap<String, String>(), "{}", 0, 0, null)
        val factory = HeartbeatDataFactory(
            stub<TimingSource>("currentTimeMillis" to 5_000L, "timeZoneOffset" to 60),
            PermissionChecker { it == "android.permission.READ_PHONE_STATE" },
            null,
            SensorProvider { LocationAuthorizationStatus.LOCATION_AUTHORIZED_ALWAYS },
            stub<BuildInfo>("hasPlatformActivityRecognition" to true, "isRooted" to false, "getSdkVersion" to 34, "getModel" to "Pixel", "isTablet" to false),
            ReadyCheck { true },
            HeartbeatFeatureSource { features },
            HeartbeatInfoProvider2 { info },
            stub<Identifiers>("getVersionName" to "3.1"),
            stub<ThresholdProvider>("getThreshold" to 0.5f, "isEnabled" to true),
            Readiness2 { false },
        )
        // Session state POWERED becomes the heartbeat reason and sets powered to 1.
        val heartbeat = factory.createHeartbeat(SessionState.POWERED, null, "UBI_WARMUP")
        assertEquals(listOf("3.1", "POWERED", "34", "Pixel", "phone"),
            listOf(heartbeat.appVersion, heartbeat.heartbeatReason, heartbeat.osVersion, heartbeat.deviceModel, heartbeat.deviceType))
        // Expected codes, in order: gps 3, activity 0, phone 1 as granted, bluetooth -1 as not
        // applicable, notify 1, wifi 0, powered 1.
        assertEquals(listOf(3, 0, 1, -1, 1, 0, 1), listOf(heartbeat.permissionGps, heartbeat.permissionActivity, heartbeat.permissionPhone,
            heartbeat.permissionBluetooth, heartbeat.permissionNotify, heartbeat.permissionWifi, heartbeat.powered))
        // Timestamp and time zone come straight from the TimingSource stub, 5000 and 60.
        assertEquals(listOf(5_000L, 60L), listOf(heartbeat.timestamp, heartbeat.timeZone.toLong()))
        // The battery level equals the ThresholdProvider stub's getThreshold answer, 0.5.
        assertEquals(0.5f, heartbeat.batteryLevel, 0f)
    }
}
