/*
 * A screen state: not started, loading, success carrying any data type, or error with an optional
 * message.
 */
package com.talvario.drivewell.common.data.model

sealed class BasicUIState {
    data object Init : BasicUIState()
    data class Loading(val isLoading: Boolean) : BasicUIState()
    data class Success<out T>(val data: T) : BasicUIState()
    data class Error(val message: String?) : BasicUIState()
}
