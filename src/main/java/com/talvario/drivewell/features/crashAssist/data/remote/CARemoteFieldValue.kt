/*
 * Serializable feedback payload: only the feedback list is encoded, while customFeedback is
 * skipped and defaults to null.
 */
package com.talvario.drivewell.features.crashAssist.data.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class CARemoteFieldValue(
    val feedback: List<String>,
    @Transient
    val customFeedback: String? = null
)
