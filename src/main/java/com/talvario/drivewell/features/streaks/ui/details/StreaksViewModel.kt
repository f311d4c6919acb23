/*
 * Loads streak details for a screen and publishes them through two flows: one for loading and
 * error status, and one for the data itself. getStreaksWithCache uses an app-wide cached value
 * when one exists and otherwise calls getStreaks. getStreaks collects the fetch use case's flow on
 * the IO dispatcher inside viewModelScope. Loading is set when the flow starts and cleared on each
 * emission or on failure, and only successful results replace the details.
 */
package com.talvario.drivewell.features.streaks.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.drivewell.features.streaks.domain.FetchStreaksUseCase
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.drivewell.common.result.CommonResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class StreaksViewModel(
    private val fetchStreaksUseCase: FetchStreaksUseCase
) : ViewModel() {

    /**
     * Stays at Init until the first fetch starts, and it is not changed by a cache hit.
     */
    private val state = MutableStateFlow<StreaksUiState>(StreaksUiState.Init)

    /**
     * Holds the running fetch, so a second call made while it is active is ignored rather than
     * starting a parallel fetch.
     */
    private var streaksFetchJob: Job? = null
    val mState: StateFlow<StreaksUiState>
        get() = state
    /**
     * Starts as an empty Streaks and changes only on a successful fetch or a cache hit.
     */
    private val _mStreaksDetails: MutableStateFlow<Streaks> = MutableStateFlow(Streaks())
    val mStreaksDetails: MutableStateFlow<Streaks>
        get() = _mStreaksDetails

    private fun hideLoading() {
        state.value = StreaksUiState.IsLoading(false)
    }

    private fun setLoading() {
        state.value = StreaksUiState.IsLoading(true)
    }

    private fun showError(message: String) {
        state.value = StreaksUiState.Error(message)
    }

    sealed class StreaksUiState {
        object Init : StreaksUiState()
        data class IsLoading(val isLoading: Boolean) : StreaksUiState()
        data class Error(val message: String) : StreaksUiState()
    }


    /**
     * Execute use case to fetch family sharing Streak information
     */
    fun getStreaks() {
        // return if there are active job
        if (streaksFetchJob?.isActive == true)
            return

        streaksFetchJob = viewModelScope.launch {
            fetchStreaksUseCase()
                .flowOn(Dispatchers.IO) // explicitly define the dispatcher to do the work
                .onStart { setLoading() }
                .catch {
                    // Both assignments happen back to back, so because StateFlow conflates values,
                    // collectors may see only the final Error value.
                    hideLoading()
                    showError(it.message.toString())
                    CLog.e(
                        "FSDetailedViewModel - getFamilySharingStreaks",
                        it.message.toString()
                    )
                }
                .collect { fsStreaksResult ->
                    hideLoading()
                    // Non-success results clear the loading state but keep the previous details
                    // and show no error.
                    when (fsStreaksResult) {
                        is CommonResult.Success -> {
                            _mStreaksDetails.value = fsStreaksResult.data
                        }
                        else -> {}
                    }
                }
        }
    }

    fun getStreaksWithCache() {
        // A non-null cached value skips the fetch entirely, so no loading state is emitted on this
        // path.
        val cachedStreaks = DataCache.get().streaks.value
        if (cachedStreaks != null)
            _mStreaksDetails.value = cachedStreaks
        else
            getStreaks()
    }
}
