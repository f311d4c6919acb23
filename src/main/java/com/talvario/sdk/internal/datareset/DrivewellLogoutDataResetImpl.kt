/*
 * Watches the authentication state and wipes locally held data whenever a logged-out state passes
 * the filter. Each time, it clears the pass-through requester's HTTP cache, the OkHttp cache, the
 * injected shared preferences and the Wi-Fi suppressor's state, in that order. runIn starts the
 * collection, which lasts until the given scope is cancelled. The two cache clears catch and log
 * any Throwable, so a failing cache does not stop the later steps. The preferences and suppressor
 * clears have no such guard.
 */
package com.talvario.sdk.internal.datareset

import android.content.SharedPreferences
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.sdk.CLog
import com.talvario.sdk.OkHttpClientCacheClearer
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.internal.di.SpSharedPreferences
import com.talvario.sdk.internal.phoneonly.PhoneOnlyWiFiSuppressor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DrivewellLogoutDataResetImpl(
    private val authenticationManager: AuthenticationManager,
    private val passThruRequester: PassThruRequester,
    @SpSharedPreferences private val sharedPreferences: SharedPreferences,
    private val okHttpClientCacheClearer: OkHttpClientCacheClearer,
    private val phoneOnlyWiFiSuppressor: PhoneOnlyWiFiSuppressor
) : LogoutDataReset {

    /**
     * A failure here is only logged, so the remaining reset steps still run.
     */
    private fun clearPassThruHttpCache() {
        try {
            passThruRequester.clearHttpCache()
            CLog.v(TAG, "PassThruRequester cleared HttpCache")
        } catch (ex: Throwable) {
            CLog.e(TAG, "deauthorize: failed to clear PassThru HTTP cache", ex)
        }
    }

    private fun clearOkHttpCache() {
        try {
            okHttpClientCacheClearer.clearCache()
            CLog.v(TAG, "Cleared OkHttp cache")
        } catch (ex: Throwable) {
            CLog.e(TAG, "deauthorize: failed to clear OkHttp cache", ex)
        }
    }

    private fun clearSharedPreferences() {
        // apply() clears the in-memory map at once and writes to disk in the background, without
        // blocking the collector.
        sharedPreferences.edit().clear().apply()
        CLog.i(TAG, "deauthorize: shared preferences cleared")
    }

    /**
     * Nothing is cleared until this collection is launched, and only LoggedOut emissions reach the
     * clearing steps.
     */
    override fun runIn(scope: CoroutineScope) {
        authenticationManager.state
            .filter { it is AuthenticationState.LoggedOut }
            .onEach {
                clearPassThruHttpCache()
                clearOkHttpCache()
                clearSharedPreferences()
                phoneOnlyWiFiSuppressor.clear()
            }
            .launchIn(scope)
    }

    companion object {
        private const val TAG = "DrivewellLogoutDataResetImpl"
    }
}
