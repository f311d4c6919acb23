/*
 * Emits the shared deferred's group as one Success once it completes.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class CreateGroupsFlow (private val sharedP : CompletableDeferred<Groups.Group>){
    suspend operator fun invoke(flow : FlowCollector<CommonResult<Groups.Group, AppServerResponse>>){
        // If the deferred was failed, as CreateGroupsCollector does on Error, await rethrows and
        // nothing is emitted.
        flow.emit(CommonResult.Success(sharedP.await()))
    }
}
