package com.talvario.sdk.internal.util

/**
 * The id of this install that the app server knows the device by.
 */
interface DeviceIdProvider {
    val deviceId: String
}
