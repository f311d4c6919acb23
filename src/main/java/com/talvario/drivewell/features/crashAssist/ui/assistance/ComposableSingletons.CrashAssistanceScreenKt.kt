package com.talvario.drivewell.features.crashAssist.ui.assistance

import androidx.compose.foundation.layout.P_2
import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.b
import androidx.compose.ui.Modifier
import com.bumptech.glide.d_2
import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.common.navigation.Route
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.D_2

object `ComposableSingletons$CrashAssistanceScreenKt` {
    /**
     * This spacer item takes its height from D_2.h on the same dimension that lambda_2 passes to
     * heightSpacer, so changing one leaves the other unchanged.
     */
    internal var lambda_1: (c_2, Composer, Int) -> Unit = b(item@{ _: c_2, composer: Composer, changed: Int ->
        // Skip recomposition when the inputs are unchanged
        if ((changed and 0x51) == 16) {
            val skippingComposer = composer as ComposerImpl
            if (skippingComposer.A()) {
                skippingComposer.P()
                return@item
            }
        }
        androidx.compose.foundation.layout.c_2.d(P_2.b(P_2.a, D_2.h(2131165942, composer)), composer)
    }, false, 1162688229)

    internal var lambda_2: (c_2, Composer, Int) -> Unit = b(item@{ _: c_2, composer: Composer, changed: Int ->
        // Skip recomposition when the inputs are unchanged
        if ((changed and 0x51) == 16) {
            val skippingComposer = composer as ComposerImpl
            if (skippingComposer.A()) {
                skippingComposer.P()
                return@item
            }
        }
        AppUtils2.heightSpacer(2131165942, composer, Modifier.Companion, composer)
    }, false, -1355974834)

    internal var lambda_3: (Composer, Int) -> Unit = b(preview@{ composer: Composer, changed: Int ->
        // Skip recomposition when the inputs are unchanged
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as ComposerImpl
            if (skippingComposer.A()) {
                skippingComposer.P()
                return@preview
            }
        }
        // These are the same fixed coordinates the card previews use, so the screen and card
        // previews show one position.
        val location = LatLng(10.0, 10.0)
        val text654 = d_2.G(2131886654, composer)
        val text641 = d_2.G(2131886641, composer)
        val text163 = d_2.G(2131887163, composer)
        val text649 = d_2.G(2131886649, composer)
        val text762 = d_2.G(2131886762, composer)
        val text640 = d_2.G(2131886640, composer)
        val text899 = d_2.G(2131888899, composer)
        // This preview passes an empty list and no-op callbacks, and the Route lambda discards its
        // route, so tapping does nothing.
        CrashAssistanceScreenKt.CrashAssistanceContent(
            true, false, location, emptyList(),
            { _: Route -> }, text654, text762, text641, text899, text640, text163, text649,
            {}, {}, {}, composer, 28214, 28032
        )
    }, false, 1165313047)
}
