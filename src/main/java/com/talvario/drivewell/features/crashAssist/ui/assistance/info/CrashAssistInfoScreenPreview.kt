package com.talvario.drivewell.features.crashAssist.ui.assistance.info

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.data.model.ScreenContent

// Sample content for previewing the screen; all actions are no-ops.
internal val crashAssistInfoScreenPreviewContent: @Composable () -> Unit = {
    CrashAssistInfoScreenContent(
        {},
        {},
        stringResource(R.string.crash_assist_title),
        listOf(
            ScreenContent.InfoItem(
                null,
                stringResource(R.string.crash_assist_what_we_collect_title),
                stringResource(R.string.crash_assist_what_we_collect_message),
            ),
            ScreenContent.InfoItem(
                null,
                stringResource(R.string.crash_assist_how_we_use_it_title),
                stringResource(R.string.crash_assist_how_we_use_it_subtitle),
            ),
            ScreenContent.InfoItem(
                null,
                stringResource(R.string.crash_assist_where_we_access_title),
                stringResource(R.string.crash_assist_where_we_access_message),
            ),
        ),
        listOf(
            stringResource(R.string.crash_assist_minimum_requirements_link),
        ),
        listOf(
            ScreenContent.ButtonType.Secondary,
        ),
        listOf(
            ScreenContent.ButtonAction.CrashRequirements,
        ),
        {},
    )
}
