package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Neither e nor flow is used, so after a throw the collector receives no result at all.
 */
internal class CreateGroupsCatch {
    suspend operator fun invoke(flow: FlowCollector<CommonResult<Groups.Group, AppServerResponse>>, e :Throwable){
        // failures are swallowed, nothing is emitted
    }
}
