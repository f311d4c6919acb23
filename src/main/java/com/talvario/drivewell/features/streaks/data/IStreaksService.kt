package com.talvario.drivewell.features.streaks.data

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.Flow

/** The user's streaks from the app server; the flow emits one result. */
interface IStreaksService {
    fun getStreaks(links: String?): Flow<CommonResult<Streaks, AppServerResponse>>
}
