/*
 * Do Not Disturb flag with a creation timestamp; ts is left out of data-class equality.
 */
package com.talvario.sdk.tuple

import com.talvario.sdk.Clock

data class DoNotDisturbTuple(val isEnabled: Boolean) : WritableTuple("dnd_state") {
    val ts = Clock.now()
}
