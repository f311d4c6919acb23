package com.talvario.drivewell.features.crashAssist.ui.assistance.tips

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.data.model.ScreenContent

internal object CrashAssistTipsScreenComposables {

    /**
     * Preview sample: two tips with a null first field. The three button lists each hold one
     * entry, together describing a single primary button titled from R.string.Header whose action
     * is Dismiss. All click handlers do nothing.
     */
    val lambda1: @Composable () -> Unit = {
        val preview_tipsList: List<ScreenContent.InfoItem?> = listOf(
            ScreenContent.InfoItem(null, "Title 1", "Sub Title 1"),
            ScreenContent.InfoItem(null, "Title 2", "Sub Title 2")
        )
        val preview_primaryButtonTitleList: List<String?> = listOf(
            stringResource(id = R.string.Header)
        )
        val preview_buttonTypes: List<ScreenContent.ButtonType?> = listOf(ScreenContent.ButtonType.Primary)
        val preview_buttonActions: List<ScreenContent.ButtonAction?> = listOf(ScreenContent.ButtonAction.Dismiss)
        CrashAssistTipsScreenContent(
            headerTitle = "Main Title",
            tipsList = preview_tipsList,
            onTechnicalSupportClick = { },
            onContactNowClick = { },
            buttonTitles = preview_primaryButtonTitleList,
            buttonTypes = preview_buttonTypes,
            buttonActions = preview_buttonActions,
            onPrimaryButtonClick = { }
        )
    }
}
