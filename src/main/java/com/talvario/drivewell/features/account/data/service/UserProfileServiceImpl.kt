/*
 * Ties the stored profile to login state: each change in login state restarts the work, refreshing
 * the profile while logged in and clearing it when logged out.
 */
package com.talvario.drivewell.features.account.data.service

import androidx.lifecycle.Lifecycle
import com.talvario.drivewell.common.di.qualifier.ApplicationLifecycle
import com.talvario.drivewell.common.util.DispatcherProvider
import kotlinx.coroutines.flow.collectLatest

class UserProfileServiceImpl(
    private val authenticationManager: AuthenticationManager,
    private val profileManager: ProfileManager,
    @ApplicationLifecycle private val lifecycle: Lifecycle,
    private val dispatcherProvider: DispatcherProvider,
) : AppService {
    override suspend fun run() {
        // collectLatest cancels the still-suspended refreshProfile when the state flips, so a
        // logout stops profile updates before the reset runs.
        authenticationManager.isLoggedIn().collectLatest { loggedIn ->
            if (loggedIn) {
                profileManager.refreshProfile()
            } else {
                profileManager.resetProfile()
            }
        }
    }
}
