/*
 * A stateless function object that takes a Boolean; calling it has no effect.
 */
package com.talvario.drivewell.common.ui.theme

object CheckboxWithTextOnChange2 : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
    }
}
