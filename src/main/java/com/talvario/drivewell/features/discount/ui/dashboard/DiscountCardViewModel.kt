/*
 * Runs the dashboard discount card. fetchDiscountDetails skips the network call once a sync has
 * succeeded since app open and getDiscountSyncNow finds no refresh due; otherwise it collects the
 * use case's flow. UI progress goes into a private state flow that is exposed read-only as mState.
 * Fetched data goes to the repository holder and the DiscountUtils cache. Timestamps and flags
 * written on each result are read back by the next getDiscountSyncNow call, so each result steers
 * later skip decisions.
 */
package com.talvario.drivewell.features.discount.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.domain.DiscountUserUseCase
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils.discountErrorSync
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils.discountFetchHappened
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils.discountLastSync
import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration

class DiscountCardViewModel(private val discountUserUseCase: DiscountUserUseCase) : ViewModel() {
    /**
     * Starts at Init and is written only by setLoading, hideLoading and showError.
     */
    private var state = MutableStateFlow<DiscountUiState>(DiscountUiState.Init)

    // Decides from the sync, error and last-modified timestamps whether the discount should be fetched again.
    private fun getDiscountSyncNow(app: DwApp): Boolean {
        val interval = DiscountUtils.getUpdateIntervalMins(app).toLong()
        // Counts whole minutes since the last successful sync, because standardMinutes truncates.
        val minsAfterDiscSync = Duration(
            DiscountUtils.discountLastSync,
            DateTime()
        ).standardMinutes

        val errorRefreshInterval = DiscountUtils.getErrorRetryMins(app).toLong()
        val minsAfterErrorDiscSync =
            Duration(DiscountUtils.discountErrorSync, DateTime()).standardMinutes

        // An empty last-modified date yields 0, which lands in the fresh-data branch unless an
        // earlier branch fires.
        val minsAfterLMD = if (DiscountUtils.cacheDiscountData.lastModifiedDate != "") {
            val lmd = DiscountUtils.cacheDiscountData.lastModifiedDate
            val dateTime = DateTime.parse(lmd)
            val duration = Duration(dateTime, DateTime())
            duration.standardMinutes
        } else 0L

        val staleRefreshInterval = DiscountUtils.getStaleRetryMins(app).toLong()
        // Branches are checked in order. With interval 60, a sync 30 minutes ago, no error, stale
        // mode on, data modified 70 minutes ago and a stale retry of 15, the third branch returns
        // true.
        return when {
            minsAfterDiscSync > interval -> {
                DiscountUtils.isStaleEnable = true
                true
            }
            // Clearing the flag forces only one retry per recorded error, and a failed retry sets
            // it again.
            DiscountUtils.isErrorDiscount && minsAfterErrorDiscSync > errorRefreshInterval -> {
                DiscountUtils.isErrorDiscount = false
                true
            }

            DiscountUtils.isStaleEnable && minsAfterLMD > interval -> {
                DiscountUtils.isStaleEnable = true
                minsAfterDiscSync > staleRefreshInterval
            }
            // A value equal to interval falls through to else.
            minsAfterLMD < interval -> {
                DiscountUtils.isStaleEnable = false
                false
            }
            else -> false
        }
    }

    /**
     * This shared holder is not owned by this view model, and each successful fetch replaces its
     * value.
     */
    val mDiscount
        get() = DiscountRepo.mDiscountObj
    val mState: StateFlow<DiscountUiState>
        get() = state

    fun fetchDiscountDetails(mActivity: DwApp) {
        // Until a success sets discountAppOpenSync, every call fetches without checking the
        // intervals.
        if (DiscountUtils.discountAppOpenSync && !getDiscountSyncNow(mActivity)) {
            CLog.e("DiscountCardViewModel", "Skip the discount API call")
            return
        }

        // A collected result calls hideLoading. Only a thrown exception reaches showError, so a
        // CommonResult.Error leaves the state at IsLoading(false).
        viewModelScope.launch {
            discountUserUseCase.invoke()
                .onStart { setLoading() }
                .catch {
                    hideLoading()
                    showError(it.message.toString())
                    CLog.e("DiscountCardViewModel", it.message.toString())
                }
                .collect { result ->
                    hideLoading()
                    DiscountUtils.INSTANCE.apply {
                        // This is marked for both success and error results, but not when the flow
                        // throws.
                        discountFetchHappened = true
                        when (result) {
                            is CommonResult.Success -> {
                                // The cached copy's lastModifiedDate feeds the staleness check.
                                mDiscount.value = result.data
                                DiscountUtils.discountAppOpenSync = true
                                discountLastSync = DateTime()
                                DiscountUtils.cacheDiscountData = result.data
                            }
                            is CommonResult.Error -> {
                                DiscountUtils.isErrorDiscount = true
                                // This starts the window that getDiscountSyncNow compares against
                                // getErrorRetryMins.
                                discountErrorSync = DateTime()
                                CLog.e("DiscountCardViewModel", "error :" + result.rawResponse)
                            }
                        }


                    }
                }
        }
    }

    internal fun setLoading() {
        state.value = DiscountUiState.IsLoading(true)
    }

    internal fun hideLoading() {
        state.value = DiscountUiState.IsLoading(false)

    }

    /**
     * It receives the exception message, which becomes "null" through toString when absent.
     */
    internal fun showError(error: String) {
        state.value = DiscountUiState.Error(error)

    }
}
