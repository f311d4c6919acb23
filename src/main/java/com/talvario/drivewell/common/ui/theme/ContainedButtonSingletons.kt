/*
 * Holds a composable lambda that shows two full-width PrimaryButton samples, enabled and then
 * disabled. The outer Column pads all sides with the same dimension resource that sets the spacer
 * height, so the outer margin matches the gap between the buttons.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

internal object ContainedButtonSingletons {
  // An enabled and a disabled primary button
  internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
      -1661397255,
      false,
      @Composable {
          // Each button also takes fillMaxWidth, so it stretches to the Column's width minus the
          // padding. The second button differs only in its text and enabled = false.
          Column(
              modifier = Modifier.fillMaxWidth().padding(all = dimensionResource(id = 2131165351)),
              horizontalAlignment = Alignment.Start,
              verticalArrangement = Arrangement.Top,
              content = {
                  PrimaryButton(text = "Primary", modifier = Modifier.fillMaxWidth(), onClick = {})
                  Spacer(modifier = Modifier.height(dimensionResource(id = 2131165351)))
                  PrimaryButton(text = "disabled", modifier = Modifier.fillMaxWidth(), onClick = {}, enabled = false)
              },
          )
      },
  )
}
