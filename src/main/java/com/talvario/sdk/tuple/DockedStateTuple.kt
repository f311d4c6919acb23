/*
 * Docked and car-dock flags with a creation timestamp; ts is left out of equality.
 */
package com.talvario.sdk.tuple

import com.talvario.sdk.Clock

data class DockedStateTuple(val isDocked: Boolean, val isCar: Boolean) : WritableTuple("docked_state") {
    val ts = Clock.now()
}
