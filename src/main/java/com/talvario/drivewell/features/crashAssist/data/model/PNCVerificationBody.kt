package com.talvario.drivewell.features.crashAssist.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the verification of the user's mobile number with the PIN the user received.
 */
@Serializable
data class PNCVerificationBody(
    @SerialName("mobile") val mobileNumber: String,
    @SerialName("verification_code") val verificationCode: String,
)
