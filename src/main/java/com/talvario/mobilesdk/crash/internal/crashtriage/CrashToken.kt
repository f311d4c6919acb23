/*
 * Serializable value carrying a crash id, task token and correlation id.
 */
package com.talvario.mobilesdk.crash.internal.crashtriage

import kotlinx.serialization.Serializable

@Serializable
data class CrashToken(
    val crashId: String,
    val taskToken: String,
    val correlationId: String,
)
