/*
 * Shows a screen that asks the user to add a contact to the device, or to skip that step. The
 * public composable builds one UserContactsService for the composition and registers it as an
 * observer of the current lifecycle while the screen is shown. It then routes each button to the
 * view model: logging comes first, then addContact or skip. The private overload draws the layout
 * from four nullable marketing strings and falls back to a string resource for any that is null.
 * The preview calls that overload with nulls and empty callbacks.
 */
package com.talvario.drivewell.features.crashAssist.ui.addcontactflow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.app.UserContactsService
import com.talvario.drivewell.common.ui.theme.BorderLessButton
import com.talvario.drivewell.common.ui.theme.DescriptionText
import com.talvario.drivewell.common.ui.theme.PrimaryButton
import com.talvario.drivewell.common.ui.theme.ScreenScaffold
import com.talvario.drivewell.common.ui.theme.TitleText
import com.talvario.drivewell.common.util.requireBaseActivity

@Composable
fun AddContactToDeviceScreen(model: AddContactViewModel = hiltViewModel()) {
    var userContactsService: UserContactsService? = null
    val context = LocalContext.current
    val activity = context.requireBaseActivity()
    val lifecycleOwner = LocalLifecycleOwner.current
    val imageDownloadService = model.imageDownloadService
    // remember keeps the same service instance across recompositions, so the observer registered
    // below is the same object that addContact later receives.
    userContactsService =
        remember {
            UserContactsService.create(
                activity,
                model.deviceContactsRetriever,
                imageDownloadService
            )
        }
    // Keep the contacts service attached to the lifecycle while this screen is shown
    userContactsService?.let {
        // Keyed on lifecycleOwner: if the owner changes, onDispose removes the observer from the
        // old lifecycle before it is added to the new one. Leaving the composition also removes
        // it, so it is never left registered.
        DisposableEffect(lifecycleOwner) {
            lifecycleOwner.lifecycle.addObserver(it)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(it)
            }
        }
    }
    AddContactToDeviceScreen(
        onClickNext = {
            model.logAddContactTapEvent()
            userContactsService?.let {
                // Both strings are read from the context at click time and passed with the
                // service. The tap event is logged before the add is attempted.
                model.addContact(
                    context.getString(R.string.roadside_assistance_add_contact_directions),
                    context.getString(R.string.add_contact_error),
                    it
                )
            }
        },
        onClickSkip = {
            model.logSkipEvent()
            model.skip()
        },
        mMarketingTitleText = model.getTitle(),
        mMarketingDescText = model.getDescription(),
        mMarketingButton1Text = model.getButton1Text(),
        mMarketingButton2Text = model.getButton2Text(),
        logScreenAppear = model::logScreenAppear,
        logScreenDisappear = model::logScreenDisappear,
    )
}

@Composable
private fun AddContactToDeviceScreen(
    onClickNext: () -> Unit,
    onClickSkip: () -> Unit,
    mMarketingTitleText: String?,
    mMarketingDescText: String?,
    mMarketingButton1Text: String?,
    mMarketingButton2Text: String?,
    logScreenAppear: () -> Unit,
    logScreenDisappear: () -> Unit,
) {
    // The first argument is a lambda that builds the scaffold's modifier: side and top padding,
    // with no bottom padding.
    ScreenScaffold(
        {
            Modifier.fillMaxSize().padding(
                start = dimensionResource(R.dimen.standard_space),
                top = dimensionResource(R.dimen.screen_top_space),
                end = dimensionResource(R.dimen.standard_space)
            )
        },
        logScreenAppear = logScreenAppear,
        logScreenDisappear = logScreenDisappear,
    ) {
        // weight(1f) makes this scrolling column take the space left in the scaffold's content.
        // The two buttons that follow therefore stay below it and do not scroll away.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = dimensionResource(R.dimen.content_bottom_space))
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.add_contact_illustration),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.image_bottom_space))
            )
            TitleText(
                mMarketingTitleText ?: stringResource(R.string.add_contact_title),
                Modifier.padding(
                    start = dimensionResource(R.dimen.standard_space),
                    end = dimensionResource(R.dimen.standard_space)
                ),
            )
            // Each single line break is doubled so that lines display as separate paragraphs. For
            // example, "A\nB" becomes "A\n\nB". This applies to the resource fallback as well as
            // to marketing text.
            DescriptionText(
                text = (mMarketingDescText ?: stringResource(R.string.add_contact_description)).replace("\n", "\n\n"),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.standard_space),
                    top = dimensionResource(R.dimen.large_space),
                    end = dimensionResource(R.dimen.standard_space)
                )
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_space)))
        }
        // A null marketing label falls back to the default add label. The skip button below does
        // the same with its own resource.
        PrimaryButton(mMarketingButton1Text ?: stringResource(R.string.add_contact_button_add), onClick = onClickNext)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.standard_space)))
        BorderLessButton(
            text = mMarketingButton2Text ?: stringResource(R.string.add_contact_button_skip),
            height = dimensionResource(R.dimen.button_height),
            onClick = onClickSkip
        )
    }
}

@Composable
fun PreviewAddContactToDeviceScreen() {
    // The four text arguments are passed by position as null, so every label uses its resource
    // default. The first bare lambda is logScreenAppear and the trailing lambda is
    // logScreenDisappear.
    AddContactToDeviceScreen(
        onClickNext = {},
        onClickSkip = {},
        null,
        null,
        null,
        null,
        {}
    ) {
    }
}
