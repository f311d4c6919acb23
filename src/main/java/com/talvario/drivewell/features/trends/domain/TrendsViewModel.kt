/*
 * Loads a user's trend score histories and exposes them as UI state, holding a regular and a
 * cumulative series and showing one chosen by a toggle. fetchScoreHistoryDataWithCache uses a
 * cached response when one exists and otherwise calls fetchScoreHistoryData, which picks one of
 * three service calls, caches a success and passes it to processAndSetData. That method sorts and
 * date-filters both series into private lists, then setEmptyOrScoreLoadedState publishes the list
 * the toggle selects as ScoreLoaded or NoData. Flipping the toggle republishes from the stored
 * lists without a new request.
 */
package com.talvario.drivewell.features.trends.domain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.app.ServerResponse
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse
import com.talvario.drivewell.features.trends.data.service.ITrendsService
import com.talvario.drivewell.types.ScoreHistory
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.TrendsUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TrendsViewModel(
    private val trendsService: ITrendsService,
) : ViewModel() {

    /**
     * Lets only one request run at a time; calls made while it is active are dropped.
     */
    private var scoreFetchJob: Job? = null

    sealed class TrendsState {
        object Loading : TrendsState()
        object NoData : TrendsState()
        data class ScoreLoaded(val scoreHistory: List<ScoreHistory>) : TrendsState()
        data class Error(val e: Exception? = null) : TrendsState()
    }

    private val _stateFlow = MutableStateFlow<TrendsState>(TrendsState.Loading)
    val stateFlow: StateFlow<TrendsState>
        get() = _stateFlow
    /**
     * True selects the cumulative list for display and the cumulative endpoint when fetching.
     */
    private val _cumulativeStateFlow = MutableStateFlow(false)
    val cumulativeStateFlow: StateFlow<Boolean>
        get() = _cumulativeStateFlow

    /**
     * Each list keeps its previous contents when a response's matching series has no data.
     */
    private var scoreHistory: List<ScoreHistory> = emptyList()
    private var cumulativeScoreHistory: List<ScoreHistory> = emptyList()


    init {
        collectCumulativeStateFlow()
    }

    // Re-publishes the loaded state whenever the cumulative toggle changes.
    private fun collectCumulativeStateFlow() {
        // A StateFlow hands its current value to a new collector, so this also runs once at
        // start-up, while both lists are still empty.
        viewModelScope.launch(Dispatchers.Main) {
            cumulativeStateFlow
                .collect { isCumulative ->
                    setEmptyOrScoreLoadedState()
                }
        }
    }

    /**
     * Keeps a history only if at least one point is dated after effectiveDate. With effectiveDate
     * yesterday, a history whose newest point is two days old is dropped. A null or future
     * effectiveDate returns the list unchanged.
     */
    private fun filterScoreHistoryByEffectiveDate(scoreHistories: List<ScoreHistory>, effectiveDate: Date?): List<ScoreHistory> {
        val currentDate = Date()
        return if (effectiveDate != null && currentDate.time >= effectiveDate.time) {
            scoreHistories.filter { scoreHistory ->
                scoreHistory.data.any{ dateScore ->
                    dateScore.date > effectiveDate
                }
            }

        } else {
            scoreHistories
        }
    }

    internal fun processAndSetData(scoreHistoryData: ScoreHistoryResponse, effectiveDate: Date?, trendsOrder: List<String>?) {
        if (TrendsUtils.isTrendsDataAvailable(scoreHistoryData.scoreHistory)) {
            // Sorting runs before filtering, and filtering keeps that order.
            scoreHistory = TrendsUtils.sortScoreHistories(scoreHistoryData.scoreHistory, trendsOrder)
            scoreHistory = filterScoreHistoryByEffectiveDate(scoreHistory, effectiveDate)
        }
        if (TrendsUtils.isTrendsDataAvailable(scoreHistoryData.cumulativeScoreHistory)) {
            cumulativeScoreHistory = TrendsUtils.sortScoreHistories(scoreHistoryData.cumulativeScoreHistory, trendsOrder)
            cumulativeScoreHistory = filterScoreHistoryByEffectiveDate(cumulativeScoreHistory, effectiveDate)
        }
        setEmptyOrScoreLoadedState()
    }

    internal fun setEmptyOrScoreLoadedState() {
        // The toggle is read at publish time, so the published list always matches its current
        // value.
        val histories = if (cumulativeStateFlow.value) cumulativeScoreHistory else scoreHistory
        _stateFlow.value = if (histories.isNotEmpty()) {
            TrendsState.ScoreLoaded(histories)
        } else {
            TrendsState.NoData
        }
    }

    /**
     * A call made while a fetch is active does nothing, even when its arguments differ.
     */
    fun fetchScoreHistoryData(shortUserId: Long, effectiveDate: Date?, trendsOrder: List<String>?, show91DaysTrends: Boolean) {
        // If the coroutine isn't running, start a new one.
        // Else return.
        if (scoreFetchJob?.isActive == true) return
        scoreFetchJob = viewModelScope.launch(Dispatchers.Main) {
            _stateFlow.value = TrendsState.Loading
            try {
                val response: ServerResponse<ScoreHistoryResponse> =
                    if (cumulativeStateFlow.value) {
                        trendsService.getCumulativeScoreHistory(shortUserId)
                    } else {
                        if (show91DaysTrends) {
                            trendsService.getNinetyOneScoreHistory(shortUserId)
                        } else {
                            trendsService.getScoreHistory(shortUserId)
                        }
                    }
                // Success results are cached from the IO dispatcher, then processed and published on the main thread.
                withContext(Dispatchers.IO) {
                    // Response kinds other than Success and Error leave the state at Loading.
                    when (response) {
                        is ServerResponse.Success -> {
                            // Caching the raw response lets fetchScoreHistoryDataWithCache skip
                            // the network later.
                            DataCache.get().post(response.data)
                            withContext(Dispatchers.Main) {
                                processAndSetData(response.data, effectiveDate, trendsOrder)
                            }
                        }

                        is ServerResponse.Error -> {
                            _stateFlow.value = TrendsState.Error()
                        }

                        else -> {}
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.IO) {
                    _stateFlow.value = TrendsState.Error(e)
                }
            }
        }
    }

    fun fetchScoreHistoryDataWithCache(
        shortUserId: Long,
        effectiveDate: Date?,
        trendsOrder: List<String>,
        show91DaysTrends: Boolean,
    ) {
        _stateFlow.value = TrendsState.Loading
        // Any cached response is used as is; the service is only called when the cache is empty.
        val scoreHistoryData = DataCache.get().scoreHistory.value
        if (scoreHistoryData != null) {
            processAndSetData(scoreHistoryData, effectiveDate, trendsOrder)
        } else {
            fetchScoreHistoryData(shortUserId, effectiveDate, trendsOrder, show91DaysTrends)
        }
    }

    fun setCumulativeState(value: Boolean) {
        // StateFlow ignores a value equal to the current one, so setting the same value does not
        // republish.
        _cumulativeStateFlow.value = value
    }
}
