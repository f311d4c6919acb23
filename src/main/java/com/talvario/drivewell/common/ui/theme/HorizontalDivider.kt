/*
 * Draws a full-width Material 3 divider line on top of a strip filled with the divider gray.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.talvario.drivewell.R

/**
 * The outer Box always fills the width and carries the gray background, while the caller's
 * modifier goes only to the inner divider, so that modifier cannot shrink or restyle the
 * background strip.
 */
@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
) = Box(
    modifier = Modifier.fillMaxWidth()
        .background(color = colorResource(id = R.color.gray_divider))
) {
    // The fully qualified name is required because an unqualified call would resolve to this
    // function and recurse without end.
    androidx.compose.material3.HorizontalDivider(
        modifier = modifier.fillMaxWidth(),
    )
}

@Composable
@Preview
private fun HorizontalDividerPreview() {
    MaterialTheme {
        HorizontalDivider()
    }
}
