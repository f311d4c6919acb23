/*
 * Shows a dialog whose title, body and button text come from a Hilt-provided view model. The
 * public composable maps the view model's fields and callbacks onto a stateless content
 * composable. That composable passes them to the shared ConfirmDialog with its cancel button
 * hidden. The preview renders the same content with fixed string resources and no-op callbacks.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvario.drivewell.R
import com.talvario.drivewell.common.ui.theme.ConfirmDialog
import com.talvario.drivewell.types.AppAnalyticsScreenDw

@Composable
fun VerificationSuccessDialog(
    viewModel: PNCVerificationSuccessDialogViewModel = hiltViewModel()
) {
    // Appear and disappear are both logged under AppAnalyticsScreenDw.NEXT_STEP, and confirming
    // calls the view model's dismissDialog.
    VerificationSuccessDialogContent(
        titleText = viewModel.title,
        messageText = viewModel.body,
        confirmButtonTitle = viewModel.buttonText,
        dismissDialog = viewModel::dismissDialog,
        logPopupAppear = { viewModel.logPopupAppear(AppAnalyticsScreenDw.NEXT_STEP) },
        logPopupDisappear = { viewModel.logPopupDisappear(AppAnalyticsScreenDw.NEXT_STEP) },
    )
}

@Composable
private fun VerificationSuccessDialogContent(
    titleText: String,
    messageText: String,
    confirmButtonTitle: String,
    dismissDialog: () -> Unit,
    logPopupAppear: () -> Unit,
    logPopupDisappear: () -> Unit
) {
    // Because hideCancelButton is true, confirm is the only button shown, and it is wired to
    // dismissDialog.
    ConfirmDialog(
        confirm = dismissDialog,
        title = titleText,
        text = messageText,
        confirmButtonTitle = confirmButtonTitle,
        hideCancelButton = true,
        logPopupAppear = logPopupAppear,
        logPopupDisappear = logPopupDisappear,
    )
}

@Preview
@Composable
private fun VerificationSuccessDialogPreview() {
    MaterialTheme {
        Box(Modifier.fillMaxWidth()) {
            // The preview wraps the content in its own Dialog with an empty onDismissRequest, so
            // it needs no view model or navigation.
            Dialog(onDismissRequest = {}) {
                VerificationSuccessDialogContent(
                    titleText = stringResource(R.string.vin_verification_success_popup_title),
                    messageText = stringResource(R.string.vin_verification_success_popup_body),
                    confirmButtonTitle = stringResource(R.string.vin_verification_success_popup_button),
                    dismissDialog = {},
                    logPopupAppear = {},
                    logPopupDisappear = {}
                )
            }
        }
    }
}
