/*
 * Permission results posted through postPermissionResult are emitted in a coroutine from
 * launchWithErrorHandling.
 */
package com.talvario.drivewell.app

import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.data.model.PermissionResult
import com.talvario.drivewell.common.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

/**
 * A [BaseViewModel] that shares permission results through [permissionResult].
 */

class DwAppViewModel : BaseViewModel() {

    private val _permissionResult = MutableSharedFlow<PermissionResult>()
    /**
     * Eager sharing with no replay means collectors receive only results emitted after they
     * subscribe.
     */
    val permissionResult = _permissionResult.shareIn(
        viewModelScope, SharingStarted.Eagerly, 0
    )

    fun postPermissionResult(result: PermissionResult) {
        launchWithErrorHandling { _permissionResult.emit(result) }
    }
}
