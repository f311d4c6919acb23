package com.talvario.drivewell.features.challenges.data.service

import com.talvario.drivewell.app.service.BaseService
import com.talvario.sdk.PassThruRequester

class ChallengesServiceHandler : BaseService(), ChallengesService {

    companion object {
        const val TAG = "ChallengesServiceHandler"
    }

    /**
     * Only this call forwards query params and the cache flag; the others leave both to
     * synchronousRequest's defaults.
     */
    override fun getChallenges(link: String, params: Map<String, String>?, useCache: Boolean) =
        synchronousRequest(
            link = link,
            method = PassThruRequester.REQUEST_METHOD.GET,
            params = params,
            callback = ChallengesCallback(),
            useCache = useCache
        )

    override fun getChallengeDetails(link: String) =
        synchronousRequest(
            link = link,
            method = PassThruRequester.REQUEST_METHOD.GET,
            callback = ChallengeDetailsCallback()
        )

    /**
     * Joining is the only POST here, and the body string is sent as given.
     */
    override fun joinChallenge(link: String, body: String) =
        synchronousRequest(
            link = link,
            method = PassThruRequester.REQUEST_METHOD.POST,
            body = body,
            callback = JoinChallengeCallback()
        )

    /**
     * DELETE with no body or params, so the link alone must identify the challenge.
     */
    override fun leaveChallenge(link: String) =
        synchronousRequest(
            link = link,
            method = PassThruRequester.REQUEST_METHOD.DELETE,
            callback = LeaveChallengeCallback()
        )
}
