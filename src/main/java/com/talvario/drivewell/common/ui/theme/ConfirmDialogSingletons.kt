/*
 * Holds two composable lambdas, each rendering a ConfirmDialog with placeholder title and text and
 * empty cancel and confirm callbacks, so pressing a button has no effect.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ConfirmDialogSingletons {
  /**
   * Each lambda passes its own fixed key to composableLambdaInstance, which keeps the two
   * instances apart.
   */
  internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
      2026946186,
      false,
      @Composable {
          // Both buttons are left enabled.
          ConfirmDialog(
              cancel = {},
              confirm = {},
              title = "Title",
              text = "Text",
          )
      },
  )
  /**
   * Differs from lambda_1 only by disabling both buttons. Both callbacks do
   * nothing.
   */
  internal var lambda_2: Function2<Composer, Int, Any?> = composableLambdaInstance(
      355189194,
      false,
      @Composable {
          ConfirmDialog(
              cancel = {},
              confirm = {},
              title = "Title",
              text = "Text",
              disableConfirmButton = true,
              disableCancelButton = true,
          )
      },
  )
}
