/*
 * Holds the names of the tabs to show, read from tabs_to_show, and offers them as a set.
 */
package com.talvario.drivewell.types.configuration;

import java.util.ArrayList;
import java.util.HashSet;

import com.google.gson.annotations.SerializedName;

public class TabsConfig extends ConfigurableContainer {

    @SerializedName("tabs_to_show")
    ArrayList<String> tabsToShow = null;

    public TabsConfig() {
        tabsToShow = new ArrayList<>();
    }

    public HashSet<String> getItemSet() {
        HashSet<String> out = new HashSet<>();
        // Duplicates collapse and order is lost; a null tabsToShow, such as one set from an
        // explicit JSON null, makes this loop throw NullPointerException.
        for(String s : tabsToShow) {
            out.add(s);
        }
        return out;
    }

    @Override
    public String toString() {
        return String.format("{tabs_to_show:%1$s}", tabsToShow);
    }
}
