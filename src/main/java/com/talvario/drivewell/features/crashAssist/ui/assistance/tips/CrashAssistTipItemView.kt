/*
 * Renders one crash-assist tip as a full-width row: an optional icon on the left, then a column
 * with an optional title and an optional subtitle below it. Each part is drawn only when its
 * argument is non-null, so callers pass just the pieces a tip has. Font sizes come from dimension
 * resources converted with toSp.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tips

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.talvario.drivewell.R
import com.talvario.drivewell.common.util.toSp

/**
 * Preview with only a title, so it shows a single text line with no icon or subtitle.
 */
@Composable
@Preview
private fun CrashAssistTipItemPreview() {
    MaterialTheme {
        CrashAssistTipItemView(
            title = stringResource(R.string.crashassist_tipsUnfastenSeatbelt),
        )
    }
}

/**
 * With every argument left at its default, the row has no content.
 */
@Composable
fun CrashAssistTipItemView(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int? = null,
    title: String? = null,
    subTitle: String? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
    ) {
        if (iconResId != null) {
            // The title is also the image's content description, so an icon passed with a null
            // title has none. The end padding spaces the icon from the text column.
            Image(
                painterResource(iconResId),
                contentDescription = title,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        end = dimensionResource(R.dimen.dw_spacing_1)
                    )
            )
        }
        // weight(1f) gives the column whatever width the icon leaves, so long text wraps inside
        // the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            if (title != null) {
                Text(
                    text = title,
                    style = TextStyle(
                        fontSize = dimensionResource(R.dimen.dw_font_size_2_5).toSp(),
                        fontWeight = FontWeight.Medium,
                    ),
                )
            }
            if (subTitle != null) {
                // The top padding separates the subtitle from the title, and it is applied even
                // when the title is null.
                Text(
                    text = subTitle,
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.dw_spacing_1_5)),
                    style = TextStyle(
                        fontSize = dimensionResource(R.dimen.dw_font_size_4).toSp()
                    ),
                )
            }
        }
    }
}
