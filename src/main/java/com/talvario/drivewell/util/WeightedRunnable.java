package com.talvario.drivewell.util;

import java.util.Comparator;

/**
 * A queued action with a weight; the heavier action runs first.
 */
public abstract class WeightedRunnable implements Runnable {
    private static final Comparator<WeightedRunnable> COMPARATOR =
            (first, second) -> Float.compare(second.mWeight, first.mWeight);

    protected final float mWeight;

    public WeightedRunnable(float weight) {
        mWeight = weight;
    }

    /** Orders heavier actions before lighter ones. */
    public static Comparator<WeightedRunnable> getComparator() {
        return COMPARATOR;
    }
}
