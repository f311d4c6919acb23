/*
 * Builds the list of tiles for the crash assist "more" screen from an ordered list of configured
 * tab menus. Each tab menu is mapped to a style resource and an optional marketing title, and the
 * style's attributes give the route, icon, fallback title and section header. Header rows are
 * inserted between tiles whenever the section changes. Route strings are matched against string
 * resources, and the tutorial route also reads the first emitted crash assist config.
 */
package com.talvario.drivewell.features.crashAssist.data.service

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.StyleRes
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.navigation.Route
import com.talvario.drivewell.common.navigation.TutorialRoute
import com.talvario.drivewell.common.util.resolveTextOrNull
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistMoreItem
import com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsFragmentRoute
import com.talvario.drivewell.features.crashAssist.ui.assistance.tips.CrashAssistTipsFragmentRoute
import com.talvario.drivewell.features.crashAssist.ui.assistance.tow.CrashAssistTowFragmentRoute
import com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow.EmergencyContactFragmentRoute
import com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionFragmentRoute
import com.talvario.sdk.CLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Needs a Context whose theme can resolve the crashAssistItemAttribute styleable.
 */
class CrashAssistMoreItemsMapperImpl(
    private val context: Context,
    private val marketingMaterialsManager: MarketingMaterialsManager,
    private val crashAssistConfigProvider: ConfigProvider<CrashAssistConfig>
): CrashAssistMoreItemsMapper {

    /**
     * Suspends only for the tutorial branch, which waits for the first config emission. An
     * unrecognised string gives a null route.
     */
    private suspend fun asRoute(route: String, context: Context): Route? {
        // Maps the route string from an item's style attributes to its navigation route
        return when(route) {
            // Each branch resolves its string resource in order until one equals the route, so two
            // resources with the same text would match the earlier branch.
            context.getString(R.string.crashassist_route_requirements) -> CrashAssistRequirementsFragmentRoute()
            context.getString(R.string.crashassist_route_tips) -> CrashAssistTipsFragmentRoute()
            context.getString(R.string.crashassist_route_tow) -> CrashAssistTowFragmentRoute()
            context.getString(R.string.crashassist_route_emergency_contact) -> EmergencyContactFragmentRoute()
            context.getString(R.string.crashassist_route_pnc_collection) -> PNCCollectionFragmentRoute()
            // The tutorial key is taken from a snapshot of the config at mapping time, not kept up
            // to date afterwards.
            context.getString(R.string.crashassist_route_tutorial) -> TutorialRoute(
                crashAssistConfigProvider.getConfig().first().tutorialConfigKey
            )
            else -> null
        }
    }

    /**
     * The style supplies the attribute values for one tile. A non-null title overrides the style's
     * default title.
     */
    data class TabMenuData(
        @StyleRes val styleResId: Int,
        val title: String?
    )

    /**
     * Unknown tab menus are logged and dropped, so they produce no tile and no header.
     */
    private fun asStyle(tabMenu: CrashAssistConfig.TabMenu): TabMenuData? {
        return when(tabMenu) {
            // A null result from the marketing text means the title falls back to the style's
            // crashAssistTitle string.
            CrashAssistConfig.TabMenu.crashSceneTips -> TabMenuData(
                R.style.Widget_CrashAssist_CrashSceneTips,
                 marketingMaterialsManager.resolveTextOrNull("DWCrashAssistPage.crashSceneTips.title")
            )
            CrashAssistConfig.TabMenu.crashAssistRequirements -> TabMenuData(
                R.style.Widget_CrashAssist_CrashAssistRequirements,
                 marketingMaterialsManager.resolveTextOrNull("DWCrashAssistPage.crashAssistRequirements.title")
            )
            CrashAssistConfig.TabMenu.requestTow -> TabMenuData(
                R.style.Widget_CrashAssist_RequestTow,
                 marketingMaterialsManager.resolveTextOrNull("DWCrashAssistPage.requestTow.title")
            )
            CrashAssistConfig.TabMenu.emergencyContacts -> TabMenuData(
                R.style.Widget_CrashAssist_EmergencyContacts,
                 marketingMaterialsManager.resolveTextOrNull("DWCrashAssistPage.emergencyContacts.title")
            )
            CrashAssistConfig.TabMenu.phoneNumberCollection -> TabMenuData(
                com.talvario.drivewell.R.style.Widget_CrashAssist_PhoneNumberCollection,
                 marketingMaterialsManager.resolveTextOrNull("DWCrashAssistPage.phoneNumberCollection.title")
            )
            CrashAssistConfig.TabMenu.tutorial -> TabMenuData(
                com.talvario.drivewell.R.style.Widget_CrashAssist_Tutorial,
                 marketingMaterialsManager.resolveTextOrNull("DWCrashAssistPage.tutorial.title")
            )
            else -> {
                CLog.e(TAG, "Requesting style for unexpected tab menu: $tabMenu")
                null
            }
        }
    }

    /**
     * Keeps the order of tabMenus and returns an empty list for an empty input.
     */
    override suspend fun getCrashAssistMoreItems(
        tabMenus: List<CrashAssistConfig.TabMenu>
    ): List<CrashAssistMoreItem> {
        // A header is only added when the section changes from the previous item
        var previousSectionHeader = 0
        // Each tab menu contributes zero, one or two items: an optional header followed by its
        // tile.
        return tabMenus.flatMap { tabMenu ->
            asStyle(tabMenu)?.let { tabMenuData ->
                val items = ArrayList<CrashAssistMoreItem>()
                // Recycled in finally, also when building the items fails
                var attributes: TypedArray? = null
                try {
                    val theme = context.theme
                    // Reads the attributes straight from the style resource, without a view or
                    // defStyleAttr.
                    attributes = theme.obtainStyledAttributes(
                        tabMenuData.styleResId,
                        R.styleable.crashAssistItemAttribute
                    )
                    val type = attributes.getString(R.styleable.crashAssistItemAttribute_crashAssistRoute)
                    // Missing attributes read as 0, so a tile without a drawable gets iconResId 0.
                    val drawableRes = attributes.getResourceId(R.styleable.crashAssistItemAttribute_crashAssistDrawable, 0)
                    val defaultTitleRes = attributes.getResourceId(R.styleable.crashAssistItemAttribute_crashAssistTitle, 0)
                    val title = tabMenuData.title ?: context.resources.getString(defaultTitleRes)
                    val header = attributes.getResourceId(R.styleable.crashAssistItemAttribute_crashAssistHeader, 0)

                    // Example: headers h1, h1, h2 produce [h1 header, tile, tile, h2 header,
                    // tile]. Because the starting value is 0, a first item whose header is 0 gets
                    // no header row.
                    if (header != previousSectionHeader) {
                        items.add(
                            CrashAssistMoreItem(
                                type = CrashAssistMoreItem.Type.HEADER,
                                title = context.resources.getString(header)
                            )
                        )
                        previousSectionHeader = header
                    }
                    // A missing route attribute gives a null route without calling asRoute.
                    val route = type?.let { asRoute(it, context) }
                    items.add(
                        CrashAssistMoreItem(
                            type = CrashAssistMoreItem.Type.NAV_TILE,
                            title = title,
                            iconResId = drawableRes,
                            route = route
                        )
                    )
                } catch (ex: CancellationException) {
                    // Rethrown so coroutine cancellation is not swallowed by the general catch
                    // below.
                    throw ex
                } catch (ex: Exception) {
                    // After a failure, whatever was already added to items, such as a header, is
                    // still returned, and previousSectionHeader keeps any update made.
                    CLog.e(TAG, "Unable to create crash assist more items: $this", ex)
                } finally {
                    attributes?.recycle()
                }
                // The list is returned after the finally block has recycled the TypedArray.
                items
            } ?: emptyList()
        }
    }

    companion object {
        /**
         * Log tag shared by both error paths.
         */
        const val TAG = "CrashAssistMoreItemsMapper"
    }
}
