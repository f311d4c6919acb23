/*
 * Holds family-sharing settings that Gson reads from JSON, each keyed by its serialized name, and
 * lets a second instance supply values for keys the JSON left out. Every field is nullable and
 * mutable, so an absent key stays null until the fill-in step overwrites it in place.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

data class FamilySharingConfig(
    @SerializedName("disable_group_controls") var disableGroupControls: Boolean?,
    @SerializedName("show_invite_unregistered_driver") var showInviteDriverButton: Boolean?,
    @SerializedName("hide_stats_all") var hideStatsAll: Boolean?,
    @SerializedName("prefer_first_name_over_username") var preferFirstNameOverUsername: Boolean?,
    @SerializedName("cache_refresh_interval_seconds") var cacheRefreshIntervalSeconds: Long?,
    @SerializedName("enable_opt_in_sharing_buttons") var enableSharingButtonOnFamilyScreen: Boolean?,
    @SerializedName("enable_auto_sharing_popup") var enableAutoSharingPopupDialog: Boolean?,
    @SerializedName("show_cumulative_metrics") var showCumulativeMetrics: Boolean?,
) {
    /**
     * Changes this object in place, copying each field from the given config only where this one
     * is null, so values already set, false included, are kept. Nulls in the given config stay
     * null here.
     */
    fun setDefaultsValueForMissingConfigs(familySharingConfig: FamilySharingConfig) {
        if (disableGroupControls == null) {
            disableGroupControls = familySharingConfig.disableGroupControls
        }
        if (showInviteDriverButton == null) {
            showInviteDriverButton = familySharingConfig.showInviteDriverButton
        }
        if (hideStatsAll == null) {
            hideStatsAll = familySharingConfig.hideStatsAll
        }
        if (preferFirstNameOverUsername == null) {
            preferFirstNameOverUsername = familySharingConfig.preferFirstNameOverUsername
        }
        // Example: a null interval with the given config holding 300 becomes 300, while an
        // existing 0 stays 0.
        if (cacheRefreshIntervalSeconds == null) {
            cacheRefreshIntervalSeconds = familySharingConfig.cacheRefreshIntervalSeconds
        }
        if (enableSharingButtonOnFamilyScreen == null) {
            enableSharingButtonOnFamilyScreen = familySharingConfig.enableSharingButtonOnFamilyScreen
        }
        if (enableAutoSharingPopupDialog == null) {
            enableAutoSharingPopupDialog = familySharingConfig.enableAutoSharingPopupDialog
        }
        if (showCumulativeMetrics == null) {
            showCumulativeMetrics = familySharingConfig.showCumulativeMetrics
        }
    }

}
