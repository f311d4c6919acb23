/*
 * Holds the More menu item class names read from item_classes and offers them as a set.
 */
package com.talvario.drivewell.types.configuration;

import java.util.ArrayList;
import java.util.HashSet;

import com.google.gson.annotations.SerializedName;

public class MoreMenuConfig extends ConfigurableContainer {

    @SerializedName("item_classes")
    public ArrayList<String> itemClasses = new ArrayList<>();

    public HashSet<String> getItemSet() {
        HashSet<String> out = new HashSet<>();
        // Duplicates collapse and order is lost; a null itemClasses list makes this loop throw
        // NullPointerException.
        for(String s : itemClasses) {
            out.add(s);
        }
        return out;
    }

    @Override
    public String toString() {
        return String.format("{item_classes:%1$s}", itemClasses);
    }
}
