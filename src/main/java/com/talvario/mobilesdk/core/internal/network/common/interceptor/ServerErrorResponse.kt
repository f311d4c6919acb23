package com.talvario.mobilesdk.core.internal.network.common.interceptor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents error responses from the BE API as a sealed class and assumes that the
 * response contains either the APIv1 or MobileAPIv3 error format.
 */
@Serializable
internal sealed class ServerErrorResponse {
    /**
     * Both fields are required; error_detail must be an object holding description.
     */
    @Serializable
    data class ApiV1(
        @SerialName("error_code_str")
        val errorMessage: String,
        @SerialName("error_detail")
        val description: Description
    ) : ServerErrorResponse()

    /**
     * Only error_code is required; a missing message or details decodes as null.
     */
    @Serializable
    data class MobileV3(
        @SerialName("error_code")
        val errorCode: Int,
        @SerialName("error_message")
        val errorMessage: String? = null,
        @SerialName("error_details")
        val errorDetails: String? = null
    ) : ServerErrorResponse()

    @Serializable
    data class Description(
        val description: String
    )
}
