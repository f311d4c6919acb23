/*
 * Holds a composable lambda that renders CrashAssistTipsScreenContent with fixed sample data. It
 * passes two tip items without icons and one primary Dismiss button whose title comes from a
 * string resource. The logging and done callbacks do nothing.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tips

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.data.model.ScreenContent

internal object CrashAssistTipsScreenComposables {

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
            title = "Main Title",
            items = preview_tipsList.filterNotNull(),
            logScreenAppear = { },
            logScreenDisappear = { },
            buttonTitles = preview_primaryButtonTitleList.filterNotNull(),
            buttonStyles = preview_buttonTypes.filterNotNull(),
            buttonActions = preview_buttonActions.filterNotNull(),
            onClickDone = { }
        )
    }
}
