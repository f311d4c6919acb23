/*
 * A singleton Boolean callback whose invoke body is empty, so calls change nothing.
 */
package com.talvario.drivewell.common.ui.theme

object CheckboxWithTextOnChange3 : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
    }
}
