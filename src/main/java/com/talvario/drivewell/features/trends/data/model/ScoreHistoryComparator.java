/*
 * Comparator that passes each pair of objects to a two-argument Kotlin function and turns its
 * Number result into an int.
 */
package com.talvario.drivewell.features.trends.data.model;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class ScoreHistoryComparator implements Comparator {
    // Selects which score history ordering this comparator applies
    public final int type;
    public final Function2 function;

    public ScoreHistoryComparator(Function2 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both branches call the function the same way, so the result does not depend on type. The
        // function must return a Number, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                return ((Number) this.function.invoke(obj, obj2)).intValue();
            default:
                return ((Number) this.function.invoke(obj, obj2)).intValue();
        }
    }
}
