package com.talvario.sdk.tuple

import com.talvario.sdk.Clock
import com.talvario.sdk.types.AppImportance
import com.talvario.sdk.types.ServiceState

/**
 * Since ts lives in the body, copy() takes a fresh Clock.now() instead of keeping it.
 */
data class ServiceStateTuple(
    val isForeground: Boolean,
    val state: ServiceState,
    val appImportance: AppImportance
) : WritableTuple("service_state") {

    // the current timestamp of this tuple; not part of equals/hashCode/toString.
    val ts: Long = Clock.now()
}
