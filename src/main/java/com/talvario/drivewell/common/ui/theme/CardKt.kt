/*
 * Wraps the Material 3 card with app defaults: a rectangular shape, plus a container colour and
 * elevation read from resources. It also adds horizontal padding from the padding_12dp dimension
 * to whatever modifier the caller passes. Callers can override shape, colours, elevation and
 * border, and their content runs in the card's column scope.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview

import com.talvario.drivewell.R

@Composable
fun Card(
    modifier: Modifier = Modifier, shape: Shape = RectangleShape,
    colors: CardColors = CardDefaults.cardColors(
        containerColor = colorResource(id = R.color.card_background)
    ),
    elevation: CardElevation = CardDefaults.cardElevation(
        defaultElevation = dimensionResource(id = R.dimen.card_elevation)
    ),
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // The fully qualified name is required because this file's own Card would otherwise resolve to
    // itself and recurse. The padding is chained onto the caller's modifier rather than replacing
    // it, so modifiers passed in still apply.
    androidx.compose.material3.Card(
        modifier = modifier.padding(
            start = dimensionResource(id = R.dimen.padding_12dp),
            end = dimensionResource(id = R.dimen.padding_12dp)
        ), shape = shape, colors = colors, elevation = elevation,
        border = border
    ) {
        content()
    }
}

/**
 * Renders the card inside the default Material theme using only default arguments.
 */
@Preview
@Composable
private fun CardPreview() {
    MaterialTheme {
        Card {
            Text(text = "Card content")
        }
    }
}
