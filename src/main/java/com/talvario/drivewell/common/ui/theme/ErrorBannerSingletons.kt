package com.talvario.drivewell.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ErrorBannerSingletons {
  internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
      561763146,
      false,
      @Composable {
          // Only the text is passed, so the modifier keeps its default.
          ErrorBanner(text = "Testing")
      },
  )
}
