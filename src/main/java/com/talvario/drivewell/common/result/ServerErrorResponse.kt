/*
 * Models the error bodies of two server API versions as a sealed hierarchy, so a `when` over
 * ServerErrorResponse must handle both ApiV1 and ApiV3.
 */
package com.talvario.drivewell.common.result

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

sealed class ServerErrorResponse {

    @Serializable
    data class ApiV1(
        @SerializedName("error_code_str") var errorCode: String? = null,
        @SerializedName("error_detail") var detail: Detail = Detail()
    ) : ServerErrorResponse() {
        @Serializable
        data class Detail(
            @SerializedName("description") var description: String? = null
        )
    }

    @Serializable
    data class ApiV3(
        @SerializedName("error_code") var errorCode: Int? = null,
        @SerializedName("error_message") var errorMessage: String? = null,
        @SerializedName("error_details") var errorDetails: String? = null
    ) : ServerErrorResponse()
}
