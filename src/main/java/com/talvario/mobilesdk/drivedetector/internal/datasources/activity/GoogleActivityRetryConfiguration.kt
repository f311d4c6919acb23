package com.talvario.mobilesdk.drivedetector.internal.datasources.activity

import com.talvario.mobilesdk.drivedetector.internal.util.RetryConfiguration

/**
 * Retry policy for activity recognition requests to Play services: the defaults of
 * RetryConfiguration, an exponential backoff without limit.
 */
internal class GoogleActivityRetryConfiguration : RetryConfiguration()
