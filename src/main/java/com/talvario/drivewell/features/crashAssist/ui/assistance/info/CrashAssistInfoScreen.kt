/*
 * Shows the crash assistance information screen: a title, a list of bullet points and a set of
 * action buttons. The Hilt-provided view model exposes each piece as a separate state flow, which
 * the entry composable collects and hands to a stateless content composable. The content
 * composable knows nothing about the view model, so the preview can drive it with literal values.
 * Only the navigation to the requirements screen and the appear/disappear logging are routed back
 * to the view model.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.info

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.common.ui.theme.ScreenScaffold
import com.talvario.drivewell.common.ui.theme.TitleText
import com.talvario.drivewell.common.util.getDrawable
import com.talvario.drivewell.features.crashAssist.data.model.ScreenContent
import com.talvario.drivewell.features.crashAssist.ui.shared.ButtonList
import com.talvario.drivewell.features.crashAssist.ui.shared.CrashBulletPoint

@Composable
fun CrashAssistInfoScreen(
    model: CrashAssistInfoViewModel = hiltViewModel(),
) {
    // Each state flow is collected only while the lifecycle is at least STARTED, so hidden screens
    // stop collecting; the values are read through delegation and recompose the screen on change.
    val items by model.items.collectAsStateWithLifecycle()
    val title by model.title.collectAsStateWithLifecycle()
    val buttonTitles by model.buttonTitles.collectAsStateWithLifecycle()
    val buttonStyles by model.buttonStyles.collectAsStateWithLifecycle()
    val buttonActions by model.buttonActions.collectAsStateWithLifecycle()

    // Passing method references and plain values keeps the content composable free of the view
    // model and previewable.
    CrashAssistInfoScreenContent(
        logScreenAppear = model::logScreenAppear,
        logScreenDisappear = model::logScreenDisappear,
        title = title,
        items = items,
        buttonTitles = buttonTitles,
        buttonStyles = buttonStyles,
        buttonActions = buttonActions,
        navigateToCrashRequirements = { model.openCrashAssistRequirementsFragment() },
    )
}

@Composable
internal fun CrashAssistInfoScreenContent(
    logScreenAppear: () -> Unit,
    logScreenDisappear: () -> Unit,
    title: String?,
    items: List<ScreenContent.InfoItem>,
    buttonTitles: List<String>,
    buttonStyles: List<ScreenContent.ButtonType>,
    buttonActions: List<ScreenContent.ButtonAction>,
    navigateToCrashRequirements: () -> Unit,
) {
    // Read once in composable scope so every bullet item can turn its icon name into a drawable
    // through the shared helper.
    val context = LocalContext.current

    ScreenScaffold(
        logScreenAppear = logScreenAppear,
        logScreenDisappear = logScreenDisappear,
        backgroundColor = colorResource(R.color.bg_screen),
    ) {

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.cma_screen_padding)))

        // weight(1f) lets this column take all height left below the top spacer inside the
        // scaffold.
        Column(modifier = Modifier.fillMaxSize().weight(1f)) {
            // With a null title no header is drawn and the list starts directly under the spacer.
            title?.let {
                TitleText(
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.cma_default_padding)),
                    title = title
                )
            }

            // Horizontal list padding uses the screen padding, while the title above uses the
            // default padding, so the two edges are set independently.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(
                    horizontal = dimensionResource(R.dimen.cma_screen_padding),
                    vertical = dimensionResource(R.dimen.cma_default_padding)
                )
            ) {
                // items are keyed by their position in the list
                itemsIndexed(items, key = { index, _ -> index }) { _, item ->
                    CrashBulletPoint(
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.cma_screen_padding_small)),
                        iconResId = context.getDrawable(item.iconResId),
                        title = item.title.orEmpty(),
                        description = item.subTitle
                    )
                }

                // The buttons sit in the last lazy item, so they scroll with the bullet points
                // instead of staying pinned to the bottom.
                item {
                    // spacer for actions bar
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.cma_screen_padding)))
                    // The title, style and action lists are passed through unchanged alongside the
                    // navigation callback.
                    ButtonList(
                        buttonTitles = buttonTitles,
                        buttonStyles = buttonStyles,
                        buttonActions = buttonActions,
                        navigateToCrashRequirements = navigateToCrashRequirements
                    )
                }
            }
        }
    }
}

/**
 * Renders the content with one bullet item and a single primary dismiss button.
 */
@Preview(showBackground = true)
@Composable
private fun CrashAssistRequirementsScreenPreview() {
    // MaterialTheme supplies the theme values that the app would otherwise provide at runtime.
    MaterialTheme {
        CrashAssistInfoScreenContent(
            logScreenAppear = {},
            logScreenDisappear = {},
            title = "Sample Title",
            items = listOf(
                ScreenContent.InfoItem(
                    title = "Sample Title",
                    subTitle = "Sample Subtitle",
                    iconResId = "ic_hexagon_item"
                ),
            ),
            buttonTitles = listOf("Primary Button Title"),
            buttonStyles = listOf(ScreenContent.ButtonType.Primary),
            buttonActions = listOf(ScreenContent.ButtonAction.Dismiss),
            navigateToCrashRequirements = {},
        )
    }
}
