/*
 * Holds one composable lambda that renders a DWDialog with a header image from a drawable
 * resource, placeholder texts and two empty button actions.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource

internal object DWDialogSingletons {
  internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
      601143194,
      false,
      @Composable {
          // Every argument is a constant, so the dialog looks the same on every call.
          DWDialog(headerImage = painterResource(id = 2131230905), titleText = "Title", subTitleText = "Sub Title", positiveButtonText = "Positive Button", positiveButtonAction = {}, negativeButtonText = "Negative Button", negativeButtonAction = {})
      },
  )
}
