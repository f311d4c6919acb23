/*
 * Drive-result counterpart of the app-user error handler; it uses neither the collector nor the
 * throwable.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

class GetDriveCatch {
    suspend operator fun invoke(it: FlowCollector<CommonResult<DriveObj, AppServerResponse>>, e: Throwable) {
        //do nothing
    }
}
