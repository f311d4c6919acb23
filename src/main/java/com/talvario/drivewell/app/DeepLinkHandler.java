/*
 * Maps deep-link keys to fragment tags and redirects to the dashboard when the target feature is
 * switched off. The constructor builds a case-insensitive lookup from two parallel string-array
 * resources. getTargetView passes through strings that are already TARGET_VIEW_ identifiers,
 * resolves known keys through getTag, and returns null otherwise. getTag checks client config,
 * ConfigUtils, the family-sharing repo and the caller's challenge flag to decide each redirect.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.content.Context;

import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo;
import com.talvario.drivewell.features.hardbrakingalert.data.model.AudioAlertConfigItem;
import com.talvario.drivewell.util.ConfigUtils;

import java.util.AbstractCollection;
import java.util.LinkedHashMap;
import java.util.List;

public class DeepLinkHandler {
    public static final String TAG = "DeepLinkHandler";

    protected Context mContext;

    /**
     * Keys are stored lower-cased, so every lookup must lower-case its key too; iteration follows
     * the resource array order.
     */
    protected LinkedHashMap<String, String> mDeepLinkMap;

    public DeepLinkHandler(Context context) {
        String[] keys = context.getResources().getStringArray(R.array.deeplink_keys);
        String[] values = context.getResources().getStringArray(R.array.deeplink_tags);

        mDeepLinkMap = new LinkedHashMap<>();

        // Only the shorter array's length is paired, so 5 keys and 4 tags give 4 entries. A key
        // that repeats after lower-casing keeps the later tag.
        for (int i = 0; i < Math.min(keys.length, values.length); ++i) {
            mDeepLinkMap.put(keys[i].toLowerCase(), values[i]);
        }
        mContext = context;
    }

    public boolean containsKey(String key) {
        // A null key throws; getTargetView checks for null before calling this.
        return mDeepLinkMap.containsKey(key.toLowerCase());
    }

    public String getTag(String key, boolean isChallengeEnabled) {
        // Unknown keys yield null, and tags without a case below are returned unchanged.
        String fragment = mDeepLinkMap.get(key.toLowerCase());
        if (fragment != null) {
            switch (fragment) {
                case "FamilySharingDetailsFragment":
                    FamilySharingRepo repo = FamilySharingRepo.INSTANCE;
                    // The member list is null until loaded; in that case the tag stays
                    // FamilySharingDetailsFragment.
                    List<?> memberProfiles = (List<?>) repo.getMMemberProfile().getValue();

                    // A disabled feature wins. Otherwise a loaded but empty member list routes to
                    // FamilyDecisionFragment.
                    if (!DwApplication.mClientConfigManager.getBoolean(mContext.getString(R.string.family_sharing_enabled))) {
                        fragment = "DashboardFragment";
                    } else if (memberProfiles != null) {
                        if ((((List<?>) repo.getMMemberProfile().getValue()).isEmpty())) {
                            fragment = "FamilyDecisionFragment";
                        }
                    }
                    break;
                case "InviteFriendsFragment":
                    boolean isFriendFeatureEnabled = ConfigUtils.isFriendFeatureEnabled(mContext);
                    if (!isFriendFeatureEnabled) {
                        fragment = "DashboardFragment";
                    }
                    break;
                case "RewardsFragment":
                    boolean isRewardsNormalEnabled = DwApplication.mClientConfigManager.getBoolean(mContext.getString(R.string.config_enable_reward));
                    if (!isRewardsNormalEnabled) {
                        fragment = "DashboardFragment";
                    }
                    break;
                case "VariableLeaderboardFragment":
                    boolean isLeaderboardFeatureEnabled = ConfigUtils.shouldEnableLeaderboards(mContext);
                    if (!isLeaderboardFeatureEnabled) {
                        fragment = "DashboardFragment";
                    }
                    break;
                case "AchievementsFragment":
                    boolean isAchievementsFeatureEnabled = ConfigUtils.shouldEnableBadges(mContext);
                    if (!isAchievementsFeatureEnabled) {
                        fragment = "DashboardFragment";
                    }
                    break;
                case "AllChallengesFragment":
                    if (!isChallengeEnabled) {
                        fragment = "DashboardFragment";
                    }
                    break;
                case "TipsViewPagerFragment":
                    boolean isTipsFeatureEnabled = !ConfigUtils.shouldHideDrivingTips(mContext);
                    if (!isTipsFeatureEnabled) {
                        fragment = "DashboardFragment";
                    }
                    break;
                case "AudioAlertsFragment":
                    // Null or an empty list means no audio alerts are configured.
                    AbstractCollection<AudioAlertConfigItem> audioAlertConfigItemList = ConfigUtils.isAudioAlertsEnabled(mContext);
                    if (audioAlertConfigItemList == null || audioAlertConfigItemList.isEmpty()) {
                        fragment = "DashboardFragment";
                    } else {
                        boolean isHighBrakingEnabled = false;
                        // The screen stays reachable only if a configured alert id equals the
                        // hard-braking alert string. Other alerts alone redirect to the dashboard.
                        for (AudioAlertConfigItem item: audioAlertConfigItemList) {
                            if (item.getAlertId().equals(mContext.getString(R.string.alert_hard_braking))) {
                                isHighBrakingEnabled = true;
                                break;
                            }
                        }
                        if (!isHighBrakingEnabled) {
                            fragment = "DashboardFragment";
                        }
                    }
                    break;
                default:
            }
        }
        return fragment;
    }

    /**
     * Returns null for null or unrecognised input, which callers get as no target.
     */
    public String getTargetView(String deeplinkString, boolean isChallengeEnabled) {
        if (deeplinkString == null) {
            return null;
        }
        // The prefix check runs first, so a TARGET_VIEW_ string is returned as-is even if it is
        // also a map key.
        if (isTargetView(deeplinkString)) {
            return deeplinkString;
        } else if (containsKey(deeplinkString)) {
            return getTag(deeplinkString, isChallengeEnabled);
        } else {
            return null;
        }
    }

    /**
     * A deep link is identified sometimes as "TARGET_VIEW_".
     *
     * @param string - string to be checked
     * @return true if it starts with above prefix else false
     */
    public boolean isTargetView(String string) {
        // Case-sensitive, unlike the map lookups: "target_view_x" does not match.
        return string != null && string.startsWith("TARGET_VIEW_");
    }
}
