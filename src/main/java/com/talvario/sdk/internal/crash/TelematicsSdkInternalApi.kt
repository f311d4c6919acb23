package com.talvario.sdk.internal.crash

/**
 * Marks the telematics SDK's internal API for the crash module: using it needs an explicit opt-in.
 */
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.BINARY)
annotation class TelematicsSdkInternalApi
