/*
 * Holds preview content for the stateless PNC info dialog, which the preview function uses as its
 * MaterialTheme body.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.info

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Preview content for the PNC info dialog
object ComposableSingletonsPNCInfoDialogKt {
  /**
   * Empty lambdas fill all four callbacks.
   */
  internal val lambda_1: @Composable () -> Unit = {
    PNCInfoDialog(
      stringResource(2131888194),
      stringResource(2131888193),
      stringResource(2131886636),
      stringResource(2131888315),
      {},
      {},
      {},
      {}
    )
  }
}
