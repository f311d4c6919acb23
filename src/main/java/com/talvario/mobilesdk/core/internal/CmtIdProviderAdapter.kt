package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.internalcoreapi.internal.CmtSessionInfo
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Exposes the authentication state to the other SDK modules as session info: this device's id and
 * the signed-in user's id, or null while logged out.
 */
internal class CmtIdProviderAdapter(
    private val authenticationManager: AuthenticationManager,
    private val appInfoManager: AppInfoManager,
    private val authValidator: AuthValidator,
) : IdProvider {

    override val sessionInfo: Flow<CmtSessionInfo?> =
        authenticationManager.state
            .map { state ->
                when (state) {
                    is AuthenticationState.LoggedIn -> CmtSessionInfo(appInfoManager.deviceId(), state.userId)
                    AuthenticationState.LoggedOut -> null
                }
            }
            .distinctUntilChanged()

    override fun requireSessionInfo(info: CmtSessionInfo?): CmtSessionInfo = authValidator.validate(info)
}
