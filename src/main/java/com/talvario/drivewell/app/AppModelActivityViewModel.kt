/*
 * Supplies crash ids whose triage should start, taken from CrashFlowFragmentManager. Nulls and
 * consecutive repeats are dropped. The flow is shared eagerly in viewModelScope with no replay, so
 * ids emitted before listenToCrashes collects are lost to it. Each listenToCrashes call launches
 * another collector, and all collectors stop when the view model is cleared.
 */
package com.talvario.drivewell.app

import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.ui.BaseViewModel
import com.talvario.drivewell.features.crashAssist.data.service.CrashFlowFragmentManager
import com.talvario.drivewell.util.RX
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

@HiltViewModel
class AppModelActivityViewModel @Inject constructor(crashFlowFragmentManager: CrashFlowFragmentManager) :
    BaseViewModel() {
    private val activeCrashId: SharedFlow<String> =
        crashFlowFragmentManager.crashIdAsFlowToStartTriage()
            .filterNotNull()
            .distinctUntilChanged()
            .shareIn(this.viewModelScope, SharingStarted.Eagerly, 0)

    fun listenToCrashes(onCrashFound: RX.Consumer<String>) {
        viewModelScope.launch {
            activeCrashId.collect { crashId: String ->
                onCrashFound.accept(crashId)
            }
        }
    }
}
