/*
 * A function object taking a Boolean whose invocation performs no action.
 */
package com.talvario.drivewell.common.ui.theme

object CheckboxWithTextOnChange4 : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
    }
}
