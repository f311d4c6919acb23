/*
 * Shows a confirmation dialog built on Material 3 AlertDialog, with a confirm button, an optional
 * cancel button, a title and optional body text. Optional callbacks report when the dialog appears
 * and disappears, following the host lifecycle.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.talvario.drivewell.R

@Composable
fun ConfirmDialog(
    cancel: () -> Unit = {},
    confirm: () -> Unit,
    title: String,
    text: String? = null,
    confirmButtonTitle: String = stringResource(R.string.btn_ok),
    cancelButtonTitle: String = stringResource(R.string.btn_cancel),
    disableConfirmButton: Boolean = false,
    disableCancelButton: Boolean = false,
    hideCancelButton: Boolean = false,
    logPopupAppear: (() -> Unit)? = null,
    logPopupDisappear: (() -> Unit)? = null,
) {
    // Keyed on Unit, so recomposition does not rerun it: appear fires on every resume, and
    // disappear fires on pause or when the dialog leaves composition.
    LifecycleResumeEffect(Unit) {
        logPopupAppear?.invoke()
        onPauseOrDispose {
            logPopupDisappear?.invoke()
        }
    }

    // onDismissRequest does nothing, so outside taps and back presses keep the dialog open; the
    // caller must stop composing it from confirm or cancel.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                text = confirmButtonTitle,
                enabled = !disableConfirmButton,
                onClick = confirm,
            )
        },
        dismissButton = if (hideCancelButton) null else {
            {
                // When hideCancelButton is true, the dismissButton slot is null and no cancel
                // button is drawn.
                TextButton(
                    text = cancelButtonTitle,
                    enabled = !disableCancelButton,
                    onClick = cancel,
                )
            }
        },
        title = {
            DialogTitleSmall(text = title)
        },
        text = {
            if (text != null) {
                DialogDescriptionTextSmall(text = text)
            }
        },
    )
}

@PreviewLightDark
@Composable
private fun ConfirmDialogPreview() {
    MaterialTheme {
        ConfirmDialog(
            title = "Title",
            text = "Text",
            confirm = {},
        )
    }
}

@PreviewLightDark
@Composable
private fun ConfirmDialogLoadingPreview() {
    MaterialTheme {
        // Both buttons are disabled, which previews a busy state.
        ConfirmDialog(
            title = "Title",
            text = "Text",
            confirm = {},
            disableConfirmButton = true,
            disableCancelButton = true,
        )
    }
}
