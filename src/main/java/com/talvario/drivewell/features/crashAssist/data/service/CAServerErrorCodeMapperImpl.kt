/*
 * Turns API v3 server error codes into localized messages for display. Six known codes map to
 * string resources, and any other code falls back to the base mapper's text. API v1 errors always
 * get an empty string.
 */
package com.talvario.drivewell.features.crashAssist.data.service

import android.content.Context
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.service.BaseServerErrorCodeMapper
import com.talvario.drivewell.common.result.ServerErrorResponse

class CAServerErrorCodeMapperImpl(
    private val context: Context,
    marketingMaterialsManager: MarketingMaterialsManager
) : BaseServerErrorCodeMapper(marketingMaterialsManager) {

    override fun getTextToDisplay(error: ServerErrorResponse.ApiV3): String {
        // Unmatched codes yield null so the base mapper supplies the text, and the trailing !!
        // throws if that is also null. For example, code 111 resolves to the unmatching-code
        // message, while code 5 goes to the base class.
        return (when (error.errorCode) {
            MAX_ATTEMPTS_REACHED -> context.resources.getString(R.string.resend_max_attempts_error)
            INVALID_REQUEST -> context.resources.getString(R.string.resend_system_error)
            INVALID_VERIFICATION_CODE -> context.resources.getString(R.string.resend_unmatching_error)
            PRE_EXISTING_NO_UPDATE_REQUIRED -> context.resources.getString(R.string.resend_already_verified_error)
            TOO_MANY_REQUESTS -> context.resources.getString(R.string.resend_attempts_error)
            UNIQUENESS_FAILURE -> context.resources.getString(R.string.resend_used_token_error)
            else -> null
        }
            ?: super.getTextToDisplay(error))!!
    }

    /**
     * Every v1 error maps to an empty string without consulting the base mapper.
     */
    override fun getTextToDisplay(error: ServerErrorResponse.ApiV1): String {
        return ""
    }

    companion object {
        private const val MAX_ATTEMPTS_REACHED = 109
        private const val INVALID_REQUEST = 110
        private const val INVALID_VERIFICATION_CODE = 111
        private const val PRE_EXISTING_NO_UPDATE_REQUIRED = 112
        private const val TOO_MANY_REQUESTS = 2
        private const val UNIQUENESS_FAILURE = 7
    }
}
