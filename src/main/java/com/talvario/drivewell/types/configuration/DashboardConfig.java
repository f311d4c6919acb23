/*
 * Holds the dashboard card names read from card_names and offers them as a set.
 */
package com.talvario.drivewell.types.configuration;

import java.util.ArrayList;
import java.util.HashSet;

import com.google.gson.annotations.SerializedName;

public class DashboardConfig extends ConfigurableContainer {
    @SerializedName("card_names")
    public ArrayList<String> cardNames = null;

    public DashboardConfig() {
        cardNames = new ArrayList<>();
    }

    public HashSet<String> getItemSet() {
        HashSet<String> out = new HashSet<>();
        // Copying into a HashSet drops duplicates and order; if cardNames is null, this loop
        // throws NullPointerException.
        for(String s : cardNames) {
            out.add(s);
        }
        return out;
    }

    @Override
    public String toString() {
        return "{card_names:" + cardNames + "}";
    }
}
