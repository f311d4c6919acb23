package com.talvario.drivewell.features.ecoscore.ui.viewmodel

/**
 * Request state of the vehicle class screens: nothing pending, a request running or finished, or a
 * failed request.
 */
sealed class VehicleClassUiState {
    object Init : VehicleClassUiState()

    data class IsLoading(val isLoading: Boolean) : VehicleClassUiState()

    object Error : VehicleClassUiState()
}
