package com.talvario.drivewell.features.crashAssist.ui.feedback

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

// List item shown on the feedback screen.
internal object ComposableSingletonsCrashAssistFeedbackScreenKt {
    /**
     * A spacer as tall as the dimension resource, on an empty Modifier, so no lazy-item sizing
     * applies.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(2131165942)))
    }
}
