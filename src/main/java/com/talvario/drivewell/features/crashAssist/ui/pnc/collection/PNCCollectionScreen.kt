/*
 * Shows a screen that collects a phone number: PNCCollectionScreen reads StateFlows from a
 * Hilt-provided PNCCollectionViewModel and passes their values, plus view-model method references,
 * into the stateless PNCCollectionContent. The content puts a header, a digits-only phone field,
 * body text and a submit button inside ScreenScaffold, which also receives the loading flag, the
 * error message and the screen-logging callbacks. Typed text leaves through onInputNumberChange
 * and comes back as inputPhoneNumber, so the view model owns the number. Submission reaches
 * addMobileNumber from either the button or the keyboard's Send action, and both paths depend on
 * enableNumberSubmit.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.collection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.common.ui.theme.PrimaryButton
import com.talvario.drivewell.common.ui.theme.PhoneNumberTextField
import com.talvario.drivewell.common.ui.theme.ScreenScaffold
import com.talvario.drivewell.common.ui.theme.Text
import com.talvario.drivewell.common.util.toSp
import com.talvario.drivewell.util.stripNonDigits
import com.talvario.drivewell.widgets.input_phone_number.Country

/**
 * Sample country shared by both previews, with name and iso2 left null.
 */
internal val countryCodeForPreview = Country(
    name = null,
    iso2 = null,
    countryCode = 1,
)

/**
 * Holds no state of its own apart from the field's local TextFieldValue, so previews can drive it
 * with fixed values and the screen can drive it from the view model.
 */
@Composable
internal fun PNCCollectionContent(
    loading: Boolean,
    errorMessage: String?,
    inputPhoneNumber: String?,
    inputPhoneNumberMaxLength: Int,
    country: Country?,
    enableEditNumber: Boolean,
    enableNumberSubmit: Boolean,
    headerText: String,
    bodyText: String,
    inputPlaceholder: String,
    submitButtonText: String,
    onInputNumberChange: (String) -> Unit,
    logScreenAppear: () -> Unit,
    logScreenDisappear: () -> Unit,
    addMobileNumber: () -> Unit,
) {
    // Read here so the keyboard's onSend handler can clear focus from the field once a number is
    // submitted.
    val focusManager = LocalFocusManager.current

    ScreenScaffold(
        loading = loading,
        errorMessage = errorMessage,
        logScreenAppear = logScreenAppear,
        logScreenDisappear = logScreenDisappear,
    ) {
        Text(
            text = headerText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.client_info_gap))
                .padding(top = dimensionResource(R.dimen.client_info_double_gap)),
            color = colorResource(id = R.color.secondaryHighEmphasisTextColor),
            style = TextStyle(
                fontSize = dimensionResource(id = R.dimen.header_title).toSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )

        // Keeps the cursor and selection as well as the text, which a plain String parameter
        // cannot carry. It starts empty and is filled by the effect below after the first
        // composition.
        var mobileNumberState by remember {
            mutableStateOf(
                TextFieldValue(
                    text = ""
                )
            )
        }

        // Keep the field's text in sync with the number held by the caller
        LaunchedEffect(inputPhoneNumber) {
            // Copying replaces only the text and keeps the current selection. A null number
            // becomes an empty field. The effect runs again only when inputPhoneNumber changes, so
            // echoing back the string the field already shows does nothing here.
            mobileNumberState = mobileNumberState.copy(
                text = inputPhoneNumber ?: ""
            )
        }

        // The local state is updated first, so the cursor moves at once without waiting for the
        // view model to echo the text back through inputPhoneNumber. The text is then reported
        // upward. The digit filter and maxLength are passed to PhoneNumberTextField to apply.
        PhoneNumberTextField(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.client_info_double_gap)),
            value = mobileNumberState,
            onValueChange = {
                mobileNumberState = it
                onInputNumberChange(it.text)
            },
            country = country,
            maxLength = inputPhoneNumberMaxLength,
            inputFilter = { it.stripNonDigits() },
            enabled = enableEditNumber,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = if (enableNumberSubmit) {
                    // The Send key is offered only while submission is allowed, the same flag that
                    // enables the button, so the keyboard cannot submit a number the button would
                    // reject.
                    ImeAction.Send
                } else {
                    // With no IME action, the onSend handler below is not triggered from the
                    // keyboard.
                    ImeAction.None
                },
            ),
            keyboardActions = KeyboardActions(
                onSend = {
                    addMobileNumber()
                    focusManager.clearFocus()
                },
            ),
            placeholder = {
                Text(text = inputPlaceholder)
            }
        )

        // Explanatory text under the field, styled at the standard text size and in a
        // lower-emphasis colour than the header.
        Text(
            text = bodyText,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.client_info_gap))
                .padding(top = dimensionResource(R.dimen.client_info_double_gap)),
            color = colorResource(id = R.color.secondaryMediumEmphasisTextColor),
            style = TextStyle(
                fontSize = dimensionResource(id = R.dimen.standard_text).toSp(),
                textAlign = TextAlign.Center
            )
        )

        // Separates the body text from the submit button.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.driving_posture_etc_gap)))

        // The second submit path. It calls the same addMobileNumber as onSend but leaves focus
        // unchanged.
        PrimaryButton(
            text = submitButtonText,
            enabled = enableNumberSubmit,
            onClick = { addMobileNumber() },
        )
    }
}


