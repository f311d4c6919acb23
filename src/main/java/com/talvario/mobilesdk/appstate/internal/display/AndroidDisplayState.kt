/*
 * Holds one display snapshot: the OS display state code and user presence, null when unknown.
 */
package com.talvario.mobilesdk.appstate.internal.display

import com.talvario.mobilesdk.appstate.tminternal.display.OsDisplayState

internal data class AndroidDisplayState(
    override val displayState: Int,
    override val userPresent: Boolean?
) : OsDisplayState
