/*
 * Backs the add-contact screen: it reads the marketing texts for the title, the description and
 * two buttons, and logs taps on either button. Adding a contact reads one crash-assist config,
 * builds contact info with the given name and number as defaults, and passes it to the contacts
 * service. The service's callback and skip() then both store false for the add-contact flow
 * preference, and only after that leave navigation.
 */
package com.talvario.drivewell.features.crashAssist.ui.addcontactflow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.app.UserContactsService
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.data.service.ImageDownloadService
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever
import com.talvario.drivewell.common.di.AppUserPreferences
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.util.Constants
import com.talvario.drivewell.features.crashAssist.util.getContactInfo
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.take

@HiltViewModel
class AddContactViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    private val configProvider: ConfigProvider<CrashAssistConfig>,
    private val mMarketing: MarketingMaterialsManager,
    val deviceContactsRetriever: DeviceContactsRetriever,
    val imageDownloadService: ImageDownloadService,
    @AppUserPreferences private val dataStore: DataStore<Preferences>,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper,
) : BaseScreenViewModel(savedStateHandle, AppAnalyticsScreenDw.ADD_TO_CONTACT, analyticsLoggerComposeHelper) {

    fun exit() {
        navigator.exitNavigation()
    }

    /**
     * Defaults to false, so both callers here turn the flow off. onFlagSet runs inside the edit
     * transform, so exit() is called before DataStore has written the new value. An exception from
     * either step goes to launchWithErrorHandling.
     */
    private fun setAddContactDisplayFlag(shouldDisplay: Boolean = false, onFlagSet: () -> Unit) {
        launchWithErrorHandling {
            dataStore.edit {
                it[Constants.showAddContactFlow] = shouldDisplay
                onFlagSet()
            }
        }
    }

    fun addContact(number: String, name: String, contactsService: UserContactsService) {
        launchWithErrorHandling {
            // take(1) ends the collect after the first config, so the contact is added once rather
            // than again on every later config emission.
            configProvider.getConfig().take(1).collect { config ->
                contactsService.addContact(
                    config.getContactInfo(
                        defName = name,
                        defNumber = number,
                    )
                ) { setAddContactDisplayFlag { exit() } }
            }
        }
    }

    /**
     * Each of these four getters returns null when its marketing key does not resolve, so callers
     * must handle a missing text.
     */
    fun getTitle() = mMarketing.resolve("CrashAssistAsContact.title")?.text

    fun getDescription() = mMarketing.resolve("CrashAssistAsContact.description")?.text

    fun getButton1Text() = mMarketing.resolve("CrashAssistAsContact.nextButton")?.text

    fun getButton2Text() = mMarketing.resolve("CrashAssistAsContact.skipButton")?.text

    /**
     * Both log calls are skipped silently when the analytics helper is null.
     */
    fun logAddContactTapEvent() {
        analyticsLoggerComposeHelper?.logEvent(
            AppAnalyticsScreenDw.ADD_TO_CONTACT,
            AppAnalyticsScreenDw.NEXT_BUTTON,
        )
    }

    fun logSkipEvent() {
        analyticsLoggerComposeHelper?.logEvent(
            AppAnalyticsScreenDw.ADD_TO_CONTACT,
            AppAnalyticsScreenDw.SKIP_BUTTON,
        )
    }

    /**
     * Skipping stores the same false flag as a successful add, so the flow is turned off whichever
     * button is used.
     */
    fun skip() {
        setAddContactDisplayFlag { exit() }
    }
}
