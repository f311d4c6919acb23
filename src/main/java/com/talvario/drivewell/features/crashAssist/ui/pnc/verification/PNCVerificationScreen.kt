/*
 * Renders a phone-number verification screen where the user types a numeric PIN, can request a new
 * one from the footnote text, and submits it with a button. The stateful entry point collects the
 * view model's flows and passes plain values and wrapped callbacks to a stateless content
 * composable, which the two previews also drive with fixed data. Typed text goes out through
 * onInputChanged, and the view model's inputCode comes back in to overwrite the field's text.
 * Loading, error and screen appear/disappear logging are handed to ScreenScaffold.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel

import com.talvario.drivewell.R
import com.talvario.drivewell.common.ui.theme.BasicSingleLineTextField
import com.talvario.drivewell.common.ui.theme.ClickableText
import com.talvario.drivewell.common.ui.theme.PrimaryButton
import com.talvario.drivewell.common.ui.theme.ScreenScaffold
import com.talvario.drivewell.common.ui.theme.Text
import com.talvario.drivewell.common.util.toSp

/**
 * With the default argument, hiltViewModel() gives the instance scoped to the nearest
 * ViewModelStoreOwner, built by the app's Hilt graph, so the same model survives recomposition and
 * configuration changes.
 */
@Composable
fun PNCVerificationScreen(
    model: PNCVerificationViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects each flow only while the lifecycle is at least STARTED,
    // so these values stop updating while the screen is in the background.
    val inputCode by model.inputCode.collectAsStateWithLifecycle()
    val inputCodeMaxLength by model.inputCodeMaxLength.collectAsStateWithLifecycle()
    val enableEditPin by model.enableEditPin.collectAsStateWithLifecycle()
    val enableNumberSubmit by model.enableNumberSubmit.collectAsStateWithLifecycle()
    val loading by model.loading.collectAsStateWithLifecycle()
    val bodyText by model.bodyText.collectAsStateWithLifecycle()
    val errorMessage by model.errorMessage.collectAsStateWithLifecycle()
    // inputPlaceholder, footNoteText and buttonText are read as plain properties rather than
    // collected flows, so changes to them are picked up only when this function recomposes.
    PNCVerificationContent(
        inputCode = inputCode,
        inputCodeMaxLength = inputCodeMaxLength,
        enableEditPin = enableEditPin,
        enableNumberSubmit = enableNumberSubmit,
        loading = loading,
        bodyText = bodyText,
        errorMessage = errorMessage,
        inputPlaceholder = model.inputPlaceholder,
        footNoteText = model.footNoteText,
        buttonText = model.buttonText,
        logScreenAppear = { model.logScreenAppear() },
        logScreenDisappear = { model.logScreenDisappear() },
        onInputChanged = { model.onInputChanged(it) },
        verifyMobileNumber = { model.verifyMobileNumber() },
        resendVerificationPin = { model.resendVerificationPin() }
    )
}

/**
 * Takes only values and callbacks, with no view model, so previews can call it with stubs; the
 * only state it owns is the text field value, and callers use named arguments because the
 * parameter order differs from the call site.
 */
@Composable
internal fun PNCVerificationContent(
    loading: Boolean,
    errorMessage: String?,
    inputCode: String,
    inputCodeMaxLength: Int?,
    enableEditPin: Boolean,
    enableNumberSubmit: Boolean,
    bodyText: String,
    inputPlaceholder: String,
    footNoteText: String,
    buttonText: String,
    onInputChanged: (input: String) -> Unit,
    verifyMobileNumber: () -> Unit,
    resendVerificationPin: () -> Unit,
    logScreenAppear: () -> Unit,
    logScreenDisappear: () -> Unit
) {
    // The body text, PIN field, footnote and button are passed to ScreenScaffold as its content
    // lambda, in that order.
    ScreenScaffold(
        loading = loading,
        errorMessage = errorMessage,
        logScreenAppear = logScreenAppear,
        logScreenDisappear = logScreenDisappear
    ) {
        // The font size comes from a dimension resource converted with toSp, and the same grey,
        // centered style is reused for the footnote below.
        Text(
            text = bodyText,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.minHorizontalDp))
                .padding(top = dimensionResource(id = R.dimen.defaultGapDp)),
            color = colorResource(id = R.color.grey),
            style = TextStyle(
                fontSize = dimensionResource(id = R.dimen.regularbodytextSize).toSp(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        )
        // A TextFieldValue keeps the cursor and selection along with the text, and copy(text =
        // ...) in the effect below replaces only the text. The effect runs again whenever
        // inputCode changes, so if the view model emits a value other than what was typed, the
        // field shows the view model's value after that run.
        var verificationPin by remember { mutableStateOf(TextFieldValue("")) }
        // Keep the local field value in sync with the input code coming from the view model
        LaunchedEffect(inputCode) { verificationPin = verificationPin.copy(text = inputCode) }
        // onValueChange stores the new value locally before forwarding its text, so typing "12"
        // shows at once and sends "12" to the view model. maxLength may be null, and the Number
        // keyboard type only picks the on-screen keyboard without filtering pasted characters.
        BasicSingleLineTextField(
            value = verificationPin,
            onValueChange = {
                verificationPin = it
                onInputChanged(verificationPin.text)
            },
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.defaultGapDp)),
            maxLength = inputCodeMaxLength,
            enabled = enableEditPin,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            placeholder = { Text(text = inputPlaceholder) }
        )
        // The spread passes resendVerificationPin as the single click handler to ClickableText's
        // vararg, with underline as the clickable decoration.
        ClickableText(
            text = footNoteText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.minHorizontalDp))
                .padding(top = dimensionResource(id = R.dimen.defaultGapDp)),
            color = colorResource(id = R.color.grey),
            style = TextStyle(
                fontSize = dimensionResource(id = R.dimen.regularbodytextSize).toSp(),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            ),
            clickableTextDecoration = TextDecoration.Underline,
            onClicks = *arrayOf(resendVerificationPin)
        )
        // Pressing the button calls verifyMobileNumber only while enableNumberSubmit is true.
        PrimaryButton(
            text = buttonText,
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.defaultGapDp)),
            enabled = enableNumberSubmit,
            onClick = { verifyMobileNumber() }
        )
    }
}

/**
 * Shows the editable state: PIN length limited to 6, the field and button enabled, not loading,
 * and all texts empty.
 */
@Preview(showBackground = true)
@Composable
private fun PNCVerificationContentPreview() {
    MaterialTheme {
        PNCVerificationContent(
            inputCode = "",
            inputCodeMaxLength = 6,
            enableEditPin = true,
            enableNumberSubmit = true,
            loading = false,
            bodyText = "",
            errorMessage = "",
            inputPlaceholder = "",
            footNoteText = "",
            buttonText = "",
            logScreenAppear = {},
            logScreenDisappear = {},
            onInputChanged = {},
            verifyMobileNumber = {},
            resendVerificationPin = {},
        )
    }
}

/**
 * Shows the loading state with both the PIN field and the submit button disabled and the same
 * limit of 6.
 */
@Preview(showBackground = true)
@Composable
private fun PNCVerificationDisabledPreview() {
    MaterialTheme {
        PNCVerificationContent(
            inputCode = "",
            inputCodeMaxLength = 6,
            enableEditPin = false,
            enableNumberSubmit = false,
            loading = true,
            bodyText = "",
            errorMessage = "",
            inputPlaceholder = "",
            footNoteText = "",
            buttonText = "",
            logScreenAppear = {},
            logScreenDisappear = {},
            onInputChanged = {},
            verifyMobileNumber = {},
            resendVerificationPin = {},
        )
    }
}