/**
 * Enabled state with a 10-digit sample number, within the max length of 12.
 */
@Preview(
    name = "PNCCollectionContentPreview",
    showBackground = true,
    widthDp = 400,
    heightDp = 1000,
    showSystemUi = true
)
@Composable
private fun PNCCollectionContentPreview() {
    MaterialTheme {
        PNCCollectionContent(
            loading = false,
            errorMessage = null,
            inputPhoneNumber = "9990001234",
            inputPhoneNumberMaxLength = 12,
            country = countryCodeForPreview,
            enableEditNumber = true,
            enableNumberSubmit = true,
            headerText = "Add Phone Number",
            bodyText = "You'll need to enter a phone number\n" +
                    "to safely clear a minor crash",
            inputPlaceholder = "(201) 555-0123",
            submitButtonText = "Add phone number",
            onInputNumberChange = { },
            logScreenAppear = { },
            logScreenDisappear = { },
            addMobileNumber = { },
        )
    }
}

/**
 * Both edit and submit are disabled, so the field is read-only, the button is greyed out and the
 * keyboard shows no Send action.
 */
@Preview(
    name = "PNCCollectionDisabledPreview",
    showBackground = true,
    widthDp = 400,
    heightDp = 1000,
    showSystemUi = true
)
@Composable
private fun PNCCollectionDisabledPreview() {
    MaterialTheme {
        PNCCollectionContent(
            loading = false,
            errorMessage = null,
            inputPhoneNumber = "9990001234",
            inputPhoneNumberMaxLength = 12,
            country = countryCodeForPreview,
            enableEditNumber = false,
            enableNumberSubmit = false,
            headerText = "Add Phone Number",
            bodyText = "You'll need to enter a phone number\n" +
                    "to safely clear a minor crash",
            inputPlaceholder = "(201) 555-0123",
            submitButtonText = "Add phone number",
            onInputNumberChange = { },
            logScreenAppear = { },
            logScreenDisappear = { },
            addMobileNumber = { },
        )
    }
}


/**
 * Entry point that connects PNCCollectionContent to the view model. hiltViewModel supplies the
 * default instance scoped to the current navigation destination.
 */
@Composable
fun PNCCollectionScreen(
    viewModel: PNCCollectionViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val inputPhoneNumber by viewModel.inputPhoneNumber.collectAsStateWithLifecycle()
    val inputPhoneNumberMaxLength by viewModel.inputPhoneNumberMaxLength.collectAsStateWithLifecycle()
    val country by viewModel.country.collectAsStateWithLifecycle()
    val enableEditNumber by viewModel.enableEditNumber.collectAsStateWithLifecycle()
    val enableNumberSubmit by viewModel.enableNumberSubmit.collectAsStateWithLifecycle()
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    val errorMessage by viewModel.errorMessage.collectAsStateWithLifecycle()
    val buttonText by viewModel.buttonText.collectAsStateWithLifecycle()

    // headerText, bodyText and inputPlaceholder are plain properties rather than flows, so they
    // are read only when this function recomposes. The button label, by contrast, is observed as a
    // flow.
    PNCCollectionContent(
        loading = loading,
        errorMessage = errorMessage,
        inputPhoneNumber = inputPhoneNumber,
        inputPhoneNumberMaxLength = inputPhoneNumberMaxLength,
        country = country,
        enableEditNumber = enableEditNumber,
        enableNumberSubmit = enableNumberSubmit,
        headerText = viewModel.headerText,
        bodyText = viewModel.bodyText,
        inputPlaceholder = viewModel.inputPlaceholder,
        submitButtonText = buttonText,
        onInputNumberChange = viewModel::onInputNumberChange,
        logScreenAppear = viewModel::logScreenAppear,
        logScreenDisappear = viewModel::logScreenDisappear,
        addMobileNumber = viewModel::addMobileNumber,
    )
}
