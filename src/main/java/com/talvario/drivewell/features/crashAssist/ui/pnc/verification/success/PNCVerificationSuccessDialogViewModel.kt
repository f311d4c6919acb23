/*
 * Backs the dialog shown after phone-number verification succeeds, reporting to analytics as the
 * mobile info popup through the base screen view model. Its title, body and button label are each
 * resolved once, at construction, from a marketing-materials key paired with a bundled string
 * resource. Dismissing it navigates back through the phone-number collection route.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success

import androidx.lifecycle.SavedStateHandle

import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionFragmentRoute
import com.talvario.drivewell.types.AppAnalyticsScreenDw

class PNCVerificationSuccessDialogViewModel(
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
     * The title and body keys share the verificationSuccess prefix, while the button key uses the
     * verification prefix.
     */
    val title = marketingMaterialsManager.resolveText("PhoneNumberCollection.verificationSuccess.popup.title", R.string.pnc_verification_popup_title)
    val body = marketingMaterialsManager.resolveText("PhoneNumberCollection.verificationSuccess.popup.body", R.string.pnc_verification_popup_body)
    val buttonText = marketingMaterialsManager.resolveText("PhoneNumberCollection.verification.popup.buttonText", R.string.pnc_success_popup_button_text)


    /**
     * Navigates back to the collection route with inclusive set, so that route is popped as well,
     * not just this dialog.
     */
    fun dismissDialog() {
        navigator.navigateBackTo(PNCCollectionFragmentRoute(), inclusive = true)
    }
}
