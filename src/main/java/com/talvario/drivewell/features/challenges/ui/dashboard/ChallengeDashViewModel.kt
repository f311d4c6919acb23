/*
 * Drives the challenge dashboard cards and the challenge-completed dialog. On creation, and again
 * on each forced refresh signalled by ChallengesRepo, it loads active joined challenges first and
 * falls back to joinable ones only when that list is empty. It then publishes one of three card
 * states through replayed shared flows. Either load's failure raises its own error flow and falls
 * back to the empty card state. A separate preferences watcher offers a dialog for the first
 * completed challenge whose shown flag is not yet stored, and ackCompletedDialogShown stores that
 * flag.
 */
package com.talvario.drivewell.features.challenges.ui.dashboard

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.di.AppUserPreferences
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.domain.ChallengeUseCase
import com.talvario.drivewell.features.challenges.domain.repo.ChallengesRepo
import com.talvario.drivewell.features.challenges.ui.common.ChallengeUtils
import com.talvario.drivewell.features.challenges.ui.common.ChallengesBaseViewModel
import com.talvario.sdk.CLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ChallengeDashViewModel(
    challengeUseCase: ChallengeUseCase,
    @AppUserPreferences private val dataStore: DataStore<Preferences>,
) : ChallengesBaseViewModel(challengeUseCase) {

    /**
     * replay = 1 lets a collector that subscribes late receive the latest card state, and
     * distinctUntilChanged drops a value equal to the previous one for that collector.
     */
    private val _showJoinDashCard = MutableSharedFlow<Boolean>(replay = 1)
    val showJoinDashCard: Flow<Boolean> = _showJoinDashCard.distinctUntilChanged()

    /**
     * In practice this holds at most one challenge, because emitJoinedCardStatus is only called
     * with the first joined challenge.
     */
    private val _showJoinedDashCard = MutableSharedFlow<List<Challenge>>(replay = 1)
    val showJoinedDashCard: Flow<List<Challenge>> = _showJoinedDashCard.distinctUntilChanged()

    private val _hideDashCards = MutableSharedFlow<Boolean>(replay = 1)
    val hideDashCards: Flow<Boolean> = _hideDashCards.distinctUntilChanged()

    /**
     * With no replay and no buffer, an emission made while nothing is collecting is lost, and emit
     * waits for active collectors to receive it.
     */
    private val _showCompletedDialog = MutableSharedFlow<Challenge>()
    val showCompletedDialog: Flow<Challenge> = _showCompletedDialog.asSharedFlow().distinctUntilChanged()

    /**
     * Only true is ever emitted here, so after distinctUntilChanged a given collector sees the
     * failure signal at most once.
     */
    private val _joinedChallengesAPIFailed = MutableSharedFlow<Boolean>()
    val joinedChallengesAPIFailed: Flow<Boolean> = _joinedChallengesAPIFailed.asSharedFlow().distinctUntilChanged()

    private val _joinableChallengesAPIFailed = MutableSharedFlow<Boolean>()
    val joinableChallengesAPIFailed: Flow<Boolean> = _joinableChallengesAPIFailed.asSharedFlow().distinctUntilChanged()

    /**
     * Holds the single preferences watcher; each call to tryShowChallengeCompleteDialog cancels it
     * and starts a new one, so only the latest challenge list is checked.
     */
    private var completedDialogJob: Job? = null

    init {
        fetchCardStatus()

        // Reload the cards whenever the repo requests a forced refresh
        viewModelScope.launch {
            // After the filter every value is true, and each forced refresh reaches fetchCardStatus.
            ChallengesRepo.forceFetchActiveJoinedData
                .filter { it == true }
                .collect {
                    // A forced refresh passes forceFetch down to both the joined and the joinable
                    // requests.
                    fetchCardStatus(true)
                }
        }
    }

    private suspend fun challengeCompletedDialogShown(challengeId: Int) {
        // This writes the same key that isChallengeCompletedDialogShown reads, so the watcher in
        // tryShowChallengeCompleteDialog re-runs, skips this challenge and may offer the next
        // completed one.
        dataStore.edit { prefs ->
            val key = booleanPreferencesKey(ChallengeUtils.getChallengeCompletedPopupShownPrefKey(challengeId))
            prefs[key] = true
        }
    }

    fun setSelectTabIndex(index: Int){
        // Launched in its own coroutine because send on the repo channel may suspend.
        viewModelScope.launch { ChallengesRepo.selectTabIndex.send(index) }
    }

    private suspend fun emitEmptyCardStatus() {
        // The emits run in a new coroutine, so the caller does not wait for them: the joined list
        // is cleared, the join card is turned off and the cards are hidden.
        viewModelScope.launch {
            _showJoinedDashCard.emit(emptyList())
            _showJoinDashCard.emit(false)
            _hideDashCards.emit(true)
        }
    }

    private fun emitJoinableCardStatus() {
        viewModelScope.launch {
            _showJoinDashCard.emit(true)
            _hideDashCards.emit(false)
            _showJoinedDashCard.emit(emptyList())
        }
    }

    private fun emitJoinedCardStatus(challenges: List<Challenge>) {
        viewModelScope.launch {
            _showJoinedDashCard.emit(challenges)
            _hideDashCards.emit(false)
            _showJoinDashCard.emit(false)
        }
    }
    /**
     * The request runs in its own launched coroutine, so the caller returns before any result
     * arrives.
     */
    private suspend fun fetchActiveJoinableChallenges(forceFetch: Boolean = false) {
        viewModelScope.launch {
            challengeUseCase.getActiveJoinableChallenges(forceFetch = forceFetch)
                .catch {
                    _joinableChallengesAPIFailed.emit(true)
                    emitEmptyCardStatus()
                    CLog.e("fetchActiveJoinableChallenges", it.message.toString())
                }.collect { res ->
                    when (res) {
                        is CommonResult.Success -> {
                            // A Success that carries a message still raises the failure flag, but
                            // its data is processed as usual.
                            if (res.message != null) {
                                _joinableChallengesAPIFailed.emit(true)
                            }
                            val selectedChallenge = res.data.firstOrNull()
                            selectedChallenge?.let {
                                // A challenge is auto-selected only when exactly one is joinable.
                                // An empty list emits the empty card state.
                                if (res.data.size == 1) {
                                    // With data [C] the challenge C is passed to selectChallenge,
                                    // while with [C, D] the join card is shown and nothing is
                                    // selected.
                                    selectChallenge(it)
                                }

                                emitJoinableCardStatus()
                            } ?: emitEmptyCardStatus()
                        }
                        is CommonResult.Error -> {
                            _joinableChallengesAPIFailed.emit(true)
                            emitEmptyCardStatus()
                        }
                    }
                }
        }
    }

    /**
     * Mirrors fetchCardStatus, except that the fallback run on an empty joined list is supplied by
     * the caller as a lambda.
     */
    private fun fetchActiveJoinedChallenges(
        forceFetch: Boolean = false,
        fetchActiveJoinable: suspend () -> Unit,
    ) {
        viewModelScope.launch {
            challengeUseCase.getActiveJoinedChallenges(forceFetch = forceFetch)
                .catch {
                    _joinedChallengesAPIFailed.emit(true)
                    emitEmptyCardStatus()
                    CLog.e("fetchActiveJoinedChallenges", it.message.toString())
                }.collect { res ->
                    when (res) {
                        is CommonResult.Success -> {
                            if (res.message != null) {
                                _joinedChallengesAPIFailed.emit(true)
                            }
                            tryShowChallengeCompleteDialog(res.data)
                            val selectedChallenge = res.data.firstOrNull()
                            selectedChallenge?.let {
                                emitJoinedCardStatus(listOf(it))
                                // Returning from collect ends only the handling of this emission,
                                // so later emissions from the flow are still processed.
                                return@collect
                            }

                            // Reached only when the joined list is empty.
                            fetchActiveJoinable()
                        }

                        is CommonResult.Error -> {
                            _joinedChallengesAPIFailed.emit(true)
                            emitEmptyCardStatus()
                        }
                    }
                }
        }
    }

    /**
     * Example: joined [A, B] shows the joined card with [A] only. Joined [] triggers
     * fetchActiveJoinableChallenges with the same forceFetch, and an empty joinable result then
     * hides both cards.
     */
    private fun fetchCardStatus(forceFetch: Boolean = false) {
        viewModelScope.launch {
            challengeUseCase.getActiveJoinedChallenges(forceFetch = forceFetch)
                .catch {
                    _joinedChallengesAPIFailed.emit(true)
                    emitEmptyCardStatus()
                    CLog.e("fetchActiveJoinedChallenges", it.message.toString())
                }.collect { res ->
                    when (res) {
                        is CommonResult.Success -> {
                            if (res.message != null) {
                                _joinedChallengesAPIFailed.emit(true)
                            }
                            // Runs before the empty check, so even an empty list replaces the
                            // previous watcher, which then has nothing to offer.
                            tryShowChallengeCompleteDialog(res.data)
                            val selectedChallenge = res.data.firstOrNull()
                            selectedChallenge?.let {
                                emitJoinedCardStatus(listOf(it))
                                return@collect
                            }

                            fetchActiveJoinableChallenges(forceFetch)
                        }

                        is CommonResult.Error -> {
                            _joinedChallengesAPIFailed.emit(true)
                            emitEmptyCardStatus()
                        }
                    }
                }
        }
    }

    /**
     * A challenge with no stored flag counts as not shown.
     */
    private fun isChallengeCompletedDialogShown(prefs: Preferences, challengeId: Int): Boolean {
        val key = booleanPreferencesKey(ChallengeUtils.getChallengeCompletedPopupShownPrefKey(challengeId))
        return prefs[key] ?: false
    }
    private fun tryShowChallengeCompleteDialog(challenges: List<Challenge>) {
        // Cancelling first keeps a watcher built from an older list from emitting stale
        // challenges.
        completedDialogJob?.cancel()
        completedDialogJob = viewModelScope.launch {
            // The collect never completes on its own, and each preferences change re-evaluates the
            // captured list. If no other completed challenge is pending, the same challenge may be
            // emitted again after an unrelated change, and distinctUntilChanged then drops it for
            // that collector.
            dataStore.data.collect { prefs ->
                val availableChallenges = challenges
                    .filter { ChallengeUtils.isChallengeCompleted(it) }
                val selectedChallenge = availableChallenges
                    .firstOrNull { !isChallengeCompletedDialogShown(prefs, it.id) }
                selectedChallenge?.let {
                    _showCompletedDialog.emit(it)
                }
            }
        }
    }
    /**
     * Public, suspending entry point for the UI to record that a challenge's completed dialog was
     * shown, which lets the watcher move on to the next completed challenge.
     */
    suspend fun ackCompletedDialogShown(challengeId: Int) {
        challengeCompletedDialogShown(challengeId)
    }


    companion object {
        const val TAG = "ChallengeDashViewModel"
    }
}
