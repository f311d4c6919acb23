/*
 * Backs the info popup by resolving its title, body and two button labels, and by turning the
 * button actions into navigator calls. Each label is read through the marketing materials manager
 * with a key under "PhoneNumberCollection.popup" paired with a string resource. The base class
 * receives the mobile info popup analytics screen.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.info

import androidx.lifecycle.SavedStateHandle
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionFragmentRoute
import com.talvario.drivewell.types.AppAnalyticsScreenDw

class PNCInfoDialogViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    marketingMaterialsManager: MarketingMaterialsManager,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper,
) : BaseScreenViewModel(
    savedStateHandle = savedStateHandle,
    analyticsScreen = AppAnalyticsScreenDw.MOBILE_INFO_POPUP,
    analyticsLoggerComposeHelper = analyticsLoggerComposeHelper,
) {
    /**
     * All four labels are resolved once, while the view model is being built, and are held in
     * read-only properties.
     */
    val title = marketingMaterialsManager.resolveText("PhoneNumberCollection.popup.title", R.string.PNC__NUMBER_COLLECTION_TITLE)
    val body = marketingMaterialsManager.resolveText("PhoneNumberCollection.popup.body", R.string.PNC__NUMBER_COLLECTION_BODY)
    val continueButtonText = marketingMaterialsManager.resolveText("PhoneNumberCollection.popup.continue", R.string.common__continue)
    val skipButtonText = marketingMaterialsManager.resolveText("PhoneNumberCollection.popup.skip", R.string.common__skip)

    /**
     * Calls exitNavigation without requesting any destination, so nothing new is opened.
     */
    fun dismiss() {
        navigator.exitNavigation()
    }

    /**
     * Requests the collection route first and only then calls exitNavigation, so the exit follows
     * the navigation request.
     */
    fun startMobileCollectionFLow() {
        navigator.navigateTo(PNCCollectionFragmentRoute())
        navigator.exitNavigation()
    }
}
