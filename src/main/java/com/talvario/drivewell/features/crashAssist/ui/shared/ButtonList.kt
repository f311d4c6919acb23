/*
 * Renders a vertical column of buttons from three lists that are matched by position: titles,
 * styles and actions. Each title becomes either a centered clickable text (Secondary style) or a
 * full-width PrimaryButton. Its click runs one of two optional callbacks, chosen by the action at
 * the same position.
 */
package com.talvario.drivewell.features.crashAssist.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import com.talvario.drivewell.common.ui.theme.PrimaryButton
import com.talvario.drivewell.features.crashAssist.data.model.ScreenContent

/**
 * The title list alone sets how many buttons there can be. A style or action list that is shorter
 * yields null for the missing positions, and any extra entries are ignored.
 */
@Composable
fun ButtonList(
    buttonTitles: List<String>,
    buttonStyles: List<ScreenContent.ButtonType>,
    buttonActions: List<ScreenContent.ButtonAction>,
    modifier: Modifier = Modifier,
    navigateToCrashRequirements: (() -> Unit)? = null,
    dismiss: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(2131165946)),
        horizontalAlignment = Alignment.Start,
    ) {
        buttonTitles.forEachIndexed { index, title ->
            val style = buttonStyles.getOrNull(index)
            // Only the CrashRequirements action navigates; every other button dismisses.
            val action = when (buttonActions.getOrNull(index)) {
                // Either callback may be null, and then the button renders but its click does
                // nothing.
                ScreenContent.ButtonAction.CrashRequirements -> navigateToCrashRequirements
                else -> dismiss
            }
            // An empty title draws nothing, but its index is still used, so later titles stay
            // aligned with their own style and action.
            if (title.isNotEmpty()) {
                val onClickAction: () -> Unit = { action?.invoke() }
                // A missing (null) style falls to the else branch, so with buttonStyles =
                // [Secondary] and two titles, the second one renders as a PrimaryButton.
                when (style) {
                    is ScreenContent.ButtonType.Secondary -> Text(
                        text = title,
                        modifier = Modifier
                            .clickable { onClickAction() }
                            .align(Alignment.CenterHorizontally),
                        style = TextStyle(color = colorResource(2131099790)),
                    )

                    else -> PrimaryButton(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onClickAction() },
                    )
                }
            }
        }
    }
}

/**
 * Because the actions list is empty, getOrNull returns null and the button maps to dismiss. No
 * dismiss is passed, so clicking it does nothing.
 */
@Preview
@Composable
private fun PrimayButtonPreview() {
    MaterialTheme {
        ButtonList(
            buttonTitles = listOf("Primary"),
            buttonStyles = listOf(ScreenContent.ButtonType.Primary),
            buttonActions = listOf()
        )
    }
}

/**
 * Shows the Secondary branch as centered, clickable text rather than a full-width button.
 */
@Preview
@Composable
private fun SecondaryButtonPreview() {
    MaterialTheme {
        ButtonList(
            buttonTitles = listOf("Secondary"),
            buttonStyles = listOf(ScreenContent.ButtonType.Secondary),
            buttonActions = listOf()
        )
    }
}
