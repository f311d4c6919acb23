package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CreateUserGroupsCatch {

    /**
     * Both parameters go unused, so after a throw no Error result reaches the collector.
     */
    suspend operator fun invoke(flow : FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>>,e :Throwable){
        // failures are swallowed, nothing is emitted
    }
}
