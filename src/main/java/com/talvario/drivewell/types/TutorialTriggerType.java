package com.talvario.drivewell.types;

import kotlin.enums.a_2;

import l4.b;

/**
 * Declaration order fixes the ordinals and the order of values() and getEntries().
 */
public enum TutorialTriggerType {
    @b("app_opens_since_registration")
    APP_OPEN_COUNT,
    @b("app_opens_since_upgrade")
    APP_OPEN_SINCE_UPGRADE_COUNT,
    @b("app_opens_since_config")
    APP_OPEN_SINCE_TUTORIAL_CONFIG_COUNT;

    private static final Y4.a_2 $ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return $ENTRIES;
    }
}
