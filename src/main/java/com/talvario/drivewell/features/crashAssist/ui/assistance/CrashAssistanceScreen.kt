/*
 * Builds the crash-assistance screen, where a stateful entry composable collects the view model's
 * flows and hands plain values and callbacks to a stateless content composable. The content lays
 * out one LazyColumn in a fixed order: an optional top card, a "more" title, one row per more-item
 * (a header or a navigation tile), and a closing divider. A tap on the card goes to settings when
 * crash assist is off and to the info screen when it is on. The previews call the content
 * composable directly with fixed values and no-op callbacks, so no view model is needed.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talvario.drivewell.R
import com.talvario.drivewell.common.data.model.NavTileData
import com.talvario.drivewell.common.navigation.Route
import com.talvario.drivewell.common.ui.theme.HorizontalDivider
import com.talvario.drivewell.common.ui.theme.NavTile
import com.talvario.drivewell.common.ui.theme.ScreenScaffold
import com.talvario.drivewell.common.util.toSp
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistMoreItem
import com.talvario.drivewell.features.crashAssist.util.asNavTileData
import com.google.android.gms.maps.model.LatLng

/**
 * Entry point that gets its view model from Hilt and turns the view model's flows into Compose
 * state, so the screen recomposes whenever one of them emits.
 */
@Composable
fun CrashAssistanceScreen(
    viewModel: CrashAssistanceViewModel = hiltViewModel(),
) {

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val isCrashAssistEnabled by viewModel.isCrashAssistEnabled.collectAsStateWithLifecycle()
    val isCrashAssistCardEnabled by viewModel.isCrashAssistCardEnabled.collectAsStateWithLifecycle()
    val currentLocation by viewModel.currentLocation.collectAsStateWithLifecycle()

    val moreItems by viewModel.moreItems.collectAsStateWithLifecycle()

    CrashAssistanceContent(
        isCrashAssistCardEnabled = isCrashAssistCardEnabled,
        isCrashAssistEnabled = isCrashAssistEnabled,
        currentLocation = currentLocation,
        moreItems = moreItems,
        moreItemNavigate = viewModel::navigateTo,
        cardTitle = viewModel.cardTitle,
        caEnabledDesc = viewModel.enabledDesc,
        caDisabledDesc = viewModel.disabledDesc,
        protectedText = viewModel.protectedText,
        caDisabledText = viewModel.caDisabledText,
        goToSettingsText = viewModel.goToSettingsText,
        learnMoreText = viewModel.learnMoreText,
        logScreenAppear = viewModel::logScreenAppear,
        logScreenDisappear = viewModel::logScreenDisappear,
    ) {
        // This trailing lambda is cardNavigate; it reads the delegated state when the click
        // happens, so it uses the latest value: with isCrashAssistEnabled false it opens settings,
        // with true it opens the info screen.
        if (!isCrashAssistEnabled) viewModel.openSettingsScreen() else viewModel.openCrashAssistInfoScreen()
    }

}

/**
 * Stateless layout that takes every text, flag and callback as a parameter, which is what lets the
 * previews below render it with literal data.
 */
