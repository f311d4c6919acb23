package com.talvario.drivewell.features.alertCards.data.repository

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.alertCards.data.model.remote.TagProperties
import com.talvario.sdk.types.AppServerResponse

/** The tag properties of the app server for the alert cards. */
interface AlertCardRepository {
    fun getTagProperties(url: String, dataParams: String): CommonResult<TagProperties, AppServerResponse>
}
