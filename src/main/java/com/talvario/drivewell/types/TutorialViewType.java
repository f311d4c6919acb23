package com.talvario.drivewell.types;

import kotlin.enums.a_2;

import l4.b;

public enum TutorialViewType {
    @b("image")
    IMAGE,
    @b("text")
    TEXT,
    @b("title")
    TITLE,
    @b("subtitle")
    SUBTITLE,
    @b("body")
    BODY,
    @b("primary_button")
    PRIMARY_BUTTON,
    @b("secondary_button")
    SECONDARY_BUTTON,
    @b("bullet_list")
    BULLET_LIST,
    @b("image_list")
    IMAGE_LIST,
    @b("ordered_list")
    ORDERED_LIST,
    @b("live_map")
    LIVE_MAP,
    /**
     * The deserializer reads an object "value" into a progress indicator only for this type.
     */
    @b("page_control_indicator")
    PAGE_PROGRESS_INDICATOR,
    /**
     * The only constant without an annotation.
     */
    UNKNOWN;

    private static final Y4.a_2 $ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return $ENTRIES;
    }
}
