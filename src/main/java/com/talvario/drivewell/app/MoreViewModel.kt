/*
 * Exposes one action that wipes the eco score DataStore through the injected manager, running the
 * suspend call in viewModelScope so it is cancelled if the ViewModel is cleared first.
 */
package com.talvario.drivewell.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.features.ecoscore.data.local.EcoScoreDataStoreManager
import kotlinx.coroutines.launch

class MoreViewModel(private val ecoScoreDataStoreManager: EcoScoreDataStoreManager) : ViewModel() {
    /**
     * Clears the eco score DataStore.
     */
    fun clearEcoScoreLastExecutedDate() {
        viewModelScope.launch {
            ecoScoreDataStoreManager.clearEcoScoreDataStore()
        }
    }
}
