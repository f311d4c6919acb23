/*
 * Sealed set of family sharing screen states: initial, a loading flag, or an error carrying a
 * message.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard

sealed class FamilySharingUiState {
    object Init : FamilySharingUiState()
    data class IsLoading(val isLoading: Boolean) : FamilySharingUiState()
    data class Error(val message: String) : FamilySharingUiState()

}
