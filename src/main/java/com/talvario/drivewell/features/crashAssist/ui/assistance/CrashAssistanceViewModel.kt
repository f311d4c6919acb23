/*
 * Backs the crash assist home screen. It turns the crash-assist setting, the crash-assist config
 * and location updates into StateFlows for the UI, and exposes texts and navigation actions. The
 * config's screen item order is used only when it has exactly two sections: the first decides
 * whether the card shows, and the second supplies the more items. Location is emitted only after
 * both the feature and the card have been enabled. Every flow starts eagerly in viewModelScope,
 * with a default of false, null or an empty list.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.data.service.LocationProvider
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.navigation.Route
import com.talvario.drivewell.common.route.SettingsFragmentRoute
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistMoreItemsMapper
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService
import com.talvario.drivewell.features.crashAssist.ui.assistance.info.CrashAssistInfoFragmentRoute
import com.talvario.drivewell.features.crashAssist.util.isTabMenuEnabled
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CrashAssistanceViewModel(
    savedStateHandle: SavedStateHandle,
    crashAssistSettingsService: CrashAssistSettingsService,
    locationProvider: LocationProvider,
    crashConfigProvider: ConfigProvider<CrashAssistConfig>,
    private val navigator: Navigator,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper,
    crashAssistMoreItemsMapper: CrashAssistMoreItemsMapper,
    marketingMaterialsManager: MarketingMaterialsManager,
) : BaseScreenViewModel(
    savedStateHandle = savedStateHandle,
    analyticsScreen = AppAnalyticsScreenDw.CRASH_ASSIST_HOME,
    analyticsLoggerComposeHelper = analyticsLoggerComposeHelper
) {

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this refresh
        // is requested before the flows below start collecting.
        crashAssistSettingsService.refreshAssistEnabled()
    }

    /**
     * Eager sharing collects from construction, so the UI reads false until the service emits.
     */
    val isCrashAssistEnabled: StateFlow<Boolean> =
        crashAssistSettingsService.isCrashAssistEnabled()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Only layouts with exactly two sections (card section, more-items section) are used
    private val screenItemsOrder = crashConfigProvider.getConfig()
        .map { it.screenItemsOrder.orEmpty() }
        .distinctUntilChanged()
        .filter { it.size == 2 }

    /**
     * first() cannot fail here because screenItemsOrder passes only two-section lists. For
     * example, sections [[crashAssist], [a, b]] give true, and [[a], [crashAssist]] give false.
     */
    val isCrashAssistCardEnabled =
        screenItemsOrder
            .map { sections ->
                sections.first()
                    .contains(CrashAssistConfig.TabMenu.crashAssist)
            }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * combine emits nothing until every source has emitted once, and the filters drop false
     * values. Location updates therefore reach the UI only after both flags have been true at
     * least once.
     */
    val currentLocation: StateFlow<LatLng?> = combine(
        isCrashAssistEnabled.filter { it },
        isCrashAssistCardEnabled.filter { it },
        locationProvider.requestLocationUpdates(),
    ) { _, _, locationUpdates: LocationResult ->
        locationUpdates
    }.map {
        // A result without a last location maps to null, which matches the initial value.
        it.lastLocation?.run { LatLng(latitude, longitude) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Index 1 is safe because only two-section orders get through. The second section is filtered
     * again whenever either the config or the order changes, and only entries the config marks as
     * enabled tab menus are kept.
     */
    val moreItems = crashConfigProvider.getConfig()
        .combine(screenItemsOrder.map { it[1] }) { config, items ->
            items.filter { config.isTabMenuEnabled(it) }
        }.map {
            // The surviving entries are mapped to UI items, and an empty list is shown until the
            // first mapping.
            crashAssistMoreItemsMapper.getCrashAssistMoreItems(it)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Each text pairs a marketing-materials key with a bundled string resource, both passed to
     * resolveText.
     */
    val cardTitle = marketingMaterialsManager.resolveText(
        "CrashAssist.title", R.string.crash_assist_title
    )
    val enabledDesc = marketingMaterialsManager.resolveText(
        "CrashAssist.descriptionContentText", R.string.crash_assist_description_content_text
    )
    val disabledDesc = marketingMaterialsManager.resolveText(
        "CrashAssist.disabled.descriptionText", R.string.crash_assist_disabled_description_text
    )
    val protectedText = marketingMaterialsManager.resolveText(
        "CrashAssist.descriptionText", R.string.crash_assist_description_text
    )
    val caDisabledText = marketingMaterialsManager.resolveText(
        "CrashAssist.disabled", R.string.crash_assist_disabled
    )
    val goToSettingsText = marketingMaterialsManager.resolveText(
        "CrashAssist.settings", R.string.crash_assist_settings
    )
    val learnMoreText = marketingMaterialsManager.resolveText(
        "CrashAssist.learnMoreText", R.string.crash_assist_card_btn_learn_more
    )

    /**
     * Both open methods below go through this, so every navigation from the screen uses the
     * injected navigator.
     */
    fun navigateTo(route: Route) {
        navigator.navigateTo(route)
    }

    fun openCrashAssistInfoScreen() {
        navigateTo(CrashAssistInfoFragmentRoute())
    }

    fun openSettingsScreen() {
        navigateTo(SettingsFragmentRoute())
    }
}
