package com.talvario.drivewell.features.crashAssist.ui.assistance

import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.b
import androidx.compose.ui.a_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.g_2
import com.bumptech.glide.d_2
import com.talvario.drivewell.app.AppUtils2
import com.google.android.gms.maps.model.LatLng
import compose.ComposeHelpers
import kotlin.jvm.internal.f_2

object `ComposableSingletons$CrashAssistanceScreenCardKt` {
    /**
     * Preview stacking two cards with the same texts: the first has a location, the second has a
     * null location.
     */
    internal var lambda_1: (Composer, Int) -> Unit = b(preview@{ composer: Composer, changed: Int ->
        // Skip recomposition when the inputs are unchanged
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as ComposerImpl
            if (skippingComposer.A()) {
                skippingComposer.P()
                return@preview
            }
        }
        val modifier = Modifier.Companion
        // Vertical column node holding a card with a location and a card without one
        val measurePolicy = p_2.a(i_2.c, androidx.compose.ui.b.l, composer, 0)
        val composerImpl = composer as ComposerImpl
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materializedModifier = a_2.c(composer, modifier)
        val nodeFactory = g_2.b
        if (composerImpl.a !is androidx.compose.runtime.e_2<*>) {
            d_2.w()
        }
        // Z() is called before the node is created by nodeFactory or passed to i0(), so the
        // measure policy, locals and modifier set below land on that node.
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        f_2.A(composer, measurePolicy, g_2.e)
        f_2.A(composer, localMap, g_2.d)
        val setCompositeKeyHash = g_2.f
        // The key hash is rewritten only when O is set or K() differs from compoundKeyHash, not on
        // every pass.
        if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
            ComposeHelpers.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        f_2.A(composer, materializedModifier, g_2.c)
        // The texts are read in a different order from the card's parameters, which take 654, 762,
        // 641, 899, 640, 163, 649, so keep the argument positions when editing.
        val withLocationText654 = d_2.G(2131886654, composer)
        val withLocationText641 = d_2.G(2131886641, composer)
        val withLocationText163 = d_2.G(2131887163, composer)
        val withLocationText649 = d_2.G(2131886649, composer)
        val withLocationText762 = d_2.G(2131886762, composer)
        val withLocationText640 = d_2.G(2131886640, composer)
        val withLocationText899 = d_2.G(2131888899, composer)
        CrashAssistanceScreenCardKt.CrashAssistanceScreenCard(
            true, LatLng(10.0, 10.0), withLocationText654, withLocationText762, withLocationText641,
            withLocationText899, withLocationText640, withLocationText163, withLocationText649,
            {}, composer, 805306438
        )
        // This uses the same dimension as the spacer items in the screen list, so the two cards
        // are spaced like list entries.
        AppUtils2.heightSpacer(2131165942, composer, modifier, composer)
        // The second card reads its texts again rather than reusing the first set, and reads 899
        // inside the call.
        val noLocationText654 = d_2.G(2131886654, composer)
        val noLocationText641 = d_2.G(2131886641, composer)
        val noLocationText163 = d_2.G(2131887163, composer)
        val noLocationText649 = d_2.G(2131886649, composer)
        val noLocationText762 = d_2.G(2131886762, composer)
        val noLocationText640 = d_2.G(2131886640, composer)
        CrashAssistanceScreenCardKt.CrashAssistanceScreenCard(
            true, null, noLocationText654, noLocationText762, noLocationText641,
            d_2.G(2131888899, composer), noLocationText640, noLocationText163, noLocationText649,
            {}, composer, 805306422
        )
        // This ends the block begun at Z(), so both cards and the spacer sit inside the one
        // column.
        composerImpl.r(true)
    }, false, 1618542855)

    /**
     * Preview of a single card with a location and false as its first argument.
     */
    internal var lambda_2: (Composer, Int) -> Unit = b(preview@{ composer: Composer, changed: Int ->
        // Skip recomposition when the inputs are unchanged
        if ((changed and 0xb) == 2) {
            val skippingComposer = composer as ComposerImpl
            if (skippingComposer.A()) {
                skippingComposer.P()
                return@preview
            }
        }
        val text654 = d_2.G(2131886654, composer)
        val text641 = d_2.G(2131886641, composer)
        val text163 = d_2.G(2131887163, composer)
        val text649 = d_2.G(2131886649, composer)
        val text762 = d_2.G(2131886762, composer)
        val text640 = d_2.G(2131886640, composer)
        val text899 = d_2.G(2131888899, composer)
        CrashAssistanceScreenCardKt.CrashAssistanceScreenCard(
            false, LatLng(10.0, 10.0), text654, text762, text641, text899, text640, text163, text649,
            {}, composer, 805306438
        )
    }, false, 145411819)
}
