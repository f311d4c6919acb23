package com.talvario.drivewell.common.data.service

import com.talvario.drivewell.common.di.qualifier.QUserProfileService
import com.talvario.drivewell.common.di.qualifier.SharingScope
import com.talvario.drivewell.features.account.data.service.AppService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppServicesLauncherImpl(
    @SharingScope private val scope: CoroutineScope,
    @QUserProfileService private val userProfileService: AppService,
) : AppServicesLauncher {
    /**
     * Returns immediately. Services run in the shared scope and live as long as that scope, not as
     * long as the caller.
     */
    override fun runServices() {
        // List of active application services that should run at app startup.
        // Every new service should be added as a component to this object here.
        // E.G. scope.launch{ newService.run() }
        scope.launch {
            // Runs in its own coroutine, so a service launched alongside it does not wait for this
            // one to finish.
            userProfileService.run()
        }
    }
}
