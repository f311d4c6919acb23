/*
 * A shared ViewModel base that joins a challenge through the use case and reports the outcome on
 * three shared flows: loading state, join failure and a success-dialog status. joinChallenge
 * launches in viewModelScope, emits loading true, turns any exception from the use-case flow into
 * a CommonResult.Error, then for each result emits loading false followed by either the success or
 * the failure status. The selected challenge lives in the flow ChallengesRepo.selectedChallenge,
 * read through its replay cache and written by postChallenge or selectChallenge. Subclasses can
 * also emit on the protected failure and loading flows.
 */
package com.talvario.drivewell.features.challenges.ui.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.domain.ChallengeUseCase
import com.talvario.drivewell.features.challenges.domain.repo.ChallengesRepo
import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

open class ChallengesBaseViewModel(
    val challengeUseCase: ChallengeUseCase
) : ViewModel() {

    /**
     * A position of -1 marks a join with no known list position, which changes how
     * emitJoinChallengeResponse handles it.
     */
    inner class ChallengeJoinSuccessDialogStatus(
        val challenge: Challenge,
        val position: Int = -1,
    )

    inner class ChallengeUpdateFailedStatus(
        val challengeId: Int,
        val reason: String,
        val position: Int = -1,
    )

    inner class ChallengeJoinLoadingStatus(
        val isLoading: Boolean,
        val id: Int = -1
    )

    private val _showJoinSuccessDialog =
        MutableSharedFlow<ChallengeJoinSuccessDialogStatus>()

    /**
     * Remembers the last dialog status emitted, so a repeat success for the same challenge can be
     * suppressed.
     */
    private var lastJoinSuccessStatus: ChallengeJoinSuccessDialogStatus? = null

    val showJoinSuccessDialog: Flow<ChallengeJoinSuccessDialogStatus> =
        _showJoinSuccessDialog.asSharedFlow()

    protected val _challengeJoinFailed =
        MutableSharedFlow<ChallengeUpdateFailedStatus>()

    val challengeJoinFailed: Flow<ChallengeUpdateFailedStatus> =
        _challengeJoinFailed.asSharedFlow()

    protected val _challengeJoinLoading =
        MutableSharedFlow<Boolean>()
    val challengeJoinLoading: Flow<Boolean> =
        _challengeJoinLoading.asSharedFlow()

    fun joinChallenge(challengeId: Int, position:Int = -1) {
        viewModelScope.launch {
            _challengeJoinLoading.emit(true)
            // catch emits a synthetic Error downstream, so the collector still clears loading and
            // reports a failure when the use case throws.
            challengeUseCase.joinChallenge(challengeId).catch {
                CLog.e("joinChallenge", it.message.toString())
                emit(
                    CommonResult.Error(
                        ServerErrorResponse.ApiV1(
                            detail = ServerErrorResponse.ApiV1.Detail(
                                description = "Error joining Challenge"
                            )
                        )
                    )
                )
            }.collect {
                // Loading false is emitted for every collected result, before branching on success
                // or error.
                _challengeJoinLoading.emit(false)
                when (it) {
                    is CommonResult.Success -> {
                        emitJoinChallengeResponse(it.data, position)
                    }

                    is CommonResult.Error -> {
                        _challengeJoinFailed.emit(
                            ChallengeUpdateFailedStatus(
                                challengeId,
                                it.rawResponse.detail.description ?: "Unknown error",
                                position
                            )
                        )
                    }
                }
            }
        }
    }


    protected suspend fun emitJoinChallengeResponse(challenge: Challenge, position: Int) {
        // Skip the dialog when the last status was already for this challenge at a known position
        val lastEmittedValue = lastJoinSuccessStatus
        // Example: with the last status for challenge 7, a new success for challenge 7 at position
        // 3 is skipped, while the same success at position -1 still shows the dialog.
        if (position == -1 || lastEmittedValue == null || lastEmittedValue.challenge.id != challenge.id) {
            val status = ChallengeJoinSuccessDialogStatus(
                challenge,
                position
            )
            lastJoinSuccessStatus = status
            _showJoinSuccessDialog.emit(status)
        }

        // The challenge is pushed to the repo only when one is already selected and the position
        // is -1.
        selectedChallenge?.let {
            if (position == -1) {
                postChallenge(challenge)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        _showJoinSuccessDialog.resetReplayCache()
        _challengeJoinFailed.resetReplayCache()
    }

    /**
     * Null when the repo's replay cache is empty or its last value was null.
     */
    val selectedChallenge: Challenge?
        get() = ChallengesRepo.selectedChallenge.replayCache.lastOrNull()

    suspend fun postChallenge(challenge: Challenge) {
        ChallengesRepo.selectedChallenge.emit(challenge)
    }

    fun selectChallenge(challenge: Challenge?) {
        // tryEmit lets this be called outside a coroutine; its Boolean result is ignored.
        ChallengesRepo.selectedChallenge.tryEmit(challenge)
    }
}
