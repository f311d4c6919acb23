/*
 * Calling the object as a composable renders the fixed Text "Leading".
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.runtime.Composable

internal object ComposableSingletonsTextFieldComponents3 {
    @Composable
    operator fun invoke() {
        Text("Leading")
    }
}
