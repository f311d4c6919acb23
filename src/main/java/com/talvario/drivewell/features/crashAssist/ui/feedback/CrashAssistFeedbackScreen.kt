/*
 * Renders a crash-assist feedback form with a heading, a subheading, one checkbox per reason, an
 * optional free-text field and a submit button. The public screen collects each view-model flow as
 * lifecycle-aware state. It then passes those values, plus method references back into the view
 * model, to a stateless content composable, so checkbox state always comes from the view model's
 * items. The free text is kept in local saveable state and is also forwarded to the view model on
 * every edit. On submit, the content gathers the checked reasons' texts and the typed text and
 * hands them back through the submit callback.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.talvario.drivewell.R
import com.talvario.drivewell.common.ui.theme.CheckboxWithText
import com.talvario.drivewell.common.ui.theme.PrimaryButton
import com.talvario.drivewell.common.ui.theme.ScreenScaffold
import com.talvario.drivewell.common.ui.theme.TextField
import com.talvario.drivewell.common.ui.theme.TitleText
import com.talvario.drivewell.common.util.toSp
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistFeedbackItem

@Composable
fun CrashAssistFeedbackScreen(
    viewModel: CrashAssistFeedbackViewModel =
        hiltViewModel<CrashAssistFeedbackViewModel>()
) {
    // Each of these reads recomposes the screen when its flow emits, and collection pauses while
    // the lifecycle is below its active state, so no updates are gathered in the background.
    val items by viewModel.items.collectAsStateWithLifecycle()
    val enableSubmitButton by viewModel.enableSubmitButton.collectAsStateWithLifecycle()
    val submitButtonText by viewModel.submitButtonText.collectAsStateWithLifecycle()
    val heading by viewModel.heading.collectAsStateWithLifecycle()
    val subHeading by viewModel.subHeading.collectAsStateWithLifecycle()
    val placeholder by viewModel.placeholder.collectAsStateWithLifecycle()
    val showOtherSpecificationInput by viewModel.showOtherSpecificationInput.collectAsStateWithLifecycle()
    CrashAssistFeedbackScreenContent(
        items = items,
        submitButtonText = submitButtonText,
        enableSubmitButton = enableSubmitButton,
        showOtherSpecificationInput = showOtherSpecificationInput,
        onCheckedChange = viewModel::onCheckedChange,
        onOtherOptionInputTextChanged = viewModel::onOtherOptionInputTextChanged,
        onSubmitClicked = viewModel::onSubmitClicked,
        heading = heading,
        subHeading = subHeading,
        placeholder = placeholder,
        logScreenAppear = viewModel::logScreenAppear,
        logScreenDisappear = viewModel::logScreenDisappear,
    )
}

@Composable
private fun CrashAssistFeedbackScreenContent(
    items: List<CrashAssistFeedbackItem>,
    submitButtonText: String,
    enableSubmitButton: Boolean,
    showOtherSpecificationInput: Boolean,
    onOtherOptionInputTextChanged: (String) -> Unit,
    onCheckedChange: (Boolean, Int) -> Unit,
    onSubmitClicked: (List<String>, String?) -> Unit,
    heading: String,
    subHeading: String,
    placeholder: String,
    logScreenAppear: () -> Unit,
    logScreenDisappear: () -> Unit,
) {
    // Destructuring the MutableState yields the current text and its setter. rememberSaveable
    // keeps the typed text across configuration changes, and it starts empty, which submit turns
    // into null.
    val (customTextFeedback, onOtherSpecificationTextChanged) = rememberSaveable { mutableStateOf("") }
    // The appear and disappear logging is tied to the scaffold's resume and pause callbacks, not to
    // recomposition.
    ScreenScaffold(
        logScreenAppear = logScreenAppear,
        logScreenDisappear = logScreenDisappear,
    ) {
        // weight(1f) gives the scrolling list the height left over after the button and bottom
        // spacer are measured, so the button stays on screen however long the list is.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = dimensionResource(R.dimen.standard_padding),
                    vertical = dimensionResource(R.dimen.double_padding)
                ),
        ) {
            item {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.double_padding)))
            }
            item {
                TitleText(
                    text = heading,
                    textAlign = TextAlign.Start,
                )
            }
            item {
                Text(
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.double_padding)
                    ),
                    text = subHeading,
                    style = TextStyle(
                        fontWeight = FontWeight.Medium,
                        fontSize = dimensionResource(R.dimen.font_size_mid).toSp()
                    ),
                )
            }
            // Rows are keyed by position, so duplicate reason texts, as in the preview, never
            // clash. The same index is what the view model receives to identify which item was
            // toggled.
            itemsIndexed(items, key = { index, _ -> index }) { index, reason ->
                CheckboxWithText(
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.double_padding)),
                    text = reason.text,
                    checked = reason.checked,
                    onCheckedChange = { newChecked -> onCheckedChange(newChecked, index) }
                )
            }
            item {
                // The list item is always emitted and is only empty when hidden. Text typed before
                // the field is hidden stays in customTextFeedback and is still sent on submit.
                if(showOtherSpecificationInput) {
                    // Each edit first updates the local state so the field shows the new text,
                    // then notifies the view model with the same string.
                    TextField(
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = {
                            Text(
                                text = placeholder,
                            )
                        },
                        value = customTextFeedback,
                        onValueChange = {
                            onOtherSpecificationTextChanged(it)
                            onOtherOptionInputTextChanged(it)
                        },
                        maxLines = LocalContext.current.resources.getInteger(R.integer.slide_number_max_chars),
                    )
                }
            }
        }
        // Whether the button is enabled is decided by the view model, not here. For example, with
        // items A unchecked, B checked and C checked, and nothing typed, the click sends
        // listOf("B", "C") and null.
        PrimaryButton(
            text = submitButtonText,
            enabled = enableSubmitButton,
            onClick = {
                onSubmitClicked(
                    items.filter { it.checked }.map { it.text },
                    customTextFeedback.ifEmpty { null })
            })
        // Adds bottom space below the button, matching the list's double padding.
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.double_padding))
        )
    }
}

@Preview
@Composable
private fun CrashAssistFeedbackScreenPreview() {
    // A typed no-op is declared so the submit lambda's parameter types are explicit when passed
    // positionally below.
    val onSubmitClicked: (List<String>, String?) -> Unit = { _, _ -> }
    MaterialTheme {
        // The sample has ten items with repeated texts, a disabled submit button and the free-text
        // field shown, so the placeholder from resources is visible. All callbacks do nothing.
        CrashAssistFeedbackScreenContent(
            listOf(
                CrashAssistFeedbackItem("Item1", false),
                CrashAssistFeedbackItem("Item2", true),
                CrashAssistFeedbackItem("Item3", false),
                CrashAssistFeedbackItem("Item4", true),
                CrashAssistFeedbackItem("Item5", false),
                CrashAssistFeedbackItem("Item1", true),
                CrashAssistFeedbackItem("Item2", false),
                CrashAssistFeedbackItem("Item3", true),
                CrashAssistFeedbackItem("Item4", false),
                CrashAssistFeedbackItem("Item5", true),
            ),
            "Submit",
            enableSubmitButton = false,
            true,
            onOtherOptionInputTextChanged = {},
            { _, _ -> },
            onSubmitClicked,
            heading = stringResource(R.string.crash_assist_feedback_heading),
            subHeading = stringResource(R.string.crash_assist_feedback_sub_heading),
            placeholder = stringResource(R.string.ca_map_feedback_tfhint_other),
            logScreenAppear = {},
            logScreenDisappear = {},
        )
    }
}
