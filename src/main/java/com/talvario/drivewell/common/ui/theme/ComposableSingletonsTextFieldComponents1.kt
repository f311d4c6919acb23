/*
 * Renders a TextField with a fixed value and an empty change callback, padded 30 dp. Its colors
 * are the default Material 3 colors copied with both the focused and unfocused indicator colors
 * set to transparent. Because invoke is an operator, the object itself is called like a
 * composable.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTextFieldComponents1 {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.padding(30.dp)
        val defaultColors = TextFieldDefaults.colors()
        // The focused and unfocused indicators share one color constant
        val indicatorColor = Color.Transparent
        TextField(
            "Text Field",
            {},
            modifier,
            colors = defaultColors.copy(
                focusedIndicatorColor = indicatorColor,
                unfocusedIndicatorColor = indicatorColor,
            ),
        )
    }
}
