package com.talvario.drivewell.features.crashAssist.ui.feedback

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talvario.drivewell.app.AppUtils2

// List item shown on the feedback screen.
internal object ComposableSingletonsCrashAssistFeedbackScreenKt {
    /**
     * Renders a layout by resource id with an empty Modifier, so no lazy-item sizing applies.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        AppUtils2.composeLayout(2131165942, Modifier)
    }
}
