/*
 * Draws a full-width tappable row with an optional leading icon, an optional title that fills the
 * leftover width, and a trailing arrow image, with sizes and spacing taken from dimension
 * resources. A tap passes the route from the tile data to the navigate callback, and when that
 * route is null the tap does nothing. The title is also used as the content description of both
 * images, so with no title neither image has one.
 */
package com.talvario.drivewell.common.ui.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import com.talvario.drivewell.common.data.model.NavTileData
import com.talvario.drivewell.common.navigation.Route
import com.talvario.drivewell.common.util.toSp

@Composable
fun NavTile(
    modifier: Modifier = Modifier,
    navTileData: NavTileData,
    navigate: (Route) -> Unit,
) {
    val title = navTileData.title
    // Padding is applied before clickable, so the padded margin around the row is not part of the
    // touch area.
    Box(modifier = modifier
        .fillMaxWidth()
        .padding(vertical = dimensionResource(2131165948), horizontal = dimensionResource(2131165948))
        .clickable { navTileData.route?.let(navigate) }
        ) {
        Row {
            // The icon is drawn only when iconResId is non-null. Its width is fixed and its
            // minimum height uses the same dimension, so it is never shorter than it is wide.
            navTileData.iconResId?.let {
                // This local modifier shadows the function's modifier parameter, so the caller's
                // modifier reaches only the outer Box.
                val modifier = Modifier.heightIn(min = dimensionResource(2131166001)).width(dimensionResource(2131166001))
                Image(
                    painter = painterResource(id = it),
                    contentDescription = title,
                    modifier = modifier
                )
            }
            // The title's weight(1f) takes all the free width and pushes the arrow to the far
            // edge. With a null title there is no weighted child, so the arrow sits right after
            // the icon.
            title?.let {
                Text(
                    text = title, modifier = Modifier.weight(1f).padding(horizontal = dimensionResource(2131165946))
                        .align(Alignment.CenterVertically),
                    style = TextStyle(
                        fontSize = dimensionResource(2131166257).toSp(),
                    ),
                )
            }
            // Trailing arrow
            Image(
                painter = painterResource(id = 2131230966),
                contentDescription = title,
                modifier = Modifier.wrapContentSize().align(Alignment.CenterVertically),
            )
        }
    }


}

@Preview
@Composable
private fun NavTilePreview() {
    MaterialTheme() {
    }
}
