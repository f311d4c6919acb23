/*
 * Holds a modifier, colour, alignment and string, and draws them as one full-width Text when
 * invoked inside a composition; the font size comes from the label_size_regular dimension,
 * converted with toSp.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.talvario.drivewell.R
import com.talvario.drivewell.common.util.toSp

class DialogDescriptionTextSmallContent(
    private val modifier: Modifier, private val textColor: Color, private val textAlignment: TextAlign, private val text: String,
) {

    @Composable
    operator fun invoke() {
        // fillMaxWidth is chained after the caller's modifier, so textAlign has the whole
        // available width to align within.
        Text(
            modifier = modifier.fillMaxWidth(),
            text = text,
            style = TextStyle(
                color = textColor, fontSize = dimensionResource(R.dimen.label_size_regular).toSp(), textAlign = textAlignment
            )
        )
    }
}
