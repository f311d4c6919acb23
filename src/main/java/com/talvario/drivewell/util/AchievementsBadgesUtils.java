/*
 * Picks which server badges to show, and in what order, by comparing each one against a configured
 * list of badge names. FILTER keeps the server's order, while FILTER_AND_REORDER follows the
 * configured list's order.
 */
package com.talvario.drivewell.util;

import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.Badge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AchievementsBadgesUtils {
    public enum BadgesDisplay {
        FILTER,
        FILTER_AND_REORDER
    }

    static public ArrayList<Badge> getBadges(DwApp app, List<Badge> serverBadges, BadgesDisplay filter) {
        // The configured list comes from a config key; a string-array resource is the fallback
        // when that list is empty.
        List<String> badgesToDisplay = ConfigUtils.getSingleKeyList(app.getApplicationContext(), String.class, 2131887834, 2131888023);
        if (badgesToDisplay.size() == 0) {
            badgesToDisplay = Arrays.asList(app.getResources().getStringArray(2130903057));
        }
        ArrayList<Badge> badges;
        if (serverBadges != null) {
            badges = new ArrayList<Badge>(serverBadges.size());
            // Both branches keep the same badges and differ only in nesting order. A server badge
            // matching two configured entries is copied in twice.
            if (filter.equals(BadgesDisplay.FILTER)) {
                for (Badge supportedBadge : serverBadges) {
                    for (String displayedBadge : badgesToDisplay) {
                        if (supportedBadge.text != null) {
                            displayedBadge = Utils.getAchievementHandle(displayedBadge);
                            // The handle's last character is dropped before comparing, so a handle
                            // "abc2" matches an entry whose achievement handle is "abc". Badges
                            // with null text never match.
                            if (displayedBadge.equals(supportedBadge.handle.substring(0, supportedBadge.handle.length() - 1))) {
                                badges.add(new Badge(supportedBadge));
                            }
                        }
                    }
                }
            } else {
                for (String displayedBadge : badgesToDisplay) {
                    for (Badge supportedBadge : serverBadges) {
                        if (supportedBadge.text != null) {
                            String achievementHandle = Utils.getAchievementHandle(displayedBadge);
                            if (achievementHandle.equals(supportedBadge.handle.substring(0, supportedBadge.handle.length() - 1))) {
                                badges.add(new Badge(supportedBadge));
                            }
                        }
                    }
                }
            }
        } else {
            // A null server list gives an empty, mutable list rather than null.
            badges = new ArrayList();
        }
        return badges;
    }
}
