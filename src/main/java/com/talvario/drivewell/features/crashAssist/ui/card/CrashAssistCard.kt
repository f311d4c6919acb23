/*
 * Shows the crash assist summary card on a list screen. CrashAssistCard gets its view model from
 * Hilt, collects four state flows from it, and passes plain values to CrashAssistCardContent.
 * CrashAssistCardContent draws a title row with navigation, a divider and a status line. The
 * title's navigation action and a tap anywhere on the card both call the view model's navigate.
 * The preview draws the content with fixed values and needs no view model.
 */
package com.talvario.drivewell.features.crashAssist.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel

import com.talvario.drivewell.R
import com.talvario.drivewell.common.ui.theme.Card
import com.talvario.drivewell.common.ui.theme.CardTitleWithNavigation
import com.talvario.drivewell.common.util.toSp

@Composable
fun CrashAssistCard(model: CrashAssistCardViewModel = hiltViewModel()) {
    // Each flow is collected only while the lifecycle is at least started, and the card recomposes
    // when any value changes.
    val titleText by model.titleText.collectAsStateWithLifecycle()
    val titleIconResId by model.titleIconResId.collectAsStateWithLifecycle()
    val crashAssistNavText by model.navigationButtonText.collectAsStateWithLifecycle()
    val statusLabelText by model.statusLabelText.collectAsStateWithLifecycle()

    // Keeping the content stateless lets the preview call it with fixed values.
    CrashAssistCardContent(
        titleText = titleText,
        titleIconResId = titleIconResId,
        crashAssistNavText = crashAssistNavText,
        statusLabelText = statusLabelText,
        navigate = model::navigate,
    )
}

@Composable
internal fun CrashAssistCardContent(
    titleText: String,
    titleIconResId: Int?,
    crashAssistNavText: String,
    statusLabelText: String,
    navigate: () -> Unit,
) {
    // The clickable covers the whole card and uses the same navigate as the title, so a tap
    // outside the title still navigates.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.list_item_spacing))
            .clickable(onClick = navigate),
    ) {
        Column {
            TitleView(titleText, titleIconResId, crashAssistNavText, navigate)
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(R.color.theme_separator),
            )
            // The status line uses list_item_spacing padding on every side, the same as the card's
            // bottom gap. Its font size is a dimension resource turned into sp by toSp.
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(R.dimen.list_item_spacing),
                        vertical = dimensionResource(R.dimen.list_item_spacing),
                    ),
                text = statusLabelText,
                style = TextStyle(
                    color = colorResource(R.color.theme_secondary_text),
                    fontSize = dimensionResource(R.dimen.font_size_button).toSp(),
                ),
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun CrashAssistCardPreview() {
    MaterialTheme {
        CrashAssistCardContent(
            titleIconResId = R.drawable.ic_crash_assist,
            titleText = stringResource(R.string.crashassist_empty_state_title),
            crashAssistNavText = "placeholder",
            statusLabelText = "placeholder for crash assist status",
            navigate = {},
        )
    }
}

/**
 * Passes its arguments to CardTitleWithNavigation unchanged, including a null icon id.
 */
@Composable
private fun TitleView(
    titleText: String,
    titleIconResId: Int?,
    crashAssistNavText: String,
    navigate: () -> Unit,
) {
    CardTitleWithNavigation(
        iconResId = titleIconResId,
        title = titleText,
        navigationText = crashAssistNavText,
        navigate = navigate,
    )
}
