package com.dratetec.mobilesdk.sensorengine.internal

/**
 * A failure of the geofence monitor that is worth retrying (the request to plant the geofences
 * failed); the retry handler retries only these.
 */
class RetryableException(cause: Throwable) : Exception(cause)
