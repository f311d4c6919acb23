/*
 * Turns authentication state into recording on/off calls on the sensor engine extension. runIn
 * starts a collector in the caller's scope that maps each state to a logged-in flag and forwards
 * only changes until that scope is cancelled.
 */
package com.talvario.sdk.internal.onecmt

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SensorEngineEnablerImpl(
    val authenticationManager: AuthenticationManager,
    private val sensorEngineExt: SensorEngineExt
) : SensorEngineEnabler {

    // Keeps the sensor engine enabled exactly while a user is logged in.
    override fun runIn(scope: CoroutineScope) {
        // Because of distinctUntilChanged, the states LoggedIn, LoggedIn, then a logged-out state
        // lead to exactly two calls: true, then false.
        authenticationManager.state
            .map { state ->
                state is AuthenticationState.LoggedIn
            }
            .distinctUntilChanged()
            .onEach { isIn ->
                sensorEngineExt.setRecordingEnabled(isIn)
            }
            .launchIn(scope)
    }
}
