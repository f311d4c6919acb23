/*
 * Renders the PNC info dialog in three layers: a stateless composable that forwards texts and
 * callbacks to DWDialog with a fixed image, a public overload that feeds it from a Hilt-provided
 * view model, and a preview that shows placeholder content under MaterialTheme.
 */
@file:JvmName("PNCInfoDialogKt")

package com.talvario.drivewell.features.crashAssist.ui.pnc.info

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.talvario.drivewell.common.ui.theme.DWDialog

// PNC info dialog UI, its view-model bound entry point and preview
@Composable
internal fun PNCInfoDialog(
    title: String,
    body: String,
    continueButtonText: String,
    skipButtonText: String,
    startMobileCollectionFLow: () -> Unit,
    dismiss: () -> Unit,
    logScreenAppear: () -> Unit,
    logScreenDisappear: () -> Unit
) {
    // Arguments are positional and each button text is followed by a callback, so reordering them
    // changes what the dialog receives.
    DWDialog(
        painterResource(2131231352),
        title,
        body,
        continueButtonText,
        startMobileCollectionFLow,
        skipButtonText,
        dismiss,
        logScreenAppear,
        logScreenDisappear
    )
}

@Composable
fun PNCInfoDialog(
    viewModel: PNCInfoDialogViewModel = hiltViewModel()
) {
    // Method references bind the callbacks to this view model instance.
    PNCInfoDialog(
        viewModel.title,
        viewModel.body,
        viewModel.continueButtonText,
        viewModel.skipButtonText,
        viewModel::startMobileCollectionFLow,
        viewModel::dismiss,
        viewModel::logScreenAppear,
        viewModel::logScreenDisappear
    )
}

@Composable
private fun PNCInfoDialogPreview() {
    MaterialTheme(content = ComposableSingletonsPNCInfoDialogKt.lambda_1)
}
