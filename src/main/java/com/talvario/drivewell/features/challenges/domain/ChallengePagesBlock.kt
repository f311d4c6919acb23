/*
 * Loads challenge pages in sequence through the use case's challenge service, tags each challenge
 * with one status and gathers them into a list the caller passes in. The caller owns the refs, the
 * list, the collector and the deferred. The outcome is read back through them: the final list is
 * emitted to the collector and also completes the deferred.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.PageResponse
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.data.model.ChallengeStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ChallengePagesBlock(
    private val page: Boolean,
    private val prevLink: Ref.ObjectRef<String>,
    private val nextLink: Ref.ObjectRef<String?>,
    private val completion: CompletableDeferred<CommonResult<List<Challenge>, ServerErrorResponse.ApiV1>>,
    private val dataFlow: FlowCollector<List<Challenge>>,
    private val challengesList: MutableList<Challenge>,
    private val message: Ref.ObjectRef<String?>,
    private val pageIndex: Ref.IntRef,
    private val useCase: ChallengeUseCase,
    private val qParams: Map<String, String>,
    private val forceFetch: Boolean,
    private val challengeStatus: ChallengeStatus
) {
    /**
     * Each pass launches one child job and joins it, so the refs are updated before the loop
     * condition reads them. Paging goes on only while page is true, a next link exists, and that
     * link differs from the one just fetched.
     */
    suspend fun CoroutineScope.invoke() {
        do {
            val childJob = launch {
                // This is incremented before the request, so the first call sees 1 and is the only
                // one sent qParams. A third page would go out with index 3 and null params.
                pageIndex.element++
                val challengesFlow = useCase.challengeService.getChallenges(
                    nextLink.element!!, if (pageIndex.element == 1) qParams else null, !forceFetch
                )

                // Any thrown failure becomes an Error result carrying the throwable's message, so
                // exceptions take the same branch as server errors.
                challengesFlow.catch { cause: Throwable ->
                    emit(CommonResult.Error(ServerErrorResponse.ApiV1(detail = ServerErrorResponse.ApiV1.Detail(cause.message))))
                }.collect { result: CommonResult<PageResponse<Challenge>, ServerErrorResponse.ApiV1> ->
                    when (result) {
                        is CommonResult.Success -> {
                            prevLink.element = nextLink.element!! // where we came from
                            nextLink.element = result.data.next // where we're going next (if anywhere)
                            // Each challenge is changed in place to carry challengeStatus before
                            // it is appended.
                            challengesList.addAll(result.data.results.map { it.apply { it.status = challengeStatus } })
                        }

                        is CommonResult.Error -> {
                            // If it fails to fetch the first page, immediately emit empty data and complete.
                            // Otherwise stop paging and keep the pages already loaded.
                            if (pageIndex.element != 1) {
                                // Clearing the next link ends the loop, and the pages loaded so
                                // far are still returned as a success with this message.
                                message.element = "Failed to fetch partial challenges data"
                                nextLink.element = null
                            } else {
                                dataFlow.emit(emptyList())
                                completion.complete(result)
                            }
                        }
                    }
                }
            }
            // Remaining pages will be loaded sequentially.
            childJob.join()
        } while (page && prevLink.element != nextLink.element && nextLink.element != null)

        // exit early if the coroutine is done
        if (completion.isCompleted) return
        dataFlow.emit(challengesList)
        completion.complete(CommonResult.Success(challengesList, message.element))
    }
}
