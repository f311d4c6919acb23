/*
 * Turns server error responses into display text: known ApiV1 codes map to marketing-material keys
 * that are resolved to text, and any other ApiV1 code goes to the base mapper.
 */
package com.talvario.drivewell.features.crashAssist.data.service

import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.service.BaseServerErrorCodeMapper
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.util.resolveText

class ECFServerErrorCodeMapperImpl(
    private val marketingMaterialsManager: MarketingMaterialsManager
) : BaseServerErrorCodeMapper(marketingMaterialsManager) {
    /**
     * ApiV3 errors are never passed on to the base mapper.
     */
    override fun getTextToDisplay(error: ServerErrorResponse.ApiV3): String {
        return ""
    }
    /**
     * For example, DUPLICATE_CONTACT resolves its duplicate-contact key, while an unlisted code
     * gives null and falls through to super.
     */
    override fun getTextToDisplay(error: ServerErrorResponse.ApiV1): String = when (error.errorCode) {
        DUPLICATE_CONTACT -> "AddContactsManually.toast.duplicateContact"
        "BAD_REQUEST" -> "AddContactsManually.toast.missingRequiredField"
        else -> null
    }?.let { marketingMaterialsManager.resolveText(it) } ?: super.getTextToDisplay(error)

    companion object {
        private const val DUPLICATE_CONTACT = "DUPLICATE_CONTACT"
    }
}
