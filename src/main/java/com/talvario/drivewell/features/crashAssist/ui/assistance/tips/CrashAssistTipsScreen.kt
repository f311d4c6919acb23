/*
 * Shows a crash-assist tips screen. A stateful entry composable reads a title, info items and
 * three button lists from a Hilt-provided view model as lifecycle-aware state. It passes these,
 * with the view model's logging and done callbacks, to a stateless content composable. The content
 * composable places an optional title and a scrolling list of bullet points in a weighted column,
 * with the button list below it and dimension-resource spacers between them. A preview calls the
 * content composable with empty lists and no-op callbacks, so it renders without a view model.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tips

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.talvario.drivewell.common.ui.theme.ScreenScaffold
import com.talvario.drivewell.common.ui.theme.TitleText
import com.talvario.drivewell.common.util.getDrawable
import com.talvario.drivewell.features.crashAssist.data.model.ScreenContent
import com.talvario.drivewell.features.crashAssist.ui.shared.ButtonList
import com.talvario.drivewell.features.crashAssist.ui.shared.CrashBulletPoint

@Composable
fun CrashAssistTipsScreen(
    viewModel: CrashAssistTipsViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below started, and each delegated value triggers
    // recomposition when its flow emits.
    val items: List<ScreenContent.InfoItem> by viewModel.items.collectAsStateWithLifecycle()
    val title: String? by viewModel.title.collectAsStateWithLifecycle()
    val buttonTitles: List<String> by viewModel.buttonTitles.collectAsStateWithLifecycle()
    // The three button lists travel separately and are combined only inside ButtonList, which
    // receives them in this order.
    val buttonTypes: List<ScreenContent.ButtonType> by viewModel.buttonStyles.collectAsStateWithLifecycle()
    val buttonActions: List<ScreenContent.ButtonAction> by viewModel.buttonActions.collectAsStateWithLifecycle()

    CrashAssistTipsScreenContent(
        title = title,
        items = items,
        logScreenAppear = viewModel::logScreenAppear,
        logScreenDisappear = viewModel::logScreenDisappear,
        buttonTitles = buttonTitles,
        buttonStyles = buttonTypes,
        buttonActions = buttonActions,
        onClickDone = { viewModel.onClickDone() },
    )
}

@Composable
internal fun CrashAssistTipsScreenContent(
    title: String?,
    items: List<ScreenContent.InfoItem>,
    logScreenAppear: () -> Unit,
    logScreenDisappear: () -> Unit,
    buttonTitles: List<String>,
    buttonStyles: List<ScreenContent.ButtonType>,
    buttonActions: List<ScreenContent.ButtonAction>,
    onClickDone: () -> Unit,
) {
    // The context is read once here so that each lazy item can turn its iconResId into a drawable.
    val context = LocalContext.current

    ScreenScaffold(
        backgroundColor = colorResource(2131099768),
        logScreenAppear = logScreenAppear,
        logScreenDisappear = logScreenDisappear,
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(2131165941)))

        // weight(1f) gives this column the height left over after the spacers and the button list,
        // so the tips scroll while the buttons keep their place below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // A null title leaves out the title row completely instead of drawing empty text.
            if (title != null) {
                TitleText(
                    title,
                    Modifier.padding(horizontal = dimensionResource(2131165351)),
                )
            }

            // Each item becomes one bullet point. A null item title is shown as an empty string,
            // subTitle is passed on unchanged, and an empty items list leaves this area blank.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(2131165941),
                        vertical = dimensionResource(2131165351),
                    ),
            ) {
                // Items are keyed by their position in the list
                itemsIndexed(items, key = { index, _ -> index }) { _, item ->
                    CrashBulletPoint(
                        Modifier.padding(top = dimensionResource(2131165942)),
                        context.getDrawable(item.iconResId),
                        item.title ?: "",
                        item.subTitle,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(2131165946)))

        // dismiss gets onClickDone, which in the stateful entry point calls
        // viewModel.onClickDone().
        ButtonList(
            buttonTitles,
            buttonStyles,
            buttonActions,
            dismiss = onClickDone,
        )

        Spacer(modifier = Modifier.height(dimensionResource(2131165351)))
    }
}

@Preview
@Composable
private fun CrashAssistTipsScreenPreview() {
    MaterialTheme {
        // With empty item and button lists, this preview shows only the "Tips" title and the
        // spacers.
        CrashAssistTipsScreenContent(
            title = "Tips",
            items = emptyList(),
            logScreenAppear = {},
            logScreenDisappear = {},
            buttonTitles = emptyList(),
            buttonStyles = emptyList(),
            buttonActions = emptyList(),
            onClickDone = {},
        )
    }
}
