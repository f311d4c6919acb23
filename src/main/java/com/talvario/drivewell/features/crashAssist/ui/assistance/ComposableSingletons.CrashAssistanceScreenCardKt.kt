/*
 * Holds fixed-argument composable lambdas that render CrashAssistanceScreenCard. lambda_1 stacks
 * two cards under a spacer, and lambda_2 renders one card. Every call passes the same seven string
 * resources and an empty trailing lambda, so nothing here reads or changes state.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.google.android.gms.maps.model.LatLng

object ComposableSingletonsCrashAssistanceScreenCardKt {
    internal var lambda_1: @Composable () -> Unit = {
        // Vertical column holding a card with a location and a card without one
        Column {
            // The first card gets location LatLng(10.0, 10.0). The second card below is identical
            // apart from a null location, so the pair shows how the card handles a missing
            // location.
            CrashAssistanceScreenCard(
                true, LatLng(10.0, 10.0), stringResource(2131886654), stringResource(2131886762),
                stringResource(2131886641), stringResource(2131888899), stringResource(2131886640),
                stringResource(2131887163), stringResource(2131886649), {}
            )
            // This gap uses the same dimension resource as the list spacers in
            // CrashAssistanceScreen.
            Spacer(Modifier.height(dimensionResource(2131165942)))
            CrashAssistanceScreenCard(
                true, null, stringResource(2131886654), stringResource(2131886762),
                stringResource(2131886641), stringResource(2131888899), stringResource(2131886640),
                stringResource(2131887163), stringResource(2131886649), {}
            )
        }
    }

    /**
     * This card matches lambda_1's first card except that its leading flag is false instead of
     * true.
     */
    internal var lambda_2: @Composable () -> Unit = {
        CrashAssistanceScreenCard(
            false, LatLng(10.0, 10.0), stringResource(2131886654), stringResource(2131886762),
            stringResource(2131886641), stringResource(2131888899), stringResource(2131886640),
            stringResource(2131887163), stringResource(2131886649), {}
        )
    }
}
