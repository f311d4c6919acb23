/*
 * Loads the user's current discount score for the about-discount screen and publishes it, along
 * with loading and error state, as state flows. getCurrentScore collects a flow from
 * DiscountUserUseCase. When the flow starts it marks loading, and every result clears that. A
 * success replaces the score, a failed result shows a toast, and a thrown exception sets an Error
 * state and is logged. The risk categories and the enabled flag are not stored here but read from
 * the DiscountRepo config on every access.
 */
package com.talvario.drivewell.features.discount.ui.details

import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.DiscountConfig
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.dashboard.DiscountUiState
import com.talvario.sdk.CLog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class AboutDiscountViewModel @Inject constructor(
    private val discountUserUseCase: DiscountUserUseCase
) : ViewModel() {

    /**
     * Starts at Init; setLoading, hideLoading and showError each overwrite it, so only the latest
     * of these states is held.
     */
    private val _state = MutableStateFlow<DiscountUiState>(DiscountUiState.Init)
    /**
     * Holds an empty ScoreObject until a successful score result arrives.
     */
    private val _discountRiskScore = MutableStateFlow(ScoreObject())
    val mDiscountRiskScore: MutableStateFlow<ScoreObject> = _discountRiskScore
    val mState: StateFlow<DiscountUiState> = _state

    private fun hideLoading() {
        _state.value = DiscountUiState.IsLoading(false)
    }

    private fun setLoading() {
        _state.value = DiscountUiState.IsLoading(true)
    }

    private fun showError(error: String) {
        _state.value = DiscountUiState.Error(error)
    }

    /**
     * Empty while no discount config has been loaded.
     */
    val riskCatagory : List<DiscountConfig.DiscountRiskCategoryConfig>
        get() = DiscountRepo.mDiscountConfig.value?.discountRiskCategories ?: emptyList()

    /**
     * False while the config or its enable flag is null.
     */
    val isEnabledDiscount : Boolean
        get() = DiscountRepo.mDiscountConfig.value?.enable ?: false

    fun getCurrentScore(mActivity: DwApp) {
        // flowOn moves only the upstream score request to IO. onStart, catch and collect sit below
        // it, so the state updates and the toast run in viewModelScope's main-thread context.
        // catch sees only exceptions from upstream, not ones thrown inside the collect block.
        viewModelScope.launch {
            discountUserUseCase.getCurrentScore()
                .flowOn(Dispatchers.IO)
                .onStart { setLoading() }
                .catch { e ->
                    hideLoading()
                    // A null exception message becomes the text "null"; because showError runs
                    // after hideLoading, the final state is Error.
                    showError(e.message.toString())
                    CLog.e(TAG, e.message.toString())
                }
                .collect { result ->
                    hideLoading()
                    // A failed result leaves the previous score in place and reaches the user only
                    // as a toast; the state flow gets no Error.
                    when (result) {
                        //if score api success...
                        is CommonResult.Success -> {
                            _discountRiskScore.value = result.data
                        }
                        //if score api failed
                        is CommonResult.Error -> {
                            hideLoading()
                            mActivity.toast(
                                TAG, mActivity.resources.getString(
                                    R.string.request_failed
                                ), Toast.LENGTH_LONG
                            )
                        }
                    }
                }
        }
    }

    companion object {
        private const val TAG = "AboutDiscountViewModel"
    }
}
