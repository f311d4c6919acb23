/*
 * Renders one crash-assist bullet row: an optional icon, a fixed gap, then a column with a
 * semibold title and an optional secondary-colored description. Font sizes and line heights come
 * from dimension resources converted to sp with toSp. A private preview shows one sample inside
 * MaterialTheme.
 */
package com.talvario.drivewell.features.crashAssist.ui.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.talvario.drivewell.R
import com.talvario.drivewell.common.util.toSp

/**
 * Crash bullet point composable that displays
 *
 *  * Icon
 *  * Title
 *  * Description
 *
 * @param modifier [Modifier]
 * @param iconResId [Int]
 * @param title [String]
 * @param description [String]
 */
@Composable
fun CrashBulletPoint(
    modifier: Modifier = Modifier,
    iconResId: Int?,
    title: String,
    description: String? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // A null iconResId draws no image, but the Spacer below still adds padding_m, so the text
        // keeps a leading gap of that width.
        iconResId?.let {
            // A null contentDescription means accessibility services skip the icon; TopStart
            // places the image at the top of its bounds.
            Image(
                painter = painterResource(it),
                contentDescription = null,
                alignment = Alignment.TopStart
            )
        }

        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.padding_m)))

        Column {
            // Title and description share the spacing_lg line height, so their lines keep the same
            // vertical rhythm.
            Text(
                text = title,
                style = TextStyle(
                    fontSize = dimensionResource(R.dimen.text_size_sm).toSp(),
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = dimensionResource(R.dimen.spacing_lg).toSp()
                )
            )

            // With a null description only the title shows, and the padding_xs top gap is added
            // only when a description exists.
            description?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.padding_xs)),
                    color = colorResource(R.color.textSecondary),
                    style = TextStyle(
                        fontSize = dimensionResource(R.dimen.text_size_xs).toSp(),
                        lineHeight = dimensionResource(R.dimen.spacing_lg).toSp()
                    )
                )
            }
        }
    }
}

@Composable
private fun CrashBulletPointPreview() {
    MaterialTheme {
        // The long description tests text wrapping inside the Column beside the icon.
        CrashBulletPoint(
            iconResId = R.drawable.ic_setting_dark,
            title = "Title",
            description = "A sample veryyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy long description"
        )
    }
}
