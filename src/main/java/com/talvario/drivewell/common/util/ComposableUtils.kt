/*
 * Compose helpers that apply toolbar actions while the screen is resumed and convert Dp to sp.
 */
package com.talvario.drivewell.common.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.features.crashAssist.data.model.ComposeUIToolbarActions
import kotlinx.coroutines.launch

@Composable
fun ConfigureToolbarActionsEffect(
    actions: ComposeUIToolbarActions,
    configure: suspend (ComposeUIToolbarActions) -> Unit
) {
    // Each resume applies the given actions, and each pause or dispose replaces them with an empty
    // ComposeUIToolbarActions, so the toolbar is reset whenever the screen leaves the resumed
    // state.
    LifecycleResumeEffect(Unit) {
        lifecycleScope.launch {
            configure(actions)
        }
        onPauseOrDispose {
            lifecycleScope.launch {
                // Reset the toolbar actions
                configure(ComposeUIToolbarActions())
            }
        }
    }
}

@Stable
@Composable
fun Dp.toSp(): TextUnit {
    val density = LocalDensity.current
    // Inside with(density) this call resolves to Density's toSp, not to this function; at
    // fontScale 1, 16.dp gives 16.sp.
    return with(density) { toSp() }
}
