/*
 * Builds a full-width outlined button that takes app colors, a rounded shape, a border and
 * single-line semibold text from resources. Only the enabled flag changes its look: the border and
 * text colors switch, while the container color stays the same. The click handler and enabled flag
 * are passed straight through to the Material3 button.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.talvario.drivewell.common.util.toSp

/**
 * Declares a function with the same name as the Material3 outlined button; the parameter list here
 * starts with text. Its onClick defaults to doing nothing.
 */
@Composable
fun OutlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    textAllCaps: Boolean = false,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
) {
    // Border color depends on the enabled state
    val borderColor = if(enabled) colorResource(2131100576)
                      else colorResource(2131100573)
    // This resolves to the Material3 OutlinedButton because the call passes content and no text.
    // fillMaxWidth, the horizontal padding and the minimum height are added after the caller's
    // modifier. The minimum height lets the button grow when its content is taller.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165351))
            .defaultMinSize(minHeight = dimensionResource(2131166268)),
        enabled = enabled,
        shape = RoundedCornerShape(dimensionResource(2131165292)),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = colorResource(2131100575),
            contentColor = colorResource(2131100577),
            disabledContainerColor = colorResource(2131100575),
            disabledContentColor = colorResource(2131100574),
        ),
        border = BorderStroke(dimensionResource(2131166243), borderColor),
        content = {
            val actualText = if (textAllCaps) text.uppercase() else text
            CompositionLocalProvider {
                // With maxLines = 1, text too long for one line is cut off rather than wrapped.
                // With textAllCaps, uppercase() converts the text without regard to locale.
                Text(
                    text = actualText,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = dimensionResource(2131165352).toSp(),
                    fontWeight = FontWeight.SemiBold
                ),
                )
            }
        }
    )
}

@Preview
@Composable
private fun OutlinedButtonPreview() {
    // Shows an enabled button and a disabled button stacked so the two border and text colors can
    // be compared.
    Column(
        modifier = Modifier.fillMaxWidth().padding(dimensionResource(2131165351)),
    ) {
        OutlinedButton(
            text = "enabled",
            modifier = Modifier.fillMaxWidth(),
            enabled = true
        )
        Spacer(modifier = Modifier.height(dimensionResource(2131165351)))
        OutlinedButton(
            text = "disabled",
            modifier = Modifier.fillMaxWidth(),
            enabled = false
        )
    }
}
