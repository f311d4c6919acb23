/*
 * Shows an error message as a full-width strip with the error background color, a warning icon on
 * the left and the message text filling the rest of the row. Visibility is fixed to true, so the
 * banner appears whenever it is composed and goes away only when the caller stops composing it.
 * The caller's modifier is applied to the outer animated container, and the inner row takes that
 * container's width.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.talvario.drivewell.R
import com.talvario.drivewell.common.util.toSp

/**
 * Call when you have an error to display.
 */
@Composable
fun ErrorBanner(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The caller's modifier gets fillMaxWidth appended, so the banner spans the full width of its
    // parent whatever modifier is passed.
    AnimatedVisibility(
        visible = true,
        enter = fadeIn(),
        exit = fadeOut(),
        modifier = modifier.fillMaxWidth()
    ) {
        // animateEnterExit links the row to the enclosing AnimatedVisibility transition, and the
        // error background is drawn on the row so it covers the icon and the text together.
        Row(
            modifier = Modifier.animateEnterExit()
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.error)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon keeps its natural size, and its horizontal padding also makes the gap
            // before the text, which is why the text has no start padding.
            Image(
                modifier = Modifier.padding(
                    vertical = dimensionResource(id = 2131165351),
                    horizontal = dimensionResource(id = 2131165946)
                ),
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = "Warning!",
                alignment = Alignment.Center,
            )
            // weight(1f) gives the text all the width left after the icon, so long messages wrap
            // onto more lines instead of pushing the icon out of the row; the font size comes from
            // a dimension resource converted with toSp.
            Text(
                modifier = Modifier.weight(1f)
                    .padding(
                        top = dimensionResource(id = 2131165351),
                        bottom = dimensionResource(id = 2131165351),
                        end = dimensionResource(id = 2131165946)
                    ),
                text = text,
                style = TextStyle(
                    color = colorResource(id = 2131100777),
                    fontSize = dimensionResource(id = 2131165352).toSp()
                )
            )
        }
    }
}

/**
 * Uses a long message to check how the text wraps beside the icon.
 */
@Composable
@Preview
private fun ErrorBannerPreview() {
    MaterialTheme {
        ErrorBanner(
            text = "There is an error that we need to show to the user. Most preferably at the top. Doesn't mess up with the layout. Displays behind system bars too idk need to fix it."
        )
    }
}
