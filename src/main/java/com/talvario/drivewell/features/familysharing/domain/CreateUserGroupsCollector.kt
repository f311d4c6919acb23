/*
 * Relays user-group results to a downstream collector, rebuilding each Success or Error around the
 * same payload.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CreateUserGroupsCollector (private val flow : FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>>) :
    FlowCollector<CommonResult<UserGroups.UserGroup,AppServerResponse>>{

    /**
     * Results that are neither Success nor Error are dropped, and each emit suspends until the
     * downstream collector has handled the value, so backpressure passes through.
     */
    override suspend fun emit(result: CommonResult<UserGroups.UserGroup, AppServerResponse>) {
        if (result is CommonResult.Success) {
            flow.emit(CommonResult.Success(result.data))
        } else if (result is CommonResult.Error) {
            flow.emit(CommonResult.Error(result.rawResponse))
        }
    }
}
