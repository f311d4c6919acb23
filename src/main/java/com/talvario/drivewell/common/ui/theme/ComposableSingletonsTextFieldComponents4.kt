/*
 * Calling the object as a composable renders the fixed Text "Prefix".
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTextFieldComponents4 {
    @Composable
    operator fun invoke() {
        Text("Prefix")
    }
}
