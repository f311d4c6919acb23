package com.talvario.drivewell.groups

import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.talvario.drivewell.types.groups.Drive
import com.talvario.sdk.PassThruRequester
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Group data: fresh cached objects are served without a request, user-group URLs never are. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GroupNetworkManagerTest {

    @Test
    fun freshObjectsComeFromTheCacheButUserGroupsGoToTheServer() {
        // A requester without configuration fails any request it is asked to send.
        val requester = PassThruRequester(ApplicationProvider.getApplicationContext(), null, null)
        val data = GroupDataManager()
        val manager = GroupNetworkManager(requester, Gson(), data)
        val drive = Drive().apply { id = "d1" }

        data.setValue("/api/v1/drives/d1/", drive, 1_000L)
        assertSame(drive, manager.getLinkedGroupObject<Drive>("/api/v1/drives/d1/", Drive.SERIALIZABLE_TYPE, 5_000L, 6_000L))

        data.setValue("/api/v1/usergroups/5", drive, 1_000L)
        try {
            manager.getLinkedGroupObject<Drive>("/api/v1/usergroups/5", Drive.SERIALIZABLE_TYPE, 5_000L, 1_000L)
            fail("a user-group URL must be fetched from the server")
        } catch (expected: Exception) {
            // the unconfigured requester refused to send
        }
    }
}
