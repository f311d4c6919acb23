/*
 * Holds the rows, loading flags, empty-text flags and error messages for a three-tab challenge
 * list: active, future and past. Each tab's fetch method launches a coroutine that collects a
 * use-case flow, turns results into card rows, and emits them through replaying shared flows. The
 * tab index in _currentCheckedIndex is changed by check() and read by fetchDataForCurrentScreen to
 * choose which fetch to run. Once a fetch gets a result, it can start the other two tabs' fetches
 * in the background. The three Job fields are shared state that decide whether a fetch runs again
 * or replays its cached rows.
 */
package com.talvario.drivewell.features.challenges.ui.list

import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.domain.ChallengeUseCase
import com.talvario.drivewell.features.challenges.domain.repo.ChallengesRepo
import com.talvario.drivewell.features.challenges.ui.common.ChallengeUtils
import com.talvario.drivewell.features.challenges.ui.common.ChallengesBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ChallengesListViewModel(challengeUseCase: ChallengeUseCase) :
    ChallengesBaseViewModel(challengeUseCase) {

    /**
     * The latest launched job for each tab. The fetch methods read these to choose between
     * relaunching and re-emitting the last list. Null means not fetched yet, or cleared in
     * onCleared.
     */
    private var allActiveChallengesJob: Job? = null
    private var pastChallengesJob: Job? = null
    private var futureChallengesJob: Job? = null

    /**
     * A replay of 1 keeps the last list in replayCache, which the fetch short-circuit re-emits.
     * conflate lets a slow collector skip straight to the newest list.
     */
    private val _activeChallengesViewData = MutableSharedFlow<List<ChallengeRecyclerViewData>>(1)
    val activeChallengesViewData: Flow<List<ChallengeRecyclerViewData>> = _activeChallengesViewData.conflate()
    private val _futureChallengesViewData = MutableSharedFlow<List<ChallengeRecyclerViewData>>(1)
    val futureChallengesViewData: Flow<List<ChallengeRecyclerViewData>> = _futureChallengesViewData.conflate()
    private val _pastChallengesViewData = MutableSharedFlow<List<ChallengeRecyclerViewData>>(1)
    val pastChallengesViewData: Flow<List<ChallengeRecyclerViewData>> = _pastChallengesViewData.conflate()

    /**
     * There is no replay here, so a message emitted while nothing collects is dropped. While
     * collectors exist, emit suspends until each one takes the value.
     */
    private val _joinedChallengesPartialAPIFailed = MutableSharedFlow<String>()
    val joinedChallengesPartialAPIFailed: Flow<String> = _joinedChallengesPartialAPIFailed.asSharedFlow().conflate()

    private val _joinableChallengesPartialAPIFailed = MutableSharedFlow<String>()
    val joinableChallengesPartialAPIFailed: Flow<String> = _joinableChallengesPartialAPIFailed.asSharedFlow().conflate()

    /**
     * One loading flag shared by all three tabs. A fetch with emitLoading set emits true before
     * collecting and false on every collected value.
     */
    private val _allChallengesLoading = MutableSharedFlow<Boolean>()
    val allChallengesLoading: Flow<Boolean> = _allChallengesLoading.asSharedFlow().conflate()
    private val _showActiveEmptyText = MutableSharedFlow<Boolean>()
    val showActiveEmptyText: Flow<Boolean> = _showActiveEmptyText.asSharedFlow().conflate()
    private val _showPastEmptyText = MutableSharedFlow<Boolean>()
    val showPastEmptyText: Flow<Boolean> = _showPastEmptyText.asSharedFlow().conflate()
    private val _showFutureEmptyText = MutableSharedFlow<Boolean>()
    val showFutureEmptyText: Flow<Boolean> = _showFutureEmptyText.asSharedFlow().conflate()
    private val _allChallengesFetchFailed = MutableSharedFlow<String>()
    val allChallengesFetchFailed: Flow<String> = _allChallengesFetchFailed.asSharedFlow().conflate()
    /**
     * A rendezvous channel, so every send here suspends until some receiver takes the value.
     */
    val updateCheck =
        Channel<Int>(Channel.RENDEZVOUS) // this is to update which screen to be currently displayed
    /**
     * A replay of 1 lets replayCache.lastOrNull() act as the current tab. It stays null until the
     * first check() call.
     */
    private val _currentCheckedIndex = MutableSharedFlow<Int>(1) // 0 = active, 2 = future, 4 = past
    val currentCheckedIndex = _currentCheckedIndex.asSharedFlow()

    private val _previousCheckedIndex = MutableSharedFlow<Int>(1) // 0 = active, 2 = future, 4 = past
    val previousCheckedIndex: Flow<Int> = _previousCheckedIndex.conflate()

    init {
        // Waits for one value from ChallengesRepo.selectTabIndex. If that channel is closed,
        // getOrNull() yields null and the coroutine returns without sending anything.
        viewModelScope.launch {
            updateCheck.send(
                ChallengesRepo.selectTabIndex.receiveCatching().getOrNull() ?: return@launch
            )
        }

        viewModelScope.launch {
            // Each true value forces a refetch of whichever tab is current, not only the active
            // one. Any other value is skipped, and conflate drops repeats that arrive while a
            // refetch is being started.
            ChallengesRepo.forceFetchActiveJoinedData.filter { it == true }.conflate().collect {
                fetchDataForCurrentScreen(forceFetch = true)
            }
        }
    }
    internal fun createActiveChallengesViewData(
        allJoinedActiveChallenges: List<Challenge>?,
        allJoinableActiveChallenges: List<Challenge>?
    ): List<ChallengeRecyclerViewData> {

        // Joinable challenges go in first, then joined ones with completed before not completed.
        // A challenge in both lists is kept only as its joined copy, at its joined position.
        val joinedChallengesList = ArrayList<Challenge>().apply {
            // Joinable challenges are kept only when no joined challenge shares their id. If the
            // joined list is null, all joinable ones are kept. Example: joinable ids [1,2] and
            // joined ids [2,3] keep only joinable 1 here.
            allJoinableActiveChallenges?.let { list ->
                addAll(list.filter { c -> allJoinedActiveChallenges?.none { it.id == c.id } ?: true })
            }
        }

        // partition puts not-completed challenges in the first list and completed ones in the
        // second. Appending completed + notCompleted puts done ones first while keeping the input
        // order within each group. Example: joined [A open, B done] becomes [B, A].
        allJoinedActiveChallenges?.let { list ->
            val (notCompleted, completed) = list.partition { !ChallengeUtils.isChallengeCompleted(it) }
            joinedChallengesList.addAll(completed + notCompleted)
        }

        val returnList = ArrayList<ChallengeRecyclerViewData>()
        // Keeps the first challenge seen for each id, so duplicates inside either input list are
        // dropped too. Example: ids [1,2,2,3] become [1,2,3].
        val idSet = hashSetOf<Int>()
        val finalList = ArrayList<Challenge>()

        joinedChallengesList.forEach { challenge ->
            if (idSet.add(challenge.id)) {
                finalList.add(challenge)
            }
        }

        // When both inputs are null or empty, the returned list is empty.
        setRecyclerViewData(returnList, finalList)
        return returnList
    }

    /**
     * Removes duplicate ids the same way as the active tab, keeping first occurrences in input
     * order. There is no reordering, and a null input gives an empty list.
     */
    internal fun createFutureChallengesViewData(challenges: List<Challenge>?): List<ChallengeRecyclerViewData> {
        val returnList = ArrayList<ChallengeRecyclerViewData>()
        challenges?.let { list ->
            val idSet = hashSetOf<Int>()
            val finalList = ArrayList<Challenge>()
            list.forEach { challenge ->
                if (idSet.add(challenge.id)) finalList.add(challenge)
            }
            setRecyclerViewData(returnList, finalList)
        }
        return returnList
    }

    /**
     * Same deduplication as the future tab: the first occurrence of each id wins and input order
     * is kept. A null input yields an empty list.
     */
    internal fun createPastChallengesViewData(challenges: List<Challenge>?): List<ChallengeRecyclerViewData> {
        val returnList = ArrayList<ChallengeRecyclerViewData>()
        challenges?.let { list ->
            val idSet = hashSetOf<Int>()
            val finalList = ArrayList<Challenge>()
            list.forEach { challenge ->
                if (idSet.add(challenge.id)) finalList.add(challenge)
            }
            setRecyclerViewData(returnList, finalList)
        }
        return returnList
    }




    private fun fetchActiveChallenges(
        forceFetch: Boolean = false,
        fetchOthersInBG: Boolean = true,
        isRefresh: Boolean = false,
        emitLoading: Boolean = true
    ) {
        // Unless forced or refreshing, a job that is running or completed means this tab is loaded
        // or loading. In that case it only re-emits the last cached list so collectors get it
        // again. If the job is still running and nothing is cached yet, nothing is emitted.
        if (!forceFetch && !isRefresh && allActiveChallengesJob != null &&
            (allActiveChallengesJob?.isActive == true || allActiveChallengesJob?.isCompleted == true)
        ) {
            _activeChallengesViewData.replayCache.lastOrNull()?.let {
                viewModelScope.launch { _activeChallengesViewData.emit(it) }
            }
            return
        }

        allActiveChallengesJob = viewModelScope.launch {
            if (emitLoading) _allChallengesLoading.emit(true)
            // Every pair the use case emits rebuilds the whole active list. The first item of the
            // pair is the joined result and the second is the joinable result.
            challengeUseCase.getAllActiveChallenges(forceFetch).collect { pair ->
                if (emitLoading) _allChallengesLoading.emit(false)
                val joinedActiveChallengesResult = pair.first
                val joinableActiveChallengesResult = pair.second

                var allJoinedActiveChallenges: List<Challenge> =
                    emptyList()
                var allJoinableMinusActiveChallenges: List<Challenge> =
                    emptyList()

                // This ends as true when both results are errors, false when exactly one is, and
                // null when neither is. Example: joined Error gives false, then joinable Error
                // turns it into true. Joinable Error alone turns null into false.
                var allFailed: Boolean? = null // defines either all failed or few failed
                when (joinedActiveChallengesResult) {
                    is CommonResult.Success -> {
                        // A Success that carries a message still uses its data; the message is
                        // forwarded as a partial failure for that list.
                        joinedActiveChallengesResult.message?.let {
                            _joinedChallengesPartialAPIFailed.emit(it)
                        }
                        allJoinedActiveChallenges =
                            joinedActiveChallengesResult.data
                    }

                    is CommonResult.Error -> {
                        // data will remain emptyList()
                        allFailed = false
                    }

                    else -> {
                        // ignore
                    }
                }
                when (joinableActiveChallengesResult) {
                    is CommonResult.Success -> {
                        joinableActiveChallengesResult.message?.let {
                            _joinableChallengesPartialAPIFailed.emit(it)
                        }
                        allJoinableMinusActiveChallenges =
                            joinableActiveChallengesResult.data
                    }

                    is CommonResult.Error -> {
                        // data will remain emptyList()
                        allFailed = if (allFailed == false) true else false
                    }

                    else -> {
                        // ignore
                    }
                }

                // A side that failed, or was neither Success nor Error, contributes an empty list
                // here.
                val mainList: List<ChallengeRecyclerViewData> =
                    createActiveChallengesViewData(
                        allJoinedActiveChallenges,
                        allJoinableMinusActiveChallenges
                    )
                _activeChallengesViewData.emit(mainList)
                if (allFailed == true) {
                    _allChallengesFetchFailed.emit("Failed to fetch all active Challenges data")
                } else if (allFailed == false) {
                    _allChallengesFetchFailed.emit("Failed to fetch partial active Challenges data")
                }
                // The empty text is shown when both lists are empty, which also covers the case
                // where both calls failed.
                _showActiveEmptyText.emit(allJoinableMinusActiveChallenges.isEmpty() && allJoinedActiveChallenges.isEmpty())

                // load the other tabs' data in the background if not loaded yet
                if (fetchOthersInBG) {
                    // Starts past only if it never ran or its job is neither active nor completed,
                    // such as one being cancelled. emitLoading is false, so the shared loading
                    // flag is not touched. Those nested fetches do not relaunch active, because
                    // this job is still active while it collects.
                    if (pastChallengesJob == null || (pastChallengesJob?.isActive == false && pastChallengesJob?.isCompleted == false)) {
                        fetchPastChallenges(emitLoading = false)
                    }

                    if (futureChallengesJob == null || (futureChallengesJob?.isActive == false && futureChallengesJob?.isCompleted == false)) {
                        fetchFutureChallenges(
                            emitLoading = false
                        )
                    }
                }
            }
        }
    }

    private fun fetchFutureChallenges(
        forceFetch: Boolean = false,
        fetchOthersInBG: Boolean = true,
        isRefresh: Boolean = false,
        emitLoading: Boolean = true
    ) {
        if (!forceFetch && !isRefresh && futureChallengesJob != null &&
            (futureChallengesJob?.isActive == true || futureChallengesJob?.isCompleted == true)
        ) {
            _futureChallengesViewData.replayCache.lastOrNull()?.let {
                viewModelScope.launch { _futureChallengesViewData.emit(it) }
            }
            return
        }

        // The same pattern as the active fetch, but with a single result per emission instead of a
        // pair.
        futureChallengesJob = viewModelScope.launch {
            if (emitLoading) _allChallengesLoading.emit(true)
            challengeUseCase.getFutureChallenges(forceFetch).collect { result ->
                if (emitLoading) _allChallengesLoading.emit(false)

                when (result) {
                    is CommonResult.Success -> {
                        _futureChallengesViewData.emit(createFutureChallengesViewData(result.data))
                    }

                    is CommonResult.Error -> {
                        // On error, a failure message and an empty list are both emitted, so the
                        // tab clears instead of showing stale rows.
                        _allChallengesFetchFailed.emit("Failed to fetch Future Challenges")
                        _futureChallengesViewData.emit(emptyList())
                    }

                    else -> {
                        // ignore
                    }
                }
                // The empty flag comes from the repository's cached future list, not from this
                // result. A null or empty cache shows the empty text.
                _showFutureEmptyText.emit(
                    ChallengesRepo.mFutureChallengesObj.replayCache.lastOrNull().isNullOrEmpty()
                )

                // load the other tabs' data in the background if not loaded yet
                if (fetchOthersInBG) {
                    if (allActiveChallengesJob == null || (allActiveChallengesJob?.isActive == false && allActiveChallengesJob?.isCompleted == false)) {
                        fetchActiveChallenges(emitLoading = false)
                    }

                    if (pastChallengesJob == null || (pastChallengesJob?.isActive == false && pastChallengesJob?.isCompleted == false)) {
                        fetchPastChallenges(emitLoading = false)
                    }
                }
            }
        }
    }

    private fun fetchPastChallenges(
        forceFetch: Boolean = false,
        fetchOthersInBG: Boolean = true,
        isRefresh: Boolean = false,
        emitLoading: Boolean = true
    ) {
        if (!forceFetch && !isRefresh && pastChallengesJob != null &&
            (pastChallengesJob?.isActive == true || pastChallengesJob?.isCompleted == true)
        ) {
            _pastChallengesViewData.replayCache.lastOrNull()?.let {
                viewModelScope.launch { _pastChallengesViewData.emit(it) }
            }
            return
        }

        // Mirrors the future fetch, using the past use-case flow and the past-tab flows.
        pastChallengesJob = viewModelScope.launch {
            if (emitLoading) _allChallengesLoading.emit(true)
            challengeUseCase.getPastChallenges(forceFetch).collect { result ->
                if (emitLoading) _allChallengesLoading.emit(false)
                when (result) {
                    is CommonResult.Success -> {
                        _pastChallengesViewData.emit(createPastChallengesViewData(result.data))
                    }

                    is CommonResult.Error -> {
                        _allChallengesFetchFailed.emit("Failed to fetch Past Challenges")
                        _pastChallengesViewData.emit(emptyList())
                    }

                    else -> {
                        // ignore
                    }
                }
                // As with future, emptiness is read from ChallengesRepo.mPastChallengesObj's
                // cache, not from result.
                _showPastEmptyText.emit(
                    ChallengesRepo.mPastChallengesObj.replayCache.lastOrNull().isNullOrEmpty()
                )

                // load the other tabs' data in the background if not loaded yet
                if (fetchOthersInBG) {
                    if (allActiveChallengesJob == null || (allActiveChallengesJob?.isActive == false && allActiveChallengesJob?.isCompleted == false)) {
                        fetchActiveChallenges(emitLoading = false)
                    }

                    if (futureChallengesJob == null || (futureChallengesJob?.isActive == false && futureChallengesJob?.isCompleted == false)) {
                        fetchFutureChallenges(emitLoading = false)
                    }
                }
            }
        }
    }

    private fun getCardRecyclerViewData(challenge: Challenge): ChallengeRecyclerViewData {
        // Each challenge becomes one CARD row whose id matches the challenge's id.
        return ChallengeRecyclerViewData(
            id = challenge.id,
            type = ChallengeRecyclerViewType.CARD,
            data = challenge
        )
    }

    private fun setRecyclerViewData(
        returnList: MutableList<ChallengeRecyclerViewData>,
        challenges: List<Challenge>
    ) {
        if (challenges.isNotEmpty()) {
            challenges.forEach { challenge ->
                returnList.add(getCardRecyclerViewData(challenge))
            }
        }
    }

    /**
     * Re-selecting the current tab does nothing. Otherwise it emits the new index first, so the
     * fetch below reads it from replayCache. The old index becomes the previous one, which is
     * skipped on the very first call because currId is null.
     */
    fun check(id: Int) {
        val currId = currentCheckedIndex.replayCache.lastOrNull()
        if (currId != null && currId == id) {
            return
        }
        viewModelScope.launch {
            _currentCheckedIndex.emit(id)
            if (currId != null) {
                _previousCheckedIndex.emit(currId)
            }
            fetchDataForCurrentScreen()
        }
    }

    /**
     * Index codes are 0 for active, 2 for future and 4 for past. A null index or any other value
     * fetches nothing.
     */
    fun fetchDataForCurrentScreen(forceFetch: Boolean = false, isRefresh: Boolean = false) {
        when (currentCheckedIndex.replayCache.lastOrNull()) {
            0 -> fetchActiveChallenges(
                forceFetch = forceFetch,
                isRefresh = isRefresh
            )
            4 -> fetchPastChallenges(
                forceFetch = forceFetch,
                isRefresh = isRefresh
            )
            2 -> fetchFutureChallenges(
                forceFetch = forceFetch,
                isRefresh = isRefresh
            )
        }
    }

    /**
     * Returns null until a tab has been checked.
     */
    fun getCurrentCheckedId(): Int? {
        return currentCheckedIndex.replayCache.lastOrNull()
    }

    override fun onCleared() {
        super.onCleared()
        // Only drops the references. The running jobs belong to viewModelScope, which is cancelled
        // when the ViewModel is cleared.
        allActiveChallengesJob = null
        pastChallengesJob = null
        futureChallengesJob = null
    }

    fun setInitialCheckIfNotDone() {
        // selects the active tab if nothing has been checked yet
        viewModelScope.launch {
            // The null test runs when the coroutine starts, but the send can then wait until a
            // receiver takes 0. By then, a tab may already have been checked.
            if (currentCheckedIndex.replayCache.lastOrNull() == null) {
                updateCheck.send(0)
            }
        }
    }

    companion object {
        private const val TAG = "ChallengesListViewModel"
    }
}
