package com.talvario.mobilesdk.core.internal

import android.provider.Settings
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Generates this installation's device id from the system's Android id and the application id,
 * so the same app on the same device gets the same id again.
 */
internal class DeviceIdSource(
    private val dispatcher: CoroutineDispatcher,
    private val secureSettings: SecureSettings,
    private val appId: String,
) : TokenSource {

    override suspend fun fetchToken(): String = withContext(dispatcher) {
        val androidId = secureSettings.readSecureSetting(Settings.Secure.ANDROID_ID)
        UUID.nameUUIDFromBytes((androidId + appId).toByteArray(Charsets.UTF_8)).toString()
    }
}
