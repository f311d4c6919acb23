/*
 * Draws a full-width, filled Material 3 button with a one-line label, taking its sizes, colours
 * and corner radius from app resources. PrimaryButton only passes its arguments on to
 * ContainedButton and supplies a default horizontal padding from a dimension resource.
 * ContainedButton stretches the button to full width, insets it by that padding, sets a minimum
 * height and draws the label. A private preview shows PrimaryButton inside MaterialTheme.
 */
@file:JvmName("ContainedButtonKt")

package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import com.talvario.drivewell.common.util.toSp

/**
 * PrimaryButton has no colors or shape parameter, so its buttons always use ContainedButton's
 * default resource colours and rounded shape.
 */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = dimensionResource(id = 2131165351),
    textAllCaps: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    ContainedButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        horizontalPadding = horizontalPadding,
        textAllCaps = textAllCaps,
        enabled = enabled,
    )
}

/**
 * horizontalPadding has no default here, so direct callers must pass it. The default shape uses a
 * corner radius read from a dimension resource.
 */
@Composable
fun ContainedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp,
    textAllCaps: Boolean = false,
    enabled: Boolean = true,
    colors: ButtonColors? = null,
    shape: Shape = RoundedCornerShape(dimensionResource(id = 2131165292)),
) {
    CompositionLocalProvider(*emptyArray<ProvidedValue<*>>()) {
        // fillMaxWidth comes before padding, so the padding insets the button within the full
        // width instead of adding to it. defaultMinSize only raises the height when the content is
        // shorter. A null elevation gives the button no shadow.
        Button(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding)
                .defaultMinSize(minHeight = dimensionResource(id = 2131166268)),
            enabled = enabled,
            shape = shape,
            // Falls back to the app's own button colours when none are given
            colors = colors ?: ButtonDefaults.buttonColors(
                containerColor = colorResource(id = 2131099729),
                contentColor = colorResource(id = 2131100583),
                disabledContainerColor = colorResource(id = 2131099728),
                disabledContentColor = colorResource(id = 2131100582),
            ),
            elevation = null,
            content = {
                val actualText = if (textAllCaps) text.uppercase() else text
                CompositionLocalProvider(*emptyArray<ProvidedValue<*>>()) {
                    // With textAllCaps set, "Primary Button" becomes "PRIMARY BUTTON". maxLines =
                    // 1 keeps the label on one line, and its font size is a dimension resource
                    // converted with toSp.
                    Text(
                        text = actualText,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = dimensionResource(id = 2131165352).toSp(),
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                }
            },
        )
    }
}

/**
 * The preview sets only text and onClick, so the padding, caps and enabled state all come from
 * PrimaryButton's defaults.
 */
@Composable
private fun PrimaryButtonPreview() {
    MaterialTheme {
        PrimaryButton(
            text = "Primary Button",
            onClick = {},
        )
    }
}
