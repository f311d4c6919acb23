/*
 * Builds query parameters for the future, active joinable, active joined and past challenge lists
 * and hands them all to one paginated fetcher. The fetcher starts work on the IO dispatcher at
 * call time, completes a CompletableDeferred and returns a cold flow that emits the awaited result
 * once. A cached list is taken from the shared flow's replay cache when caching is allowed and no
 * forced fetch is asked for. Details, join and leave use the same bridge: background work
 * completes a deferred, and the returned flow waits on it. For active lists, force-fetch flags
 * held in ChallengesRepo override the caller's argument and are cleared afterwards.
 */
package com.talvario.drivewell.features.challenges.domain

import android.content.Context
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse.ApiV1
import com.talvario.drivewell.features.account.util.userIDAsString
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.data.model.ChallengeStatus
import com.talvario.drivewell.features.challenges.data.service.ChallengesService
import com.talvario.drivewell.features.challenges.domain.repo.ChallengesRepo
import com.talvario.sdk.CLog
import com.talvario.sdk.UserManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * context and challengeService are internal, so they are visible across the module, while
 * userManager stays private to this class.
 */
class ChallengeUseCase(
    internal val context: Context,
    internal val challengeService: ChallengesService,
    private val userManager: UserManager,
) {
    companion object {
        const val TAG = "ChallengeUseCase"
        //paths begin
        const val GET_JOINABLE_CHALLENGES_API = "/api/v1/challenges"
        /**
         * This endpoint serves both the active joined list and the past list; the future and
         * active joinable lists use GET_JOINABLE_CHALLENGES_API.
         */
        const val JOINED_CHALLENGES_API = "/api/v1/user_challenges"
        //paths end

        //Param keys begin
        const val CHALLENGE_ID_PARAM_KEY = "challenge_id"
        const val USER_ID_PARAM_KEY = "user_id"
        /**
         * The page size is a string because every query parameter travels in a String-to-String
         * map.
         */
        const val PAGE_SIZE_PARAM_KEY = "page_size"
        //Param keys end

        //Param values begin
        const val PAGE_SIZE_PARAM_VALUE = "10"
    }

    /**
     * Each value is sent under the "state" key, so FUTURE adds state=future to the request.
     */
    enum class StateQueryParam(val value: String) {
        ACTIVE("active"), PAST("past"), FUTURE("future");
        companion object {
            const val KEY = "state"
        }
    }

    /**
     * Every background launch in this class, including the paginated fetch, runs on this
     * dispatcher.
     */
    private val ioDispatcher = Dispatchers.IO

    fun getFutureChallenges(useCache: Boolean = true, forceFetch: Boolean = false): Flow<CommonResult<List<Challenge>, ApiV1>> {
        val params = mutableMapOf<String, String>().apply {
            put(USER_ID_PARAM_KEY, userManager.userIDAsString())
            put(StateQueryParam.KEY, StateQueryParam.FUTURE.value)
            put(PAGE_SIZE_PARAM_KEY, PAGE_SIZE_PARAM_VALUE)
        }
        return getChallengesPaginated(path = GET_JOINABLE_CHALLENGES_API,
            params = params,
            useCache = useCache,
            status = ChallengeStatus.FUTURE,
            challengesObj = ChallengesRepo.mFutureChallengesObj,
            forceFetch = forceFetch)
    }

    fun getActiveJoinableChallenges(useCache: Boolean = true, forceFetch: Boolean = false): Flow<CommonResult<List<Challenge>, ApiV1>> {
        val repo = ChallengesRepo.INSTANCE
        // A non-null repo flag wins over the argument. A flag of false with forceFetch true gives
        // false, so the cache may still be used. A null flag with forceFetch true gives true.
        val actualForceFetch = repo.forceFetchActiveJoinableData.value ?: forceFetch
        val params = mutableMapOf<String, String>().apply {
            put(USER_ID_PARAM_KEY, userManager.userID.toString())
            put(StateQueryParam.KEY, StateQueryParam.ACTIVE.value)
            put(PAGE_SIZE_PARAM_KEY, PAGE_SIZE_PARAM_VALUE)
        }
        return getChallengesPaginated(path = GET_JOINABLE_CHALLENGES_API,
            params = params,
            useCache = useCache,
            status = ChallengeStatus.ACTIVE_JOINABLE,
            challengesObj = repo.mActiveJoinableChallengesObj,
            forceFetch = actualForceFetch).also {
                // By this point getChallengesPaginated has already launched its fetch with the
                // flag's value, so clearing the flag only affects later calls.
                if (actualForceFetch)
                    repo.forceFetchActiveJoinableData.value = null
            }
    }

    fun getActiveJoinedChallenges(useCache: Boolean = true, forceFetch: Boolean = false): Flow<CommonResult<List<Challenge>, ApiV1>> {
        val repo = ChallengesRepo.INSTANCE
        val actualForceFetch = repo.forceFetchActiveJoinedData.value ?: forceFetch
        val params = mutableMapOf<String, String>().apply {
            put(USER_ID_PARAM_KEY, userManager.userID.toString())
            put(StateQueryParam.KEY, StateQueryParam.ACTIVE.value)
            put(PAGE_SIZE_PARAM_KEY, PAGE_SIZE_PARAM_VALUE)
        }
        return getChallengesPaginated(path = JOINED_CHALLENGES_API,
            params = params,
            useCache = useCache,
            status = ChallengeStatus.ACTIVE_JOINED,
            challengesObj = repo.mActiveJoinedChallengesObj,
            forceFetch = actualForceFetch).also {
            // Same one-shot reset as for the joinable flag, applied to the joined list's flag.
            if (actualForceFetch)
                repo.forceFetchActiveJoinedData.value = null
        }
    }

    /**
     * Nothing runs until collection. The joined fetch starts only after a joinable result arrives,
     * so the two requests run one after the other. The pair puts the joined result first, and the
     * repo flags can still override forceFetch.
     */
    fun getAllActiveChallenges(forceFetch: Boolean = true): Flow<Pair<CommonResult<List<Challenge>, ApiV1>?, CommonResult<List<Challenge>, ApiV1>>> {
        return flow {
            getActiveJoinableChallenges(forceFetch = forceFetch).collect { joinableResult ->
                getActiveJoinedChallenges(forceFetch = forceFetch).collect { joinedResult ->
                    emit(Pair(joinedResult, joinableResult))
                }
            }
        }
    }

    fun getPastChallenges(useCache: Boolean = true, forceFetch: Boolean = false): Flow<CommonResult<List<Challenge>, ApiV1>?> {
        val params = mutableMapOf<String, String>().apply {
            put(USER_ID_PARAM_KEY, userManager.userIDAsString())
            put(StateQueryParam.KEY, StateQueryParam.PAST.value)
            put(PAGE_SIZE_PARAM_KEY, PAGE_SIZE_PARAM_VALUE)
        }
        return getChallengesPaginated(JOINED_CHALLENGES_API,
            params = params,
            status = ChallengeStatus.PAST,
            useCache = useCache,
            challengesObj = ChallengesRepo.mPastChallengesObj,
            forceFetch = forceFetch)
    }

    fun getJoinableChallengeDetails(challengeId: Int): Flow<CommonResult<Challenge, ApiV1>> {
        // This deferred connects the background launch to the flow returned below.
        val actionDeferred = CompletableDeferred<CommonResult<Challenge, ApiV1>>()
        // Each call creates a new scope with no parent Job, so the work is not cancelled when the
        // flow's collector goes away.
        CoroutineScope(ioDispatcher).launch {
            JoinableChallengeDetailsLauncher(challengeId, this@ChallengeUseCase, actionDeferred)(this)
        }
        return joinableChallengeFlow(actionDeferred)
    }

    fun joinChallenge(challengeId: Int): Flow<CommonResult<Challenge, ApiV1>> {
        val actionDeferred = CompletableDeferred<CommonResult<Challenge, ApiV1>>()
        CoroutineScope(ioDispatcher).launch {
            // The async is awaited at once, so this launch finishes only when
            // joinChallengeAndCollect returns.
            async {
                joinChallengeAndCollect(challengeId, actionDeferred)
            }.await()
        }
        return flow {
            emitJoinChallengeResult(actionDeferred)
        }
    }

    fun leaveChallenge(challengeId: Int): Flow<CommonResult<String, ApiV1>> {
        val actionDeferred = CompletableDeferred<CommonResult<String, ApiV1>>()
        CoroutineScope(ioDispatcher).launch {
            async {
                leaveChallengeAndCollect(challengeId, actionDeferred)
            }.await()
        }
        return flow {
            emitLeaveChallengeResult(actionDeferred)
        }
    }

    // Fetches every page in the background; the returned flow emits once the combined result is ready.
    private fun getChallengesPaginated(
        path: String,
        params: Map<String, String>,
        status: ChallengeStatus,
        useCache: Boolean = true,
        challengesObj: MutableSharedFlow<List<Challenge>>,
        forceFetch: Boolean = false
    ): Flow<CommonResult<List<Challenge>, ApiV1>> {
        val actionDeferred = CompletableDeferred<CommonResult<List<Challenge>, ApiV1>>()
        CoroutineScope(ioDispatcher).launch {
            // The result is null when the replay cache is empty. For example, with useCache true,
            // forceFetch false and one list in the cache, the call completes with that list and
            // makes no request.
            val cached = challengesObj.replayCache.firstOrNull()
            if (useCache && !forceFetch && cached != null) {
                actionDeferred.complete(CommonResult.Success(cached))
                return@launch
            }
            // Pages are followed until the server gives no next path; the block emits the list
            // into challengesObj and completes actionDeferred.
            val nextLink = Ref.ObjectRef<String?>()
            // Both links start at the base path, so the first page is requested from path with
            // params.
            nextLink.element = path
            val prevLink = Ref.ObjectRef<String>()
            prevLink.element = path
            // The Ref boxes and the new empty ArrayList give the block mutable state it can carry
            // from one page to the next.
            with(ChallengePagesBlock(true, prevLink, nextLink, actionDeferred, challengesObj, ArrayList(),
                Ref.ObjectRef<String?>(), Ref.IntRef(), this@ChallengeUseCase, params, forceFetch, status)) {
                invoke()
            }
        }
        // Every collection awaits the same deferred, so collecting again re-emits the result
        // without fetching. If the deferred is never completed, collection suspends indefinitely.
        return flow {
            emit(actionDeferred.await())
        }
    }
}
