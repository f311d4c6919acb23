/*
 * Supplies the composable lambdas used by CrashAssistanceScreen: two LazyItemScope spacers that
 * read one dimension resource, and lambda_3, which renders CrashAssistanceContent with fixed
 * arguments. Editing that dimension resource resizes both spacers together.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.talvario.drivewell.common.navigation.Route
import com.google.android.gms.maps.model.LatLng

object ComposableSingletonsCrashAssistanceScreenKt {
    /**
     * This spacer item takes its height from the same dimension that lambda_2 gives its spacer,
     * so changing one leaves the other unchanged.
     */
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(2131165942)))
    }

    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(2131165942)))
    }

    /**
     * The content receives the leading flags true then false, a fixed location and an empty list.
     * Its Route callback discards the route and its three trailing callbacks do nothing, so no
     * action taken in this content has any effect.
     */
    internal var lambda_3: @Composable () -> Unit = {
        val location = LatLng(10.0, 10.0)
        CrashAssistanceContent(
            true, false, location, emptyList(),
            { _: Route -> }, stringResource(2131886654), stringResource(2131886762),
            stringResource(2131886641), stringResource(2131888899), stringResource(2131886640),
            stringResource(2131887163), stringResource(2131886649),
            {}, {}, {}
        )
    }
}
