/*
 * Exposes one shared instance, built in the static initializer, whose parser turns comma-separated
 * text into a set of strings.
 */
package com.talvario.sdk.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.sensor.SensorHelpers;

public final class StringUtils {

    public static final StringUtils INSTANCE;
    static {
        StringUtils instance = new StringUtils();
        INSTANCE = instance;
    }

    private StringUtils() {
    }

    /**
     * Parse string in comma-separated form, cleaning up (trim()) entries
     *
     * @param input Input in comma-separated form
     * @return individual non-empty items, trim()ed and de-duped
     */
    public final Set<String> parseStringToSetOfStrings(String input) {
        SensorHelpers.checkParameterNotNull(input, "input");
        String[] splitString = new String[]{","};
        // The split is case-sensitive with no limit (0), so every comma starts a new part; "a,,b"
        // gives "a", "", "b".
        Iterable<String> parts = StringsKt.split(input, splitString, false, 0);
        // The list is presized to the part count, or to 10 when the size is not known.
        Collection<String> trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : parts) {
            trimmedParts.add(StringsKt.trim((CharSequence) part).toString());
        }

        Collection<String> nonEmptyParts = new ArrayList<>();
        for (String part : trimmedParts) {
            if (part.length() > 0) {
                nonEmptyParts.add(part);
            }
        }

        // toSet keeps first-seen order, so " b, a ,b" returns [b, a]. An empty or blank input
        // returns an empty set, because its single part trims to empty and is dropped.
        return CollectionsKt.toSet(nonEmptyParts);
    }
}
