/*
 * Reads PermissionStateStore.state repeatedly while changing the granted set and the location
 * status that the store's checker and provider read. Each read compares the current state with the
 * one stored in SharedPreferences. As the assertions show, the read then keeps the current state
 * as the next baseline, so each change is reported on exactly one read.
 */
package app.sensor

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus
import com.dratetec.mobilesdk.sensorengine.internal.PermissionChangeType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Permission changes: the first check stores a baseline, an unchanged state reports
 * NOTHING_CHANGED, and a changed grant or location state is reported once and becomes the new
 * baseline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionChangeJobTest {
    @Test
    fun changesAreReportedAgainstTheStoredBaseline() {
        val prefs = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("perm", Context.MODE_PRIVATE)
        // Mutable, so the checker lambda sees later grants.
        val granted = mutableSetOf<String>()
        // A var captured by the SensorProvider lambda and changed mid-test.
        var location = LocationAuthorizationStatus.LOCATION_AUTHORIZED_WHEN_IN_USE
        val store = PermissionStateStore(prefs, PermissionChecker { it in granted }, SensorProvider { location }, Gson(), DeviceInfo())

        // The preferences start empty, so the first read stores the baseline.
        assertEquals(PermissionChangeType.FIRST_TIME, store.state)
        assertEquals(PermissionChangeType.NOTHING_CHANGED, store.state)
        granted += "android.permission.READ_PHONE_STATE"
        // The newly granted phone-state permission is reported once.
        assertEquals(PermissionChangeType.PHONE_PERMISSION_CHANGED, store.state)
        assertEquals(PermissionChangeType.NOTHING_CHANGED, store.state)
        location = LocationAuthorizationStatus.LOCATION_AUTHORIZED_ALWAYS
        // The location status change from when-in-use to always is reported once.
        assertEquals(PermissionChangeType.LOCATION_PERMISSION_CHANGED, store.state)
        assertEquals(PermissionChangeType.NOTHING_CHANGED, store.state)
    }
}
