/*
 * Draws a small dialog title as a full-width SemiBold Text in the text_titles colour when invoked
 * inside a composition; it matches the big title's layout but reads the smaller
 * label_line_height_small and label_size_regular_small dimensions.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.talvario.drivewell.R
import com.talvario.drivewell.common.util.toSp

class DialogTitleSmallContent(
    private val modifier: Modifier, private val textAlignment: TextAlign, private val text: String,
) {

    @Composable
    operator fun invoke() {
        // Width is filled after the caller's modifier, so textAlignment places the title within
        // the whole available width rather than only the text's own width.
        Text(
            modifier = modifier.fillMaxWidth(),
            text = text,
            lineHeight = dimensionResource(R.dimen.label_line_height_small).toSp(),
            style = TextStyle(
                color = colorResource(R.color.text_titles),
                fontSize = dimensionResource(R.dimen.label_size_regular_small).toSp(),
                fontWeight = FontWeight.SemiBold,
                textAlign = textAlignment
            )
        )
    }
}
