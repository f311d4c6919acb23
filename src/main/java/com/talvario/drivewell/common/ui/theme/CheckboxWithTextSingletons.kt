/*
 * Holds one composable lambda that stacks four sample CheckboxWithText rows, with both checked
 * states for each TextPosition. The lambda is built once through composableLambdaInstance with a
 * fixed key and false for tracking, and a caller runs it like any Function2 by passing a Composer
 * and an Int.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

internal object CheckboxWithTextSingletons {
  // Unchecked and checked boxes, with the text after and before the box
  internal var lambda_1: Function2<Composer, Int, Any?> = composableLambdaInstance(
      -1141080092,
      false,
      @Composable {
          // All three spacers read the same dimension resource, so the gaps between rows are
          // equal. Since checked is a constant and onCheckedChange ignores its input, a click
          // leaves each box as it is drawn.
          Column(modifier = Modifier, horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top, content = {
              CheckboxWithText(text = "Checkbox", checked = false, onCheckedChange = {}, enabled = true, textPosition = TextPosition.END)
              Spacer(modifier = Modifier.height(dimensionResource(id = 2131165351)))
              CheckboxWithText(text = "Checkbox", checked = true, onCheckedChange = {}, enabled = true, textPosition = TextPosition.END)
              Spacer(modifier = Modifier.height(dimensionResource(id = 2131165351)))
              CheckboxWithText(text = "Checkbox", checked = false, onCheckedChange = {}, enabled = true, textPosition = TextPosition.START)
              Spacer(modifier = Modifier.height(dimensionResource(id = 2131165351)))
              CheckboxWithText(text = "Checkbox", checked = true, onCheckedChange = {}, enabled = true, textPosition = TextPosition.START)
          })
      },
  )
}
