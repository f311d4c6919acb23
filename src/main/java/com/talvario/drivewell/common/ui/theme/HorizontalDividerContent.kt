/*
 * Defines a composable that draws a HorizontalDivider, padded on all sides by one dimension
 * resource.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

internal val HorizontalDividerContent: @Composable () -> Unit = {
    HorizontalDivider(modifier = Modifier.padding(all = dimensionResource(id = 2131165946)))
}
