/*
 * Renders a crash-assistance status card whose every part switches on one enabled flag: the title
 * row's link label, a map or a static image, a status line with an optional shield icon, and a
 * description. CrashAssistanceScreenCard picks the description and link label, then passes the
 * same flag to ProtectedTextView and CrashMapView so all parts agree. The card holds no state; all
 * text comes from the caller, and navigate is only forwarded to the title row. When enabled, a
 * null location shows a spinner until the caller supplies a LatLng and the card recomposes with
 * the map.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.tooling.preview.Preview

import com.talvario.drivewell.R
import com.talvario.drivewell.common.ui.theme.Card
import com.talvario.drivewell.common.ui.theme.CardTitleWithNavigation
import com.talvario.drivewell.common.util.toSp
import com.talvario.drivewell.features.crashAssist.ui.shared.ui.CrashMap
import com.google.android.gms.maps.model.LatLng

/**
 * Stateless: the card changes only when the caller passes a new flag or location, and all text
 * arrives already resolved, so the caller handles localization.
 */
@Composable
fun CrashAssistanceScreenCard(
    isCrashAssistEnabled: Boolean,
    currentLocation: LatLng?,
    cardTitle: String,
    caEnabledDesc: String,
    caDisabledDesc: String,
    protectedText: String,
    caDisabledText: String,
    goToSettingsText: String,
    learnMoreText: String,
    navigate: () -> Unit
) {
    // Enabled shows caEnabledDesc and disabled shows caDisabledDesc; the preview texts are
    // identical, so the previews do not show this switch.
    val description =
        if (isCrashAssistEnabled) {
            caEnabledDesc
        } else {
            caDisabledDesc
        }
    // The test is inverted relative to the description: disabled offers goToSettingsText, enabled
    // offers learnMoreText.
    val textButton = if (!isCrashAssistEnabled) {
        goToSettingsText
    } else {
        learnMoreText
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(id = R.dimen.content_margin_largest)
            )
    ) {
        // Children stack top to bottom: title row, map area, status row, then the description,
        // which alone carries bottom padding to close the card.
        Column {
            // One navigate callback serves both link labels, so the caller must route based on the
            // enabled state it passed in.
            CardTitleWithNavigation(title = cardTitle, navigationText = textButton, navigate = { navigate() })
            //MAP
            CrashMapView(isCrashAssistEnabled = isCrashAssistEnabled, currentLocation = currentLocation)
            //PROTECTED TEXT
            ProtectedTextView(
                isCrashAssistEnabled,
                protectedText = protectedText,
                caDisabledText = caDisabledText
            )
            //DESCRIPTION
            Text(
                modifier = Modifier
                    .padding(
                        end = dimensionResource(id = R.dimen.content_margin_large),
                        start = dimensionResource(id = R.dimen.content_margin_large),
                        bottom = dimensionResource(id = R.dimen.content_margin_large)
                    ),
                text = description,
                style = TextStyle(
                    fontSize = dimensionResource(id = R.dimen.caption_3).toSp(),
                    color = colorResource(id = R.color.gray_text)
                )
            )
        }
    }
}

/**
 * Status line: disabled shows caDisabledText alone, enabled shows protectedText followed by the
 * shield icon.
 */
@Composable
private fun ProtectedTextView(
    isCrashAssistEnabled: Boolean,
    protectedText: String,
    caDisabledText: String
) {
    val text = if (isCrashAssistEnabled) {
        protectedText
    } else {
        caDisabledText
    }
    Row(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen.content_margin_large),
                vertical = dimensionResource(id = R.dimen.content_margin_large)
            )
    ) {
        Text(
            text = text,
            style = TextStyle(
                fontWeight = FontWeight.Medium,
                fontSize = dimensionResource(id = R.dimen.body_1).toSp()
            ),
            modifier = Modifier.align(
                Alignment.CenterVertically
            )
        )
        // The icon has a null contentDescription, so accessibility services read only the status
        // text.
        if (isCrashAssistEnabled) {
            Image(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.content_margin_largest)
                    )
                    .align(
                        Alignment.CenterVertically
                    ),
                painter = painterResource(id = R.drawable.ic_shield_24_selector),
                contentDescription = null
            )
        }
    }
}

/**
 * Enabled draws a fixed-height map area; disabled draws a full-width static image and ignores
 * currentLocation.
 */
@Composable
private fun CrashMapView(isCrashAssistEnabled: Boolean, currentLocation: LatLng?) {
    if (isCrashAssistEnabled) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // fillMaxWidth comes before size, so the full width pins the width constraint and the
            // later width value cannot narrow it; in practice only the elevation_100 height sets
            // the box's size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .size(
                        height = dimensionResource(id = R.dimen.elevation_100),
                        width = dimensionResource(id = R.dimen.elevation_200)
                    )
            ) {
                // A null location is treated as still loading, not as an error; the spinner stays
                // until a non-null LatLng is passed.
                if (currentLocation != null) {
                    CrashMap(
                        modifier = Modifier.wrapContentSize(),
                        latLng = currentLocation
                    )
                } else {
                    // matchParentSize stretches the spinner to the box's bounds, so the map area
                    // keeps its height while loading.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .wrapContentSize()
                            .matchParentSize(),
                        color = colorResource(id = R.color.teal_green_100),
                        trackColor = colorResource(id = R.color.gray_line)
                    )
                }
            }
        }
    } else {
        // Decorative image with no content description; it is the only content shown in place of
        // the map when disabled.
        Image(
            modifier = Modifier
                .fillMaxWidth(),
            painter = painterResource(id = R.drawable.crash_assist_split),
            contentDescription = null
        )
    }
}


/**
 * Enabled with a null location, so this preview shows the spinner, the shield icon and the Learn
 * More link, not a map.
 */
@Preview
@Composable
private fun CrashAssistanceScreenCardPreview() {
    MaterialTheme {
        CrashAssistanceScreenCard(
            isCrashAssistEnabled = true,
            currentLocation = null,
            cardTitle = "Crash Assistance Card Title",
            caEnabledDesc = "Long but informative text to help them understand the car text feature",
            caDisabledDesc = "Long but informative text to help them understand the car text feature",
            protectedText = "Enabled",
            caDisabledText = "Disabled",
            goToSettingsText = "Go to Settings",
            learnMoreText = "Learn More",
            navigate = { })
    }
}

/**
 * Disabled: shows the static image, the Disabled text without an icon, and the Go to Settings
 * link.
 */
@Preview
@Composable
private fun CrashAssistanceScreenCardDisabledPreview() {
    MaterialTheme {
        CrashAssistanceScreenCard(
            isCrashAssistEnabled = false,
            currentLocation = null,
            cardTitle = "Crash Assistance Card Title",
            caEnabledDesc = "Long but informative text to help them understand the car text feature",
            caDisabledDesc = "Long but informative text to help them understand the car text feature",
            protectedText = "Enabled",
            caDisabledText = "Disabled",
            goToSettingsText = "Go to Settings",
            learnMoreText = "Learn More",
            navigate = { })
    }
}
