/*
 * Runs ActiveChallengeViewModel's leave confirmation over a service that implements only leaving.
 * Four collectors on the main dispatcher record, in arrival order, what they see: the
 * acknowledgement dialog, the loading flag, success and failure. confirmLeave starts the
 * collectors before confirming, then idles the main looper in 10 ms steps until a success or a
 * failure arrives or five seconds pass. It cancels the collector scope before returning the log.
 */
package com.talvario.drivewell.features.challenges.ui.details

import android.app.Application
import android.os.Looper
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.PageResponse
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.data.service.ChallengesService
import com.talvario.drivewell.features.challenges.domain.ChallengeUseCase
import com.talvario.sdk.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Leaving a challenge: a leave the server refuses is reported as failed (ChallengesTest leaves one). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveChallengeViewModelTest {

    /**
     * Every other call throws, so a leave that fetched challenges or details would fail the test.
     * Each leave link is recorded before the injected answer is returned.
     */
    private class LeaveService(val leave: (String) -> Flow<CommonResult<String, ServerErrorResponse.ApiV1>>) : ChallengesService {
        val leaveLinks = ArrayList<String>()
        override fun getChallenges(link: String, params: Map<String, String>?, useCache: Boolean): Flow<CommonResult<PageResponse<Challenge>, ServerErrorResponse.ApiV1>> = throw UnsupportedOperationException()
        override fun getChallengeDetails(link: String): Flow<CommonResult<Challenge, ServerErrorResponse.ApiV1>> = throw UnsupportedOperationException()
        override fun joinChallenge(link: String, body: String): Flow<CommonResult<Challenge, ServerErrorResponse.ApiV1>> = throw UnsupportedOperationException()
        override fun leaveChallenge(link: String): Flow<CommonResult<String, ServerErrorResponse.ApiV1>> {
            leaveLinks += link
            return leave(link)
        }
    }

    /** Confirms leaving challenge 42 and gives what the screen's collectors saw. */
    private fun confirmLeave(service: LeaveService): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = ActiveChallengeViewModel(ChallengeUseCase(app, service, UserManager.get(app)))
        val seen = ArrayList<String>()
        // In a Robolectric test the test thread is the main thread, so immediate starts each
        // collector at once and subscribes it before confirmLeaveChallenge emits anything.
        val screen = CoroutineScope(Dispatchers.Main.immediate)
        // Several collectors write to seen, so each append takes the list's lock.
        screen.launch { viewModel.showLeaveChallengeAckDialog.collect { synchronized(seen) { seen += "dialog $it" } } }
        screen.launch { viewModel.challengeLeaveLoading.collect { synchronized(seen) { seen += "loading $it" } } }
        screen.launch { viewModel.challengeLeaveSuccess.collect { synchronized(seen) { seen += "left $it" } } }
        screen.launch { viewModel.challengeLeaveFailed.collect { synchronized(seen) { seen += "failed ${it.challengeId} ${it.reason}" } } }
        viewModel.confirmLeaveChallenge(42)
        val end = System.currentTimeMillis() + 5000
        // The loop ends at the first left or failed entry; anything that arrived before it, such
        // as the loading flags, stays in the log in order.
        while (System.currentTimeMillis() < end && seen.none { it.startsWith("left") || it.startsWith("failed") }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Ends the collectors before the log is handed back.
        screen.cancel()
        return seen
    }

    @Test
    fun aFailingLeaveReportsTheReasonAndClearsTheLoading() {
        // The flow throws instead of emitting an error result, and the test expects the
        // exception's message to be reported as the reason.
        val service = LeaveService { flow { throw IllegalStateException("not joined") } }
        // Expected order: the dialog flow's null, loading on, loading off, then the failure with
        // id 42 and the thrown message.
        assertEquals(listOf("dialog null", "loading true", "loading false", "failed 42 not joined"), confirmLeave(service))
    }
}
