package com.talvario.drivewell.common.data.service

import com.talvario.drivewell.features.account.data.service.AppService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

/** App services on the app lifecycle (P8-09): each start runs the user-profile service once more. */
class AppServicesLauncherImplTest {

    @Test
    fun runServicesRunsTheProfileService() {
        var runs = 0
        val profileService = object : AppService {
            override suspend fun run() {
                runs++
            }
        }
        val launcher = AppServicesLauncherImpl(CoroutineScope(Dispatchers.Unconfined), profileService)

        launcher.runServices()
        launcher.runServices()

        assertEquals(2, runs)
    }
}
