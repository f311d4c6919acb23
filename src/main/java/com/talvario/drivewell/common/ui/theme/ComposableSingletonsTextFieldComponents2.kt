/*
 * Calling the object as a composable renders the fixed Text "Trailing".
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTextFieldComponents2 {
    @Composable
    operator fun invoke() {
        Text("Trailing")
    }
}
