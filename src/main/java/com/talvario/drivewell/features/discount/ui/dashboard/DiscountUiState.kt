/*
 * Defines the UI states the discount card view model emits.
 */
package com.talvario.drivewell.features.discount.ui.dashboard

sealed class DiscountUiState {

    data class IsLoading(val isLoading: Boolean) : DiscountUiState()
    data class Error(val message: String) : DiscountUiState()
    object Init : DiscountUiState()

}
