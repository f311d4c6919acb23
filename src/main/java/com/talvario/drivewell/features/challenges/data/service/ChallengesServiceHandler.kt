/*
 * Maps each challenge operation onto one inherited synchronousRequest call, choosing the HTTP verb
 * and a separate callback object passed as the type token, while the caller supplies the full link
 * for every request.
 */
package com.talvario.drivewell.features.challenges.data.service

import com.talvario.drivewell.app.service.BaseService
import com.talvario.sdk.PassThruRequester

class ChallengesServiceHandler : BaseService(), ChallengesService {

    companion object {
        const val TAG = "ChallengesServiceHandler"
    }

    /**
     * Only this request forwards query parameters, which may be null, and lets the caller decide
     * whether a cached response is allowed.
     */
    override fun getChallenges(link: String, params: Map<String, String>?, useCache: Boolean) =
        synchronousRequest(
            url = link,
            method = PassThruRequester.REQUEST_METHOD.GET,
            queryParams = params,
            typeToken = ChallengesCallback(),
            allowCache = useCache
        )

    override fun getChallengeDetails(link: String) =
        synchronousRequest(
            url = link,
            method = PassThruRequester.REQUEST_METHOD.GET,
            typeToken = ChallengeDetailsCallback()
        )

    /**
     * The body string is passed through unchanged as the POST payload.
     */
    override fun joinChallenge(link: String, body: String) =
        synchronousRequest(
            url = link,
            method = PassThruRequester.REQUEST_METHOD.POST,
            body = body,
            typeToken = JoinChallengeCallback()
        )

    /**
     * Leaving sends DELETE with no body, so the link alone says what to remove.
     */
    override fun leaveChallenge(link: String) =
        synchronousRequest(
            url = link,
            method = PassThruRequester.REQUEST_METHOD.DELETE,
            typeToken = LeaveChallengeCallback()
        )
}
