/*
 * Draws a single header row with an optional leading icon, or a spacer when the icon is absent. A
 * bold title fills the remaining width. Only when navigationText is given, a trailing link text
 * and arrow icon follow, and both call navigate on click. All sizes come from dimension resources,
 * and text sizes are converted with toSp.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.talvario.drivewell.R

import com.talvario.drivewell.common.util.toSp

@Composable
fun CardTitleWithNavigation(
    title: String, iconResId: Int? = null,
    navigationText: String?, navigate: () -> Unit
) {
    Row(
        modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.padding_11dp))
    ) {
        if (iconResId != null) {
            // The title doubles as the icon's content description, so screen readers announce it
            // for the image.
            Image(
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.padding_12dp))
                    .size(dimensionResource(id = R.dimen.icon_size_30dp))
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = iconResId),
                contentDescription = title
            )
        } else {
            // Without an icon a spacer keeps the title indented
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_9dp)))
        }
        // weight(1f) lets the title absorb leftover width, which keeps the link at the end of the
        // row. maxLines 1 with ellipsis truncates a long title instead of pushing the link out of
        // view.
        Text(
            text = title, modifier = Modifier.weight(1f).padding(
                top = dimensionResource(id = R.dimen.padding_12dp),
                bottom = dimensionResource(id = R.dimen.padding_12dp),
                end = dimensionResource(id = R.dimen.padding_2dp)
            ), style = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = dimensionResource(id = R.dimen.text_size_14sp).toSp()
            ),
            maxLines = 1, overflow = TextOverflow.Ellipsis
        )

        // With a null navigationText nothing in the row is clickable, so navigate is never
        // invoked.
        if (navigationText != null) {
            Text(
                text = navigationText,
                modifier = Modifier.align(Alignment.CenterVertically).clickable { navigate() },
                style = TextStyle(
                    fontSize = dimensionResource(id = R.dimen.text_size_12sp).toSp(),
                    color = colorResource(id = R.color.white)
                )
            )
            // The arrow repeats the same click handler as the text, so tapping either triggers
            // navigation. It has a null description because the adjacent text carries the label.
            Image(
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.padding_11dp))
                    .align(Alignment.CenterVertically).clickable { navigate() },
                painter = painterResource(id = R.drawable.ic_chart_arrow),
                contentDescription = null
            )
        }
    }
}

/**
 * Previews the header with a link but no icon, so it shows the spacer branch and a no-op navigate.
 */
@Preview
@Composable
private fun CardTitleWithNavigationPreview() {
    MaterialTheme {
        CardTitleWithNavigation(
            title = "Title",
            navigationText = "See all",
            navigate = {}
        )
    }
}
