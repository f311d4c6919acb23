package com.talvario.drivewell.features.crashAssist.ui.pnc.info

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Content of the PNC info dialog navigation destination
object ComposableSingletonsPNCInfoDialogFragmentKt {
  /**
   * Uses the view-model overload, so the destination gets its view model from Hilt.
   */
  internal val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    PNCInfoDialog()
  }
}
