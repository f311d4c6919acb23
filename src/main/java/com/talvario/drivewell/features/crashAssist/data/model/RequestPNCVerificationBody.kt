package com.talvario.drivewell.features.crashAssist.data.model

import kotlinx.serialization.Serializable

/**
 * Body of the request for a verification PIN for the user's mobile number.
 */
@Serializable
data class RequestPNCVerificationBody(
    val mobile: String,
)