@Composable
internal fun CrashAssistanceContent(
    isCrashAssistCardEnabled: Boolean,
    isCrashAssistEnabled: Boolean,
    currentLocation: LatLng?,
    moreItems: List<CrashAssistMoreItem>,
    moreItemNavigate: (Route) -> Unit,
    cardTitle: String,
    caEnabledDesc: String,
    caDisabledDesc: String,
    protectedText: String,
    caDisabledText: String,
    goToSettingsText: String,
    learnMoreText: String,
    logScreenAppear: () -> Unit,
    logScreenDisappear: () -> Unit,
    cardNavigate: () -> Unit,
) {

    ScreenScaffold(
        logScreenAppear = logScreenAppear,
        logScreenDisappear = logScreenDisappear
    ) {
        // Item order is fixed: card (optional), title, more-items, divider; the more-items come
        // after the card and title in the list.
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            //Top card
            if (isCrashAssistCardEnabled) {
                // The card is left out entirely when the card flag is false, so the title becomes
                // the first row; the card still gets the crash-assist flag and both the enabled
                // and disabled texts.
                item {
                    CrashAssistanceScreenCard(
                        isCrashAssistEnabled = isCrashAssistEnabled,
                        currentLocation = currentLocation,
                        cardTitle = cardTitle,
                        caEnabledDesc = caEnabledDesc,
                        caDisabledDesc = caDisabledDesc,
                        protectedText = protectedText,
                        caDisabledText = caDisabledText,
                        goToSettingsText = goToSettingsText,
                        learnMoreText = learnMoreText,
                        navigate = { cardNavigate() }
                    )
                }
            }

            // The section title comes from a string resource, and its font size is a dimension
            // converted with toSp, so it follows the same dimen resource as HeaderView.
            item {
                //holder for more text
                Text(
                    text = stringResource(id = R.string.screen_title_more),
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(id = R.dimen.mediumPadding),
                        vertical = dimensionResource(id = R.dimen.largismPadding)
                    ),
                    style = TextStyle(
                        color = colorResource(id = R.color.textMain),
                        fontSize = dimensionResource(id = R.dimen.mediumIcon).toSp(),
                        letterSpacing = 0.5.sp
                    )
                )

            }
            //More Items
            getMoreItems(moreItems = moreItems, moreItemNavigate)
            // Drawn after the list in every case, including when moreItems is empty, so the screen
            // always ends with a divider.
            item {
                HorizontalDivider()
            }
        }
    }
}

/**
 * Preview with the card shown and crash assist on; the same tile object appears twice, which works
 * only because the list keys are indices.
 */
@Preview
@Composable
private fun CrashAssistancePreview() {
    val header = CrashAssistMoreItem(
        type = CrashAssistMoreItem.Type.HEADER,
        title = "CrashAssist"
    )
    // Reused twice in the list below; with keys based on the item itself, the two equal entries
    // would get the same key.
    val item = CrashAssistMoreItem(
        type = CrashAssistMoreItem.Type.NAV_TILE,
        title = "CrashAssist",
        iconResId = R.drawable.ic_chevron
    )
    MaterialTheme {
        CrashAssistanceContent(
            isCrashAssistCardEnabled = true,
            isCrashAssistEnabled = true,
            currentLocation = LatLng(10.0, 10.0),
            moreItems = listOf(header, item, item),
            moreItemNavigate = {},
            cardTitle = stringResource(id = R.string.ca_crash_assistance),
            caDisabledDesc = stringResource(id = R.string.ca_disabled_description),
            goToSettingsText = stringResource(id = R.string.go_to_settings),
            learnMoreText = stringResource(id = R.string.see_information),
            caEnabledDesc = stringResource(id = R.string.ca_enabled_description),
            caDisabledText = stringResource(id = R.string.ca_unprotected),
            protectedText = stringResource(id = R.string.your_current_location),
            logScreenAppear = {},
            logScreenDisappear = {},
        ) {}
    }

}

/**
 * Preview with the card hidden, so only the title, the more-items and the final divider appear;
 * the remaining texts are still required by the signature.
 */
@Preview
@Composable
private fun CrashAssistanceCardDisabledPreview() {
    val header = CrashAssistMoreItem(
        type = CrashAssistMoreItem.Type.HEADER,
        title = "CrashAssist"
    )
    val item = CrashAssistMoreItem(
        type = CrashAssistMoreItem.Type.NAV_TILE,
        title = "CrashAssist",
        iconResId = R.drawable.ic_chevron
    )
    MaterialTheme {
        CrashAssistanceContent(
            isCrashAssistCardEnabled = false,
            isCrashAssistEnabled = false,
            currentLocation = LatLng(10.0, 10.0),
            moreItems = listOf(header, item, item),
            moreItemNavigate = {},
            cardTitle = stringResource(id = R.string.ca_crash_assistance),
            caDisabledDesc = stringResource(id = R.string.ca_disabled_description),
            goToSettingsText = stringResource(id = R.string.go_to_settings),
            learnMoreText = stringResource(id = R.string.see_information),
            caEnabledDesc = stringResource(id = R.string.ca_enabled_description),
            caDisabledText = stringResource(id = R.string.ca_unprotected),
            protectedText = stringResource(id = R.string.your_current_location),
            logScreenAppear = {},
            logScreenDisappear = {},
        ) {}
    }
}

/**
 * Preview with the card shown but crash assist off, which gives the card the disabled flag and
 * texts; the list entries are built inline instead of being shared.
 */
