/*
 * Keeps composable preview lambdas as vals in one singleton, so each lambda is created once and
 * reused. The lambdas render theme components with fixed sample text: borderless buttons, a card,
 * card titles with navigation, and a web view. cardPreview passes cardContent as the card body, so
 * editing cardContent also changes that preview.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.talvario.drivewell.R

object ComposableSingletons {
    /**
     * Shows three borderless buttons in a padded, full-width column. The first uses the default
     * font scale, the second raises fontScaleMax to font_scale_max_xl, and the third keeps that
     * larger scale but is disabled. Between the second and third buttons, only the enabled flag
     * differs.
     */
    internal val borderLessButtonPreview: @Composable () -> Unit = {
        Column(
            Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.compTouchSize))
        ) {
            /*border less default*/
            BorderLessButton(Modifier.fillMaxWidth(), "no border", enabled = true)

            // A dimension resource id, the height of both spacers below.
            val iconResId = R.dimen.compTouchSize
            Spacer(Modifier.height(dimensionResource(iconResId)))

            /*border less large*/
            BorderLessButton(
                Modifier.fillMaxWidth(), "large font",
                fontScaleMax = dimensionResource(R.dimen.font_scale_max_xl), enabled = true
            )

            Spacer(Modifier.height(dimensionResource(iconResId)))

            /*border less large, disabled*/
            BorderLessButton(
                Modifier.fillMaxWidth(), "large font disabled",
                fontScaleMax = dimensionResource(R.dimen.font_scale_max_xl), enabled = false
            )
        }
    }

    /**
     * Has a ColumnScope receiver so it can be passed straight to Card as its content.
     */
    internal val cardContent: @Composable ColumnScope.() -> Unit = {
        Column {
            Text("Card View")
            HorizontalDivider()
            Text("Card View")
        }
    }

    internal val cardPreview: @Composable () -> Unit = {
        Card(content = cardContent)
    }

    internal val cardTitleWithNavigationPreview: @Composable () -> Unit = {
        Column {
            CardTitleWithNavigation("Title", navigationText = "Navigate") {}

            Spacer(
                Modifier.height(dimensionResource(R.dimen.compTouchSize))
            )

            // Unlike the first title, this one also passes the ic_star_nav drawable; both titles
            // get empty click lambdas.
            CardTitleWithNavigation("Title", R.drawable.ic_star_nav, "Navigate") {}
        }
    }

    /**
     * Fills AndroidWebView's parameters with an empty string and three no-op lambdas.
     */
    internal val androidWebViewPreview: @Composable () -> Unit = {
        AndroidWebView("", {}, {}, {})
    }
}
