/*
 * Forwards group-deletion results to a wrapped collector, re-creating each Success or Error with
 * the same data or raw response.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteGroupsCollector (private val flow : FlowCollector<CommonResult<String, AppServerResponse>>) :
    FlowCollector<CommonResult<String,AppServerResponse>>{

    /**
     * Anything other than Success or Error is not passed on.
     */
    override suspend fun emit(result: CommonResult<String, AppServerResponse>) {
        if (result is CommonResult.Success) {
            flow.emit(CommonResult.Success(result.data))
        } else if (result is CommonResult.Error) {
            flow.emit(CommonResult.Error(result.rawResponse))
        }
    }
}
