/*
 * A singleton function object that takes a Boolean and does nothing.
 */
package com.talvario.drivewell.common.ui.theme

object CheckboxWithTextOnChange1 : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
    }
}
