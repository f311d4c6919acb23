/*
 * Switches between a progress indicator and a confirm dialog depending on a single loading flag.
 * While loading is true only the spinner is composed, so the buttons, the callbacks and the log
 * hooks are handed nowhere. Once loading turns false, every parameter is forwarded to
 * ConfirmDialog. Because the whole body is a when expression on a Boolean, exactly one of the two
 * branches is composed on each recomposition. The button titles default to string resources, which
 * are resolved during composition.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.talvario.drivewell.R

/**
 * Blocking loading dialog that shifts between its loading progress indicator and the confirm dialog based on loading state.
 */
@Composable
fun LoadingDialog(
    loading: Boolean,
    cancel: () -> Unit,
    confirm: () -> Unit,
    title: String,
    text: String? = null,
    confirmButtonTitle: String = stringResource(id = R.string.dialog_yes),
    cancelButtonTitle: String = stringResource(id = R.string.cancel),
    hideCancelButton: Boolean = false,
    logPopupAppear: (() -> Unit)? = null,
    logPopupDisappear: (() -> Unit)? = null
) =
    when (loading) {
        // wrapContentSize keeps the spinner at its natural size instead of stretching it to the
        // space the parent offers, and it is drawn in place within the caller's layout.
        true -> CircularProgressIndicator(
            modifier = Modifier.wrapContentSize(),
            color = colorResource(id = R.color.loading_indicator),
            trackColor = colorResource(id = 2131100631),
        )
        // Here loading is always false, so both buttons are passed as enabled.
        false -> ConfirmDialog(
            cancel = cancel,
            confirm = confirm,
            title = title,
            text = text,
            confirmButtonTitle = confirmButtonTitle,
            cancelButtonTitle = cancelButtonTitle,
            disableCancelButton = loading,
            disableConfirmButton = loading,
            hideCancelButton = hideCancelButton,
            logPopupAppear = logPopupAppear,
            logPopupDisappear = logPopupDisappear
        )
    }

/**
 * Display confirm dialog in enabled state.
 */
@Composable
@Preview
private fun LoadingDialogPreview() {
    MaterialTheme {
        // Loading is false, so this preview renders the dialog with both buttons enabled and the
        // default button titles.
        LoadingDialog(
            loading = false,
            cancel = {},
            confirm = {},
            title = "Title",
            text = "This dialog prompt is just an example of what the message should look like. Hopefully " +
                    "this text describes clearly to the user why the confirm button is disabled, and what can be done next",
        )
    }
}

/**
 * Show loading circle in locked state.
 */
@Composable
@Preview
private fun LoadingDisabledDialogPreview() {
    MaterialTheme {
        // Same arguments as the other preview but with loading true, so only the progress
        // indicator is rendered and the title and text are not shown.
        LoadingDialog(
            loading = true,
            cancel = {},
            confirm = {},
            title = "Title",
            text = "This dialog prompt is just an example of what the message should look like. Hopefully " +
                    "this text describes clearly to the user why the confirm button is disabled, and what can be done next",
        )
    }
}
