/*
 * Drives ChallengePagesBlock, which walks a challenge list page by page, against a fake service
 * keyed by link. runPages sets both links to the first link, passes empty holders and the query
 * state=future, and invokes the block once inside a coroutineScope, which waits for anything the
 * block launches. Results come back two ways: the completion deferred gets the final list or the
 * error, and the replayed shared flow keeps the last list emitted. The fake records each link and
 * parameter map it is asked for, so the tests can check which pages were fetched and with what
 * parameters.
 */
package com.talvario.drivewell.features.challenges.domain

import android.app.Application
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.PageResponse
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.data.model.ChallengeStatus
import com.talvario.drivewell.features.challenges.data.service.ChallengesService
import com.talvario.drivewell.features.challenges.domain.repo.ChallengesRepo
import com.talvario.sdk.UserManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The paged challenge lists behind the card and list screens: pages followed, a failed first page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChallengeUseCaseTest {

    /**
     * Answers each link from the map. getValue throws for a link that is not in it, so asking for
     * an unlisted page fails the test.
     */
    private class FakeService(val pages: Map<String, CommonResult<PageResponse<Challenge>, ServerErrorResponse.ApiV1>>) : ChallengesService {
        /**
         * Every getChallenges call in order, with the parameter map it received.
         */
        val calls = ArrayList<Pair<String, Map<String, String>?>>()
        var joinBody: String? = null

        override fun getChallenges(link: String, params: Map<String, String>?, useCache: Boolean): Flow<CommonResult<PageResponse<Challenge>, ServerErrorResponse.ApiV1>> {
            calls.add(link to params)
            return flowOf(pages.getValue(link))
        }
        /**
         * Builds the details from the link's last path segment, read as the id. Joining always
         * answers challenge 7 and keeps the body it was sent.
         */
        override fun getChallengeDetails(link: String): Flow<CommonResult<Challenge, ServerErrorResponse.ApiV1>> =
            flowOf(CommonResult.Success(challenge(link.substringAfterLast('/').toInt())))
        override fun joinChallenge(link: String, body: String): Flow<CommonResult<Challenge, ServerErrorResponse.ApiV1>> {
            joinBody = body
            return flowOf(CommonResult.Success(challenge(7)))
        }
        override fun leaveChallenge(link: String): Flow<CommonResult<String, ServerErrorResponse.ApiV1>> = flowOf(CommonResult.Success(link))
    }

    /**
     * Builds the use case on the Robolectric application, with that app's UserManager.
     */
    private fun useCase(service: ChallengesService): ChallengeUseCase {
        val app = RuntimeEnvironment.getApplication()
        return ChallengeUseCase(app, service, UserManager.get(app))
    }

    @Test
    fun pagesAreFollowedUntilNoNextLinkWithQueryParamsOnlyOnTheFirst() = runBlocking {
        // Two pages: the first links to /page2 and holds ids 1 and 2, and the second ends the
        // chain with id 3.
        val service = FakeService(mapOf(
            "/api/v1/challenges" to CommonResult.Success(PageResponse(next = "/page2", results = listOf(challenge(1), challenge(2)))),
            "/page2" to CommonResult.Success(PageResponse(next = null, results = listOf(challenge(3))))))
        val completion = CompletableDeferred<CommonResult<List<Challenge>, ServerErrorResponse.ApiV1>>()
        // replay = 1 keeps the last emitted list in replayCache, which the assertions read after
        // the block has returned.
        val sink = MutableSharedFlow<List<Challenge>>(replay = 1)

        runPages(service, "/api/v1/challenges", completion, sink, ChallengeStatus.FUTURE)

        val list = (completion.await() as CommonResult.Success).data
        assertEquals(listOf(1, 2, 3), list.map { it.id })
        // The status passed to runPages ends up on every challenge, including those from the
        // second page.
        assertTrue(list.all { it.status == ChallengeStatus.FUTURE })
        assertEquals(listOf(1, 2, 3), sink.replayCache.single().map { it.id })
        // Only the first request carries the state query; the request for /page2 gets null
        // parameters.
        assertEquals(mapOf("state" to "future"), service.calls[0].second)
        assertEquals(null, service.calls[1].second)
    }

    @Test
    fun aFailedFirstPageGivesAnEmptyListAndTheError() = runBlocking {
        val error = ServerErrorResponse.ApiV1(detail = ServerErrorResponse.ApiV1.Detail("down"))
        val service = FakeService(mapOf("/api/v1/challenges" to CommonResult.Error(error)))
        val completion = CompletableDeferred<CommonResult<List<Challenge>, ServerErrorResponse.ApiV1>>()
        val sink = MutableSharedFlow<List<Challenge>>(replay = 1)

        runPages(service, "/api/v1/challenges", completion, sink, ChallengeStatus.PAST)

        // The same error object becomes the completion result, while the sink still receives a
        // list, and it is empty.
        assertEquals(CommonResult.Error(error), completion.await())
        assertEquals(emptyList<Challenge>(), sink.replayCache.single())
    }

    @Test
    fun aFailedLaterPageEndsTheWalkWithThePagesAlreadyLoaded() = runBlocking {
        val error = ServerErrorResponse.ApiV1(detail = ServerErrorResponse.ApiV1.Detail("down"))
        val service = FakeService(mapOf(
            "/api/v1/challenges" to CommonResult.Success(PageResponse(next = "/page2", results = listOf(challenge(1)))),
            "/page2" to CommonResult.Error(error)))
        val completion = CompletableDeferred<CommonResult<List<Challenge>, ServerErrorResponse.ApiV1>>()
        val sink = MutableSharedFlow<List<Challenge>>(replay = 1)

        // The 2 s timeout turns a walk that keeps waiting after the failed page into a test
        // failure instead of a hang.
        withTimeout(2_000) { runPages(service, "/api/v1/challenges", completion, sink, ChallengeStatus.ACTIVE_JOINABLE) }

        val result = completion.await() as CommonResult.Success
        assertEquals(listOf(1), result.data.map { it.id })
        // A failed later page does not give an error result. It gives a Success holding the pages
        // loaded so far (id 1) and this message.
        assertEquals("Failed to fetch partial challenges data", result.message)
        // Exactly two requests were made, so the failed page was not retried.
        assertEquals(listOf("/api/v1/challenges", "/page2"), service.calls.map { it.first })
    }

    private suspend fun runPages(
        service: ChallengesService,
        first: String,
        completion: CompletableDeferred<CommonResult<List<Challenge>, ServerErrorResponse.ApiV1>>,
        sink: MutableSharedFlow<List<Challenge>>,
        status: ChallengeStatus,
    ) = coroutineScope {
        // Both links start at the first link, since no page has been fetched yet.
        val next = Ref.ObjectRef<String?>().apply { element = first }
        val prev = Ref.ObjectRef<String>().apply { element = first }
        // The arguments, in the order the constructor takes them: the leading true, the shared
        // links, completion and sink, an empty list and fresh holders, the use case, the
        // first-page query, false, and the status to apply.
        with(ChallengePagesBlock(true, prev, next, completion, sink, ArrayList(), Ref.ObjectRef(), Ref.IntRef(),
            useCase(service), mapOf("state" to "future"), false, status)) {
            invoke()
        }
    }

    private companion object {
        /**
         * A minimal challenge keyed by id, with the handle h followed by the id.
         */
        fun challenge(id: Int) = Challenge(id = id, handle = "h$id", startDate = "2026-01-01", endDate = "2026-02-01",
            active = true, achievements = emptyList())
    }
}
