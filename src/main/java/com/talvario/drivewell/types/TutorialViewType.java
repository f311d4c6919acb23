/*
 * Names the kinds of element a tutorial page can show, such as text, buttons, lists, a live map
 * and a page indicator. Each SerializedName is the JSON string Gson maps to the constant. For
 * example, "page_control_indicator" becomes PAGE_PROGRESS_INDICATOR, which the deserializer checks
 * before reading an object value as a progress indicator.
 */
package com.talvario.drivewell.types;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum TutorialViewType {
    @SerializedName("image")
    IMAGE,
    @SerializedName("text")
    TEXT,
    @SerializedName("title")
    TITLE,
    @SerializedName("subtitle")
    SUBTITLE,
    @SerializedName("body")
    BODY,
    @SerializedName("primary_button")
    PRIMARY_BUTTON,
    @SerializedName("secondary_button")
    SECONDARY_BUTTON,
    @SerializedName("bullet_list")
    BULLET_LIST,
    @SerializedName("image_list")
    IMAGE_LIST,
    @SerializedName("ordered_list")
    ORDERED_LIST,
    @SerializedName("live_map")
    LIVE_MAP,
    @SerializedName("page_control_indicator")
    PAGE_PROGRESS_INDICATOR,
    /**
     * Has no SerializedName, so Gson matches it only from the string "UNKNOWN". Unrecognized
     * strings parse to null, not to this constant.
     */
    UNKNOWN;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
