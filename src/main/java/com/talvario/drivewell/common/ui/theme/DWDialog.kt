/*
 * Shows a modal dialog as a rounded card holding one centred column: an optional header image, a
 * title, an optional subtitle, a positive button and an optional negative button. Each optional
 * part is drawn only when its argument is non-null, so callers choose the layout by which
 * parameters they pass. Two optional callbacks are tied to the host lifecycle, so the caller can
 * record when the dialog becomes visible and when it goes away.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.LifecycleResumeEffect

import com.talvario.drivewell.R

@Composable
fun DWDialog(
    headerImage: Painter? = null,
    titleText: String,
    subTitleText: String? = null,
    positiveButtonText: String,
    positiveButtonAction: () -> Unit,
    negativeButtonText: String? = null,
    negativeButtonAction: (() -> Unit)? = null,
    logScreenAppear: (() -> Unit)? = null,
    logScreenDisappear: (() -> Unit)? = null
) {
    // The Unit key keeps one effect for as long as the dialog is composed. logScreenAppear runs on
    // each resume, so it fires again when the host returns to the foreground. logScreenDisappear
    // runs on each pause and when the dialog leaves composition.
    LifecycleResumeEffect(Unit) {
        logScreenAppear?.invoke()
        onPauseOrDispose {
            logScreenDisappear?.invoke()
        }
    }
    // The empty onDismissRequest means a back press or a tap outside does not close the dialog. It
    // goes away only when the caller stops composing it.
    Dialog(
        onDismissRequest = { }
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = 2131100701)),
            shape = RoundedCornerShape(dimensionResource(id = 2131165292)),
            colors = CardDefaults.cardColors(containerColor = colorResource(id = 2131099768))
        ) {
            Column(
                modifier = Modifier.padding(all = dimensionResource(id = 2131165942)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (headerImage != null) {
                    // The title text doubles as the image's accessibility description, so the
                    // header image needs no separate label.
                    Image(
                        painter = headerImage,
                        contentDescription = titleText,
                        modifier = Modifier.padding(top = dimensionResource(id = 2131165946))
                    )
                }
                DialogTitleBig(
                    modifier = Modifier.padding(vertical = dimensionResource(id = 2131165351)),
                    text = titleText,
                    textAlign = TextAlign.Center
                )
                if (subTitleText != null) {
                    DialogDescriptionTextSmall(
                        modifier = Modifier.padding(bottom = dimensionResource(id = 2131165351)),
                        text = subTitleText,
                        color = colorResource(id = 2131100632),
                        textAlign = TextAlign.Center
                    )
                }
                PrimaryButton(
                    text = positiveButtonText,
                    modifier = Modifier.padding(top = dimensionResource(id = 2131165351)),
                    0.dp,
                    onClick = positiveButtonAction
                )
                // The negative button appears only when its text is given. If negativeButtonAction
                // is null, the button still shows, but a click does nothing.
                if (negativeButtonText != null) {
                    BorderLessButton(
                        modifier = Modifier.padding(top = dimensionResource(id = 2131165351)),
                        text = negativeButtonText,
                        0.dp,
                        onClick = {
                            if (negativeButtonAction != null) {
                                negativeButtonAction()
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * This preview passes only the required arguments plus a subtitle, so it shows the layout without
 * a header image or a negative button.
 */
@Preview
@Composable
private fun DWDialogPreview() {
    MaterialTheme {
        DWDialog(
            titleText = stringResource(id = R.string.back_online_dialog_title),
            subTitleText = stringResource(id = R.string.back_online_dialog_message),
            positiveButtonText = stringResource(id = R.string.okay_cta),
            positiveButtonAction = {}
        )
    }
}
