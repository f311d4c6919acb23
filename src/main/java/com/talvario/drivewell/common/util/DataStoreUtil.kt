/*
 * Wipes every entry in a preferences DataStore from a coroutine tied to a lifecycle.
 */
package com.talvario.drivewell.common.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

fun DataStore<Preferences>.clear(lifecycle: Lifecycle) {
    // Returns before the clear completes, and the job is cancelled if the lifecycle is destroyed
    // first.
    lifecycle.coroutineScope.launch {
        edit {
            it.clear()
        }
    }
}