@Preview
@Composable
private fun CrashAssistanceDisabledPreview() {
    MaterialTheme {
        CrashAssistanceContent(
            isCrashAssistCardEnabled = true,
            isCrashAssistEnabled = false,
            currentLocation = LatLng(10.0, 10.0),
            moreItems = listOf(
                CrashAssistMoreItem(
                    type = CrashAssistMoreItem.Type.HEADER,
                    title = "CrashAssist"
                ),
                CrashAssistMoreItem(
                    type = CrashAssistMoreItem.Type.NAV_TILE,
                    title = "CrashAssist",
                    iconResId = R.drawable.ic_chevron
                ),
                CrashAssistMoreItem(
                    type = CrashAssistMoreItem.Type.NAV_TILE,
                    title = "CrashAssist",
                    iconResId = R.drawable.ic_chevron
                )
            ),
            moreItemNavigate = {},
            cardTitle = stringResource(id = R.string.ca_crash_assistance),
            caDisabledDesc = stringResource(id = R.string.ca_disabled_description),
            goToSettingsText = stringResource(id = R.string.go_to_settings),
            learnMoreText = stringResource(id = R.string.see_information),
            caEnabledDesc = stringResource(id = R.string.ca_enabled_description),
            caDisabledText = stringResource(id = R.string.ca_unprotected),
            protectedText = stringResource(id = R.string.your_current_location),
            logScreenAppear = {},
            logScreenDisappear = {},
        ) {}
    }
}


/**
 * Renders a header entry; the title is optional, but the divider below it is drawn either way, so
 * a header without a title shows up as just a divider.
 */
@Composable
private fun HeaderView(item: CrashAssistMoreItem) {
    // A null title skips the Text entirely rather than rendering an empty label with padding.
    if (item.title != null) {
        Text(
            text = item.title,
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.mediumPadding),
                vertical = dimensionResource(id = R.dimen.mediumSpacer)
            ),
            style = TextStyle(
                color = colorResource(id = R.color.textMain),
                fontSize = dimensionResource(id = R.dimen.mediumIcon).toSp(),
                letterSpacing = 0.5.sp
            )
        )
    }

    HorizontalDivider()
}

/**
 * Renders one navigation tile on the background colour, followed by an inset divider between tiles
 * or a full-width divider after the last tile.
 */
@Composable
private fun NavTileView(navTileData: NavTileData, displayBottomDivider: Boolean, navigate: (Route) -> Unit) {
    NavTile(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.background)),
        navTileData = navTileData,
        navigate = navigate
    )

    // The inset divider sits inside a background-coloured Box, so the space left of the inset
    // shows the background colour instead of leaving a gap.
    if (displayBottomDivider) {
        Box(Modifier.fillMaxWidth().background(colorResource(id = R.color.background))) {
            // The inset is the clickHeight dimension, which moves the line's start to the right of
            // the tile's leading edge.
            HorizontalDivider(Modifier.fillMaxWidth().padding(start = dimensionResource(id = R.dimen.clickHeight)))
        }
    } else {
        // The last entry gets a full-width divider, which then runs straight into the list's
        // closing divider.
        HorizontalDivider()
    }
}

/**
 * Emits one lazy item per more-item and picks a header or a tile composable by the entry's type.
 */
private fun LazyListScope.getMoreItems(
    moreItems: List<CrashAssistMoreItem>,
    moreItemNavigate: (Route) -> Unit
) {
    // Keys are list positions, so every key is unique even when entries are equal, but any row
    // state stays with its position if the list is reordered.
    itemsIndexed(
        moreItems,
        key = { index, _ -> index },
        contentType = { _, item -> item.type }
    ) { index, item ->
        when (item.type) {
            CrashAssistMoreItem.Type.HEADER -> HeaderView(item)
            // With 3 entries, index 1 gives 1 < 2, so it gets an inset divider, and index 2 gives
            // 2 < 2 false, so it gets a full-width one; only a tile at the final index loses the
            // inset.
            CrashAssistMoreItem.Type.NAV_TILE -> NavTileView(
                item.asNavTileData(),
                displayBottomDivider = index < moreItems.size - 1,
                moreItemNavigate
            )
        }
    }
}
