/*
 * Builds a crash-assist info screen from one marketing-material entry. It decodes that entry's
 * text as JSON screen content and exposes the title, info items and button lists as state flows.
 * The init block runs once per view model and fills three private mutable flows. It may also
 * replace the analytics screen with a custom event. The public item and button flows re-resolve
 * each marketing key through the manager on every emission. They are shared eagerly in
 * viewModelScope, so they start as empty lists.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.json
import com.talvario.drivewell.features.crashAssist.data.model.ScreenContent
import com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsFragmentRoute
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.CustomAnalyticsEvent
import com.talvario.drivewell.util.replaceSingleQuotes
import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CrashAssistInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper,
    marketingMaterialsManager: MarketingMaterialsManager,
) : BaseScreenViewModel(
    savedStateHandle,
    AppAnalyticsScreenDw.CRASH_ASSIST_HOW_IT_WORKS,
    analyticsLoggerComposeHelper
) {

    /**
     * Stays null when MM_KEY has no material or when the decoded title key resolves to nothing.
     */
    private val _title = MutableStateFlow<String?>(null)
    val title = _title.asStateFlow()

    private val _items = MutableStateFlow<List<ScreenContent.InfoItem>>(emptyList())
    val items = _items
        .map { items ->
            items.map {
                // Each item keeps its other fields. Title and subTitle are treated as marketing
                // keys and replaced by their resolved text, becoming null when a key resolves to
                // nothing.
                it.copy(
                    title = marketingMaterialsManager.resolve(it.title)?.text,
                    subTitle = marketingMaterialsManager.resolve(it.subTitle)?.text
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    private val _buttonItems = MutableStateFlow<List<ScreenContent.ButtonItem>>(emptyList())
    /**
     * The filter already guarantees resolvable titles, so mapNotNull keeps every filtered item.
     * Each title is resolved twice per emission.
     */
    val buttonTitles = _buttonItems
        .map { buttonItems -> buttonItems.filter { it.title.isNullOrEmpty().not() && marketingMaterialsManager.resolve(it.title)?.text != null } }
        .map { buttonItems -> buttonItems.mapNotNull { marketingMaterialsManager.resolve(it.title)?.text } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())
    /**
     * All three button flows drop the same items first (blank or unresolved titles), so they
     * start from one list
     * and keep the same order.
     */
    val buttonStyles = _buttonItems
        .map { buttonItems -> buttonItems.filter { it.title.isNullOrEmpty().not() && marketingMaterialsManager.resolve(it.title)?.text != null } }
        .map { buttonItems -> buttonItems.map { it.toButtonType() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())
    /**
     * Unlike buttonStyles, this drops filtered items whose toButtonAction returns null.
     */
    val buttonActions = _buttonItems
        .map { buttonItems -> buttonItems.filter { it.title.isNullOrEmpty().not() && marketingMaterialsManager.resolve(it.title)?.text != null } }
        .map { buttonItems -> buttonItems.mapNotNull { it.toButtonAction() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    init {
        // When MM_KEY does not resolve, nothing here runs. All flows keep their empty or null
        // starting values, and analyticsScreen keeps the base-class value.
        marketingMaterialsManager.resolve(MM_KEY)?.let { material ->
            val text = material.text
            val screenContent = try {
                // Null or empty text skips decoding and falls through to a default
                // ScreenContent(). Text passes through replaceSingleQuotes before decoding.
                text?.takeIf { it.isNotEmpty() }
                    ?.let { json.decodeFromString(ScreenContent.serializer(), it.replaceSingleQuotes()) }
            } catch (e: Exception) {
                // Any exception from decoding is logged under two tags and also yields the default
                // ScreenContent().
                CLog.e("SerializationError", "Unable to decode json string: $text", e)
                CLog.e(TAG,
                    "Unable to parse marketing content for $MM_KEY: ${material.text}",
                    e
                )
                null
            } ?: ScreenContent()

            // The decoded title is itself a marketing key and is resolved again here.
            _title.value = marketingMaterialsManager.resolve(screenContent.title)?.text
            _items.value = screenContent.items
            _buttonItems.value = screenContent.buttonItems
            // A screen name from analyticsIdentifier becomes a CustomAnalyticsEvent. Without one,
            // the default passed to the base class is kept.
            analyticsScreen = (
                screenContent.analyticsIdentifier?.screen?.let { CustomAnalyticsEvent(it) }
                    ?: AppAnalyticsScreenDw.CRASH_ASSIST_HOW_IT_WORKS
            )
        }
    }

    fun openCrashAssistRequirementsFragment() {
        navigator.navigateTo(CrashAssistRequirementsFragmentRoute())
    }

    companion object {
        private const val MM_KEY = "crash_assist_learn_more"
        private const val TAG = "CrashAssistInfoViewModel"
    }
}
