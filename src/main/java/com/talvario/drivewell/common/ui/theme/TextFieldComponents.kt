/*
 * Text field composables for the app. The general TextField and BasicSingleLineTextField wrap
 * material3 TextField with the indicator lines made transparent. BasicSingleLineTextField also
 * rejects edits longer than maxLength. PhoneNumberTextField places the country's calling code as a
 * prefix and filters each edit before it checks the length. It then shows the digits through
 * PhoneNumberVisualTransformation, which formats them with libphonenumber's as-you-type formatter
 * and maps cursor offsets between the typed digits and the formatted text.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.talvario.drivewell.widgets.input_phone_number.Country

/** The app's text field: material3 TextField with the indicator lines hidden. */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    colors: TextFieldColors = TextFieldDefaults.colors(
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
    ),
) {
    // The transparent indicators come only from the default colors, so a caller that passes its
    // own colors also sets the indicator colours.
    androidx.compose.material3.TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = prefix,
        maxLines = maxLines,
        keyboardOptions = keyboardOptions,
        colors = colors,
    )
}

/**
 * A one-line field; input longer than maxLength (when given) is not taken.
 */
@Composable
fun BasicSingleLineTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int? = null,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    prefix: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: (@Composable () -> Unit)? = null,
) {
    androidx.compose.material3.TextField(
        value = value,
        onValueChange = { newValue ->
            if (maxLength == null || newValue.text.length <= maxLength) {
                // An edit over the limit is dropped whole, not trimmed. With maxLength 4, pasting
                // "12345" into an empty field leaves it empty.
                onValueChange(newValue)
            }
        },
        modifier = modifier,
        enabled = enabled,
        singleLine = true,
        placeholder = placeholder,
        prefix = prefix,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}

/**
 * A phone number field: the country's calling code stands before the number, the input passes
 * inputFilter (then maxLength) and is shown formatted as a number of that country.
 */
@Composable
fun PhoneNumberTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    country: Country?,
    modifier: Modifier = Modifier,
    maxLength: Int? = null,
    inputFilter: (String) -> String = { it },
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    placeholder: (@Composable () -> Unit)? = null,
) {
    // The formatter is rebuilt only when the region changes. A null country gives null here, which
    // becomes the unknown region "ZZ".
    val transformation = remember(country?.iso2) { PhoneNumberVisualTransformation(country?.iso2) }
    // maxLength is checked in the handler above on the filtered text, so null is passed down to
    // keep the inner check from judging the unfiltered text.
    BasicSingleLineTextField(
        value = value,
        onValueChange = { newValue ->
            val filtered = inputFilter(newValue.text)
            if (maxLength == null || filtered.length <= maxLength) {
                // Only the text is replaced, and the selection from newValue is kept.
                onValueChange(newValue.copy(text = filtered))
            }
        },
        modifier = modifier,
        maxLength = null,
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        prefix = country?.let { { Text(text = "+" + it.countryCode + " ") } },
        visualTransformation = transformation,
        placeholder = placeholder,
    )
}

/** Shows the typed digits as the country formats a number while it is typed. */
private class PhoneNumberVisualTransformation(regionCode: String?) : VisualTransformation {
    /**
     * Without a region the code falls back to "ZZ", libphonenumber's unknown region.
     */
    private val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(regionCode?.uppercase() ?: "ZZ")

    override fun filter(text: AnnotatedString): TransformedText {
        // The formatter keeps state across inputDigit calls, and filter runs on every change, so
        // it is reset and fed the whole text again each time.
        formatter.clear()
        var formatted = ""
        // Each call returns the formatting so far, so only the result after the last character is
        // kept.
        text.text.forEach { formatted = formatter.inputDigit(it) }
        // The formatted text is used only when every typed character is a digit and the formatter
        // kept all of them. Otherwise the raw text is shown, with offsets passed through
        // unchanged.
        val shown = if (formatted.count { it.isDigit() } == text.text.count { it.isDigit() } && text.text.all { it.isDigit() }) formatted else text.text
        return TransformedText(AnnotatedString(shown), object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // The identity check matches only the raw-text fallback, because shown is then the
                // same object as text.text.
                if (shown === text.text) return offset
                // Since every original character is a digit, an original offset equals a digit
                // count. For "1234" shown as "12 34", offset 2 stops at index 2, before the space,
                // and offset 4 runs past the end and gets shown.length, which is 5.
                var digits = 0
                shown.forEachIndexed { index, c ->
                    if (digits == offset) return index
                    if (c.isDigit()) digits++
                }
                return shown.length
            }

            override fun transformedToOriginal(offset: Int): Int {
                if (shown === text.text) return offset
                // Counts the digits before the transformed offset. In "12 34", offset 3 covers "12
                // " and maps back to 2.
                return shown.take(offset).count { it.isDigit() }
            }
        })
    }
}
