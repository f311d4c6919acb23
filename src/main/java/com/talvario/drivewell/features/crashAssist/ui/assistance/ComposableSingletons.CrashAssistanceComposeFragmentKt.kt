package com.talvario.drivewell.features.crashAssist.ui.assistance

import androidx.compose.animation.f_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b
import androidx.navigation.l_2

object `ComposableSingletons$CrashAssistanceComposeFragmentKt` {
    /**
     * Both the animation scope and the navigation entry are ignored, and the screen is given null
     * as its first argument.
     */
    internal var lambda_1: (f_2, l_2, Composer, Int) -> Unit =
        b({ _: f_2, _: l_2, composer: Composer, _: Int ->
            CrashAssistanceScreenKt.CrashAssistanceScreen(null, composer, 0, 1)
        }, false, 50222619)
}
