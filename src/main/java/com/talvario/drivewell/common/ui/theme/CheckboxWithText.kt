/*
 * Draws a labelled checkbox in one row and provides a helper for overriding checkbox colors.
 * CheckboxWithText makes the whole row the toggle target: the row's toggleable modifier reads the
 * caller's checked value and forwards taps to onCheckedChange, while the inner Checkbox only draws
 * the state. The label goes before or after the box depending on textPosition. update rebuilds a
 * CheckboxColors from its receiver, filling any unspecified color from the material defaults, and
 * it builds the default colors argument here.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talvario.drivewell.R

/**
 * Checkbox with accompanying text; the whole row toggles the checked state.
 *
 * @param [modifier] modifier applied to the row holding the checkbox and the text.
 * @param [text] accompanying text for check box.
 * @param [checked] whether CheckBox is checked or not.
 * @param [onCheckedChange] Listen to checked changes event.
 * @param [enabled] whether CheckBox is enable or not.
 * @param [colors] container color, check color, disabled check color for given state.
 * @param [interactionSource] interaction source passed to the CheckBox.
 * @param [textPosition] position of Text relative to the CheckBox.
 */
@Composable
fun CheckboxWithText(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxDefaults.colors().update(
        uncheckedBorderColor = colorResource(id = R.color.selected_text),
        checkedBorderColor = colorResource(id = R.color.selected_text),
        checkedCheckmarkColor = colorResource(id = R.color.black),
        checkedBoxColor = colorResource(id = R.color.white)
    ),
    interactionSource: MutableInteractionSource? = null,
    textPosition: TextPosition = TextPosition.END
) {
    // The row owns click handling and exposes Checkbox semantics, so a tap anywhere on the label
    // or the box toggles. The inner Checkbox gets a null onCheckedChange so it is not a second
    // click target. The component holds no state: the caller must pass the new value back through
    // checked, or the box does not change. When onCheckedChange is null, the row still reacts to
    // taps but reports nothing.
    Row(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .toggleable(
                value = checked,
                enabled = enabled,
                role = Role.Checkbox,
                onValueChange = {
                    onCheckedChange?.invoke(it)
                }),
        content = {

            if (textPosition == TextPosition.START) {
                // This label is shown only for START, with padding on its end side so the gap
                // faces the box. A textPosition other than START or END shows no label at all.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = dimensionResource(R.dimen.margin_small),
                            bottom = 0.dp
                        )
                        .align(Alignment.CenterVertically),
                )
            }

            Checkbox(
                checked = checked,
                onCheckedChange = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                enabled = enabled,
                colors = colors,
                interactionSource = interactionSource
            )

            if (textPosition == TextPosition.END) {
                // This mirrors the START label: it sits after the box, with the gap on its start
                // side.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.margin_small),
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .align(Alignment.CenterVertically),
                )
            }
        }
    )

}

/**
 * Returns checkbox colors with the given colors replaced; a color left
 * [Color.Unspecified] falls back to the default checkbox colors.
 */
@Composable
fun CheckboxColors.update(
    checkedCheckmarkColor: Color = this.checkedCheckmarkColor,
    uncheckedCheckmarkColor: Color = this.uncheckedCheckmarkColor,
    checkedBoxColor: Color = this.checkedBoxColor,
    uncheckedBoxColor: Color = this.uncheckedBoxColor,
    disabledCheckedBoxColor: Color = this.disabledCheckedBoxColor,
    disabledUncheckedBoxColor: Color = this.disabledUncheckedBoxColor,
    disabledIndeterminateBoxColor: Color = this.disabledIndeterminateBoxColor,
    checkedBorderColor: Color = this.checkedBorderColor,
    uncheckedBorderColor: Color = this.uncheckedBorderColor,
    disabledBorderColor: Color = this.disabledBorderColor,
    disabledUncheckedBorderColor: Color = this.disabledUncheckedBorderColor,
    disabledIndeterminateBorderColor: Color = this.disabledIndeterminateBorderColor
): CheckboxColors {
    // The fallback colors are read here. Any parameter passed as Color.Unspecified takes the
    // material default instead of staying unspecified. For example, passing uncheckedBoxColor =
    // Color.Unspecified yields defaults.uncheckedBoxColor.
    val defaults = CheckboxDefaults.colors()
    // The arguments are positional, so their order must match the CheckboxColors constructor;
    // swapping two lines would silently swap those colors. Parameters that are not passed keep the
    // receiver's value, so the default argument above changes only the border, checkmark and
    // checked box colors.
    return CheckboxColors(
        checkedCheckmarkColor.takeOrElse { defaults.checkedCheckmarkColor },
        uncheckedCheckmarkColor.takeOrElse { defaults.uncheckedCheckmarkColor },
        checkedBoxColor.takeOrElse { defaults.checkedBoxColor },
        uncheckedBoxColor.takeOrElse { defaults.uncheckedBoxColor },
        disabledCheckedBoxColor.takeOrElse { defaults.disabledCheckedBoxColor },
        disabledUncheckedBoxColor.takeOrElse { defaults.disabledUncheckedBoxColor },
        disabledIndeterminateBoxColor.takeOrElse { defaults.disabledIndeterminateBoxColor },
        checkedBorderColor.takeOrElse { defaults.checkedBorderColor },
        uncheckedBorderColor.takeOrElse { defaults.uncheckedBorderColor },
        disabledBorderColor.takeOrElse { defaults.disabledBorderColor },
        disabledUncheckedBorderColor.takeOrElse { defaults.disabledUncheckedBorderColor },
        disabledIndeterminateBorderColor.takeOrElse { defaults.disabledIndeterminateBorderColor }
    )
}

/**
 * This preview shows the label at START, unchecked, with a no-op handler, so taps in an
 * interactive preview leave the box unchanged.
 */
@Composable
@Preview("CheckboxWithText preview")
private fun CheckboxWithTextPreview() {
    MaterialTheme {
        CheckboxWithText(text = "CheckBox Sample", textPosition = TextPosition.START, checked = false, onCheckedChange = {})
    }
}
