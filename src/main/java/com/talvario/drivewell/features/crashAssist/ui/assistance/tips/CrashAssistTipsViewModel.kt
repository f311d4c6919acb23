/*
 * Builds the state for a crash-assist tips screen from one marketing-materials entry whose text
 * holds JSON for ScreenContent. The init block runs once at construction: it resolves the entry,
 * decodes it and writes the title, info items and buttons into private mutable flows. The public
 * flows map those lists lazily, resolving every title and subtitle key through the same
 * MarketingMaterialsManager on first collection. The init block also picks the analytics screen
 * from the decoded content, and onClickDone only navigates back.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tips

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.json
import com.talvario.drivewell.features.crashAssist.data.model.ScreenContent
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.CustomAnalyticsEvent
import com.talvario.drivewell.util.replaceSingleQuotes
import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CrashAssistTipsViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    marketingMaterialsManager: MarketingMaterialsManager,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper
) : BaseScreenViewModel(
    savedStateHandle,
    AppAnalyticsScreenDw.CRASH_ASSIST_TIPS,
    analyticsLoggerComposeHelper
) {

    private val _title: MutableStateFlow<String?> = MutableStateFlow(null)
    val title = _title.asStateFlow()

    private val _items: MutableStateFlow<List<ScreenContent.InfoItem>> = MutableStateFlow(emptyList())
    /**
     * Each item's title and subTitle are treated as keys and replaced by their resolved text, so a
     * key that does not resolve becomes null. Lazily starts the mapping at the first collector and
     * keeps it alive for the lifetime of viewModelScope.
     */
    val items = _items
        .map { listOfInfoItems ->
            listOfInfoItems.map {
                it.copy(
                    title = marketingMaterialsManager.resolve(it.title)?.text,
                    subTitle = marketingMaterialsManager.resolve(it.subTitle)?.text
                )
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = emptyList()
        )

    private val _buttonItems: MutableStateFlow<List<ScreenContent.ButtonItem>> = MutableStateFlow(emptyList())
    /**
     * Each of the three button flows first drops buttons with a null, empty or unresolved title,
     * so the three lists keep the same length and order.
     */
    val buttonTitles = _buttonItems.map { list ->
        list.filter { !it.title.isNullOrEmpty() && marketingMaterialsManager.resolve(it.title)?.text != null }
            .mapNotNull { marketingMaterialsManager.resolve(it.title)?.text }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
    /**
     * Styles come from toButtonType on each button kept by the shared filter, so index i here
     * matches index i in buttonTitles.
     */
    val buttonStyles = _buttonItems.map { list ->
        list.filter { !it.title.isNullOrEmpty() && marketingMaterialsManager.resolve(it.title)?.text != null }
            .map { it.toButtonType() }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
    val buttonActions = _buttonItems.map { list ->
        list.filter { !it.title.isNullOrEmpty() && marketingMaterialsManager.resolve(it.title)?.text != null }
            .mapNotNull { it.toButtonAction() }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    init {
        // When the key does not resolve, the whole block is skipped: title stays null, all lists
        // stay empty and analyticsScreen keeps the value given to the base class.
        marketingMaterialsManager.resolve(MM_KEY)?.let { materialsItem ->
            val content = try {
                // Null text and an empty string both yield null, which the elvis below turns into
                // a default ScreenContent().
                materialsItem.text?.let {
                    if (it.isNotEmpty())
                        json.decodeFromString(
                            ScreenContent.serializer(),
                            it.replaceSingleQuotes()
                        )
                    else null
                }
            } catch (e: Exception) {
                // A decode failure is logged under two tags and then returns null, so the screen
                // falls back to the default ScreenContent().
                CLog.e(
                    "SerializationError",
                    "Unable to decode json string: ${materialsItem.text}",
                    e
                )
                CLog.e(
                    "CrashAssistTipsViewModel",
                    "Unable to parse marketing content for $MM_KEY: ${materialsItem.text}",
                    e
                )
                null
            } ?: ScreenContent()

            // The decoded title is itself a key and goes through a second resolve.
            _title.value = marketingMaterialsManager.resolve(content.title)?.text
            _items.value = content.items
            _buttonItems.value = content.buttonItems

            // For example, when analyticsIdentifier or its screen is null, this falls back to
            // CRASH_ASSIST_TIPS, the same screen the constructor passes.
            analyticsScreen = content.analyticsIdentifier?.screen?.let {
                CustomAnalyticsEvent(it)
            } ?: AppAnalyticsScreenDw.CRASH_ASSIST_TIPS
        }
    }

    fun onClickDone() {
        navigator.navigateBack()
    }

    companion object {
        private const val TAG = "CrashAssistTipsViewModel"
        /**
         * This is the marketing-materials key whose text holds the whole screen's JSON.
         */
        private const val MM_KEY = "crash_assist_tips"
    }
}
