/*
 * Defines a text-only button and its preview. The Material3 Button gets a transparent container in
 * both states, plus a minimum height, horizontal padding and rounded corners from dimension
 * resources. Its content lambda builds the label, whose colour is picked from the enabled flag
 * inside the TextStyle, so it follows enabled apart from the button's contentColor.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import com.talvario.drivewell.R
import com.talvario.drivewell.common.util.toSp

/**
 * Button with a transparent background that shows a single-line label,
 * optionally upper-cased, coloured by its enabled state.
 */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    textAllCaps: Boolean = false,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {

    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = dimensionResource(R.dimen.button_min_height)),
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.margin_small)),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = colorResource(R.color.cyan),
            disabledContainerColor = Color.Transparent,
            disabledContentColor = colorResource(R.color.label_positive_disabled)
        ),
        shape = RoundedCornerShape(dimensionResource(R.dimen.button_corner_radius)),
        enabled = enabled,
    ) {
        // With textAllCaps, Kotlin's locale-invariant uppercase() turns "Next" into "NEXT";
        // otherwise the text is shown unchanged.
        val title = when(textAllCaps){
            true -> text.uppercase()
            else -> text
        }
        // Provides no values; only wraps the label in its own composition scope
        CompositionLocalProvider {
            // maxLines = 1 keeps the label on a single line, so longer text is cut at the button's
            // width instead of making the button taller.
            Text(
                text = title,
                maxLines = 1,
                style = TextStyle(
                    color = when(enabled){
                        true -> colorResource(R.color.label_positive_active)
                        else -> colorResource(R.color.label_positive_disabled)
                    },
                    fontSize = dimensionResource(R.dimen.label_size_regular_emphasized).toSp()
                )
            )
        }
    }
}

@Preview
@Composable
private fun TextButtonPreview() {
    MaterialTheme {
        TextButton( text = "TEXT HERE", onClick = {})
    }
}
