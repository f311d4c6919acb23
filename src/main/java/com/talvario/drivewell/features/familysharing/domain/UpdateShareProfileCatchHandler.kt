/*
 * Receives the flow collector and the error from a failed share-profile update but uses neither,
 * so nothing is emitted and the error goes no further.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateShareProfileCatchHandler {

    // Failures while updating the share profile are ignored
    suspend operator fun invoke(fLowCollector: FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>>, throwable: Throwable){
    }

}
