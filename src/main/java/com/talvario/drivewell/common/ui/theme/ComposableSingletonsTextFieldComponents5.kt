/*
 * Calling the object as a composable renders "Placeholder" as Text with its font size fixed at 12
 * sp.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsTextFieldComponents5 {
    @Composable
    operator fun invoke() {
        Text(
            "Placeholder",
            fontSize = 12.sp,
        )
    }
}
