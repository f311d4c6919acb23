/*
 * Holds a composable lambda that renders CrashAssistTipItemView with no icon and a fixed title and
 * subtitle.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tips

import androidx.compose.runtime.Composable

internal object CrashAssistTipItemViewComposables {

    val lambda1: @Composable () -> Unit = {
        CrashAssistTipItemView(
            iconResId = null,
            title = "Title",
            subTitle = "Sub Title"
        )
    }
}
