/*
 * Wraps a Material 3 Button whose container is transparent in both states, so only the label
 * shows. Colours, minimum height and inner padding come from resources. When fontScaleMax is null,
 * the label's size falls back to the regular emphasized dimension.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.talvario.drivewell.R
import com.talvario.drivewell.common.util.toSp

/**
 * Full-width button without background or border: the label only, coloured by the enabled state.
 * fontScaleMax, when given, is the label's text size instead of the regular one.
 */
@Composable
fun BorderLessButton(
    modifier: Modifier = Modifier,
    text: String,
    horizontalPadding: Dp = dimensionResource(id = 2131165351),
    height: Dp = Dp.Unspecified,
    fontScaleMax: Dp? = null,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // Padding follows fillMaxWidth, so the horizontal inset narrows the content inside the full
    // width. An Unspecified height leaves the height to the content, never below the minimum
    // button height, and a null elevation removes the shadow.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .height(height)
            .defaultMinSize(minHeight = dimensionResource(R.dimen.button_min_height)),
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.margin_small)),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = colorResource(R.color.label_positive_active),
            disabledContainerColor = Color.Transparent,
            disabledContentColor = colorResource(R.color.label_positive_disabled)
        ),
        elevation = null,
        enabled = enabled,
    ) {
        // The text colour repeats the content colours for each enabled state, and maxLines 1 keeps
        // a long label on one line. The size in Dp is turned into sp by toSp.
        Text(
            text = text,
            maxLines = 1,
            style = TextStyle(
                color = if (enabled) colorResource(R.color.label_positive_active) else colorResource(R.color.label_positive_disabled),
                fontSize = (fontScaleMax ?: dimensionResource(R.dimen.label_size_regular_emphasized)).toSp()
            )
        )
    }
}
