/*
 * Shows the crash assist feedback dialog. The public composable reads the title, text and button
 * label from a Hilt-provided view model as lifecycle-aware state. It passes them, with callbacks,
 * to a private stateless overload that draws the shared confirm dialog. The appear and disappear
 * analytics events both use the NEXT_STEP screen. The preview calls the stateless overload with
 * fixed strings, so it needs no view model.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback.dialog

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.talvario.drivewell.common.ui.theme.ConfirmDialog
import com.talvario.drivewell.types.AppAnalyticsScreenDw

/**
 * This stateless overload takes only plain values and lambdas, so the preview can render it
 * without a view model.
 */
@Composable
private fun CrashAssistFeedbackDialog(
    title: String,
    text: String,
    confirmButtonTitle: String,
    onConfirmClick: () -> Unit,
    logPopupAppear: () -> Unit,
    logPopupDisappear: () -> Unit
) {
    // A success dialog: only the confirm button; the dialog's appear and disappear hooks carry the
    // analytics calls.
    ConfirmDialog(
        title = title,
        text = text,
        hideCancelButton = true,
        confirmButtonTitle = confirmButtonTitle,
        confirm = onConfirmClick,
        logPopupAppear = logPopupAppear,
        logPopupDisappear = logPopupDisappear
    )
}

@Composable
fun CrashAssistFeedbackDialog(
    viewModel: CrashAssistFeedbackDialogViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new value recomposes the dialog.
    val title by viewModel.title.collectAsStateWithLifecycle()
    val text by viewModel.text.collectAsStateWithLifecycle()
    val confirmButtonTitle by viewModel.confirmButtonTitle.collectAsStateWithLifecycle()
    // The analytics lambdas fix the screen argument, because the stateless overload's hooks take
    // no parameters.
    CrashAssistFeedbackDialog(
        title = title,
        text = text,
        confirmButtonTitle = confirmButtonTitle,
        onConfirmClick = viewModel::onConfirmClick,
        logPopupAppear = { viewModel.logPopupAppear(AppAnalyticsScreenDw.NEXT_STEP) },
        logPopupDisappear = { viewModel.logPopupDisappear(AppAnalyticsScreenDw.NEXT_STEP) }
    )
}

@Preview
@Composable
private fun CrashAssistFeedbackDialogPreview() {
    MaterialTheme {
        CrashAssistFeedbackDialog(
            title = "Title",
            text = "Text",
            confirmButtonTitle = "Done",
            onConfirmClick = { },
            logPopupAppear = { },
            logPopupDisappear = { }
        )
    }
}
