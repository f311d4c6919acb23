package com.talvario.drivewell.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ErrorBannerSingletons {
  internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
      561763146,
      false,
      @Composable {
          // Only name is passed, so anything else ErrorBanner takes keeps its default.
          ErrorBanner(name = "Testing")
      },
  )
}
