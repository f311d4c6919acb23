/*
 * Runs the active-challenge screen's leave flow and its re-fetch of challenge details. Asking to
 * leave emits a challenge id on the acknowledgement-dialog stream. Cancelling emits null to hide
 * the dialog. Confirming hides the dialog and then calls the use case. The leave request and the
 * details fetch each report loading, success and failure on their own shared flows. All of these
 * flows have no replay, so an event emitted while nothing is collecting is dropped.
 */
package com.talvario.drivewell.features.challenges.ui.details

import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.domain.ChallengeUseCase
import com.talvario.drivewell.features.challenges.domain.repo.ChallengesRepo
import com.talvario.drivewell.features.challenges.ui.common.ChallengesBaseViewModel
import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ActiveChallengeViewModel(
    challengeUseCase: ChallengeUseCase
) : ChallengesBaseViewModel(challengeUseCase) {

    /**
     * A challenge id means show the dialog for that challenge, and null means dismiss it.
     */
    private val _showLeaveChallengeAckDialog =
        MutableSharedFlow<Int?>()

    val showLeaveChallengeAckDialog = _showLeaveChallengeAckDialog.asSharedFlow()

    fun showLeaveChallengeAckDialog(challengeId: Int) {
        viewModelScope.launch {
            _showLeaveChallengeAckDialog.emit(challengeId)
        }
    }

    fun cancelLeaveChallengeDialog() {
        viewModelScope.launch {
            dismissLeaveAckDialog()
        }
    }

    /**
     * The dialog is dismissed before the leave request starts. leaveChallenge launches its own
     * coroutine, so this coroutine ends right after starting it.
     */
    fun confirmLeaveChallenge(challengeId: Int) {
        viewModelScope.launch {
            dismissLeaveAckDialog()
            leaveChallenge(challengeId)
        }
    }

    private suspend fun dismissLeaveAckDialog() {
        _showLeaveChallengeAckDialog.emit(null)
    }

    private val _challengeLeaveLoading =
        MutableSharedFlow<Boolean>()

    /**
     * distinctUntilChanged acts per collector. Each call emits true and then false, so the
     * sequence still alternates, but a repeated equal value in a row is skipped.
     */
    val challengeLeaveLoading = _challengeLeaveLoading.asSharedFlow().distinctUntilChanged()

    private val _challengeLeaveFailed =
        MutableSharedFlow<ChallengeUpdateFailedStatus>()

    /**
     * A failure that is equal, by equals, to the previous one is not delivered again to the same
     * collector.
     */
    val challengeLeaveFailed = _challengeLeaveFailed.asSharedFlow().distinctUntilChanged()


    private val _challengeLeaveSuccess =
        MutableSharedFlow<Int>()

     /**
      * Leaving the same challenge id twice in a row reaches an ongoing collector only once.
      */
     val challengeLeaveSuccess = _challengeLeaveSuccess.asSharedFlow().distinctUntilChanged()

    private fun leaveChallenge(challengeId: Int) {
        viewModelScope.launch {
            _challengeLeaveLoading.emit(true)

            // catch turns a thrown exception into an Error result. Because of this, the collect
            // block handles thrown and returned failures the same way, and loading is still reset
            // to false.
            challengeUseCase.leaveChallenge(challengeId).catch {
                CLog.e(
                    "leaveChallenge",
                    it.message.toString()
                )

                emit(
                    CommonResult.Error(
                        ServerErrorResponse.ApiV1(
                            detail = ServerErrorResponse.ApiV1.Detail(
                                description = "Error leaving Challenge"
                            )
                        )
                    )
                )
            }.collect {
                // Loading is switched off for every result, before the code branches on its type.
                _challengeLeaveLoading.emit(false)
                when (it) {
                    is CommonResult.Success -> {
                        _challengeLeaveSuccess.emit(challengeId)
                    }

                    is CommonResult.Error -> {
                        // The failure carries the challenge id and the server description. If that
                        // description is null, "Unknown Error" is used.
                        _challengeLeaveFailed.emit(
                            ChallengeUpdateFailedStatus(
                                challengeId,
                                it.rawResponse.detail.description ?: "Unknown Error"
                            )
                        )
                    }
                }
            }
        }
    }

    private val _challengeFetchLoading =
        MutableSharedFlow<Boolean>()

    val challengeFetchLoading = _challengeFetchLoading.asSharedFlow().distinctUntilChanged()

    private val _challengeFetchFailed =
        MutableSharedFlow<ChallengeUpdateFailedStatus>()

    val challengeFetchFailed = _challengeFetchFailed.asSharedFlow().distinctUntilChanged()


    private val _challengeFetchSuccess =
        MutableSharedFlow<Int>()

    val challengeFetchSuccess = _challengeFetchSuccess.asSharedFlow().distinctUntilChanged()
    /**
     * Re-fetches details through getJoinableChallengeDetails, using the same loading, success and
     * failure pattern as leaveChallenge.
     */
    fun getLeftChallengeDetails(challengeId: Int) {
        viewModelScope.launch {
            _challengeFetchLoading.emit(true)

            challengeUseCase.getJoinableChallengeDetails(challengeId).catch {
                CLog.e(
                    "getJoinableChallengeDetails",
                    it.message.toString()
                )

                emit(
                    CommonResult.Error(
                        ServerErrorResponse.ApiV1(
                            detail = ServerErrorResponse.ApiV1.Detail(
                                description = "Error fetching updated Challenge details"
                            )
                        )
                    )
                )
            }.collect {
                _challengeFetchLoading.emit(false)
                when (it) {
                    is CommonResult.Success -> {
                        // The fetched data is handed to the base class before the success event is
                        // emitted, so a success observer runs after postChallenge has been called.
                        postChallenge(it.data)
                        _challengeFetchSuccess.emit(challengeId)
                    }

                    is CommonResult.Error -> {
                        _challengeFetchFailed.emit(
                            ChallengeUpdateFailedStatus(
                                challengeId,
                                it.rawResponse.detail.description ?: "Unknown Error"
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the repository's selectedChallenge as a read-only SharedFlow. Each call wraps the
     * same underlying flow again.
     */
    fun getSelectedChallengeFlow() =
        ChallengesRepo.selectedChallenge.asSharedFlow()
}
