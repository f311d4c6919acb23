/*
 * Gives the sensor engine an install identifier and a stream of session info built from
 * authentication state. fetchStatus reads the install id on demand, while observeStatus maps every
 * auth state to a device/user pair when logged in, or null otherwise.
 */
package com.talvario.sdk.internal.onecmt

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.events.SensorStatusSource
import app.events.SessionInfo

class SensorEngineIdProviderImpl(
    private val authenticationManager: AuthenticationManager,
    private val appInfoManager: AppInfoManager
) : SensorStatusSource {

    override suspend fun fetchStatus(): String {
        return appInfoManager.installId()
    }

    /**
     * There is no de-duplication, so every upstream auth emission yields an emission here, and the
     * device id is fetched again for each LoggedIn.
     */
    override fun observeStatus(): Flow<SessionInfo?> = authenticationManager.state.map {
        it.toSessionInfo()
    }

    // Only a logged-in user yields session info.
    private suspend fun AuthenticationState.toSessionInfo(): SessionInfo? = when (this) {
        is AuthenticationState.LoggedIn -> {
            SessionInfo(
                appInfoManager.deviceId(),
                userId
            )
        }

        else -> null
    }
}
