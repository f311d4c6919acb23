/*
 * Runs a PermissionMonitor over the Robolectric application context and the RequiredPermissions
 * list for this device. It reads the observeSync flow before and after granting two permissions.
 * sync is called after the grants, and first reads the flow's current value each time.
 */
package app.sensor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Permissions: the monitor lists the required permissions that are not granted, in the
 * device's API level order, and a sync after a grant drops them from the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionMonitorJobTest {

    @Test
    fun syncReportsTheRequiredPermissionsStillMissing() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // ContextPermissionChecker reads grants from the application context, so the shadow grants
        // below take effect.
        val monitor = PermissionMonitor(ContextPermissionChecker(app), RequiredPermissions(DeviceInfo()))

        // On API 35 every optional permission applies.
        assertEquals(
            listOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_BACKGROUND_LOCATION",
                "android.permission.ACTIVITY_RECOGNITION",
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.POST_NOTIFICATIONS",
            ),
            monitor.observeSync().first()
        )

        // Grants two of the missing permissions; sync then recomputes the list.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_CONNECT")
        monitor.sync()

        // The remaining entries keep their earlier relative order.
        assertEquals(
            listOf(
                "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_BACKGROUND_LOCATION",
                "android.permission.ACTIVITY_RECOGNITION",
                "android.permission.POST_NOTIFICATIONS",
            ),
            monitor.observeSync().first()
        )
    }
}
