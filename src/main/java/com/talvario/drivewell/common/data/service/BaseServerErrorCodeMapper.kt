/*
 * Turns a server error from either API version into display text by resolving a key through
 * resolveText with the marketing materials manager. Both overloads resolve the same key for every
 * error code, so the message does not vary with the code. The class is open, so subclasses can
 * override either overload.
 */
package com.talvario.drivewell.common.data.service

import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.util.resolveText

open class BaseServerErrorCodeMapper(private val marketingMaterialsManager: MarketingMaterialsManager) :
    ServerErrorCodeMapper {


    override fun getTextToDisplay(error: ServerErrorResponse.ApiV3): String {
        // Codes 500, 400, 404 and any other number all resolve the same key.
        return when (error.errorCode) {
            500 -> {
                resolveText(marketingMaterialsManager, "DW.PNC.UnknownError")
            }
            400 -> {
                resolveText(marketingMaterialsManager, "DW.PNC.UnknownError")
            }
            404 -> {
                resolveText(marketingMaterialsManager, "DW.PNC.UnknownError")
            }
            else -> {
                resolveText(marketingMaterialsManager, "DW.PNC.UnknownError")
            }
        }
    }

    override fun getTextToDisplay(error: ServerErrorResponse.ApiV1): String {
        // String codes are matched exactly, so INTERNAL_ERROR takes its branch and anything else
        // falls to else.
        return when (error.errorCode) {
            "INTERNAL_ERROR" -> {
                // Handle internal server error
                resolveText(marketingMaterialsManager, "DW.PNC.UnknownError")
            }
            else -> {
                // Handle other error codes
                resolveText(marketingMaterialsManager, "DW.PNC.UnknownError")
            }
        }
    }
}
