/*
 * Declares the four challenge calls; each takes the link to request and yields a CommonResult
 * holding either the parsed value or a ServerErrorResponse.ApiV1 error.
 */
package com.talvario.drivewell.features.challenges.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.PageResponse
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import kotlinx.coroutines.flow.Flow

/** Challenges of the app server; each flow sends its request when collected and emits one result. */
interface ChallengesService {
    /**
     * Yields one PageResponse page; params may be null.
     */
    fun getChallenges(link: String, params: Map<String, String>?, useCache: Boolean): Flow<CommonResult<PageResponse<Challenge>, ServerErrorResponse.ApiV1>>

    fun getChallengeDetails(link: String): Flow<CommonResult<Challenge, ServerErrorResponse.ApiV1>>

    /**
     * The body is sent as a String, and a join yields the joined Challenge.
     */
    fun joinChallenge(link: String, body: String): Flow<CommonResult<Challenge, ServerErrorResponse.ApiV1>>

    fun leaveChallenge(link: String): Flow<CommonResult<String, ServerErrorResponse.ApiV1>>
}
