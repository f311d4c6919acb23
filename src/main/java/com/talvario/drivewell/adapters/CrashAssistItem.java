/*
 * Holds one crash-assist item: it resolves its text once, and its optional section string, from
 * resource ids given to the constructor, along with a tag and an icon resource id that can be
 * changed later.
 */
package com.talvario.drivewell.adapters;


import android.content.Context;

@Deprecated
public final class CrashAssistItem {
    public static final int $stable = 8;

    private final Context context;

    private final String section;

    private final String tag;

    private final String text;
    private int iconResId;

    public CrashAssistItem(Context context, String tag, int textResId, int sectionResId, int iconResId) {
        this.context = context;
        this.tag = tag;
        this.iconResId = iconResId;
        String string = context.getResources().getString(textResId);
        this.text = string;
        // A sectionResId of 0 means the item has no section, so the field is left null instead of
        // being looked up.
        this.section = sectionResId != 0 ? context.getString(sectionResId) : null;
    }

    public final Context getContext() {
        return this.context;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final String getSection() {
        return this.section;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getText() {
        return this.text;
    }

    public final void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
