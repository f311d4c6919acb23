/*
 * Six distinct flag instances, followed by mode aliases that point at the same objects rather than
 * at new ones.
 */
package app.sensor;

public final class ActivityStateFlag extends FlagBase {
    public static final ActivityStateFlag FIRST = new ActivityStateFlag();
    public static final ActivityStateFlag SECOND = new ActivityStateFlag();
    public static final ActivityStateFlag THIRD = new ActivityStateFlag();
    public static final ActivityStateFlag FOURTH = new ActivityStateFlag();
    public static final ActivityStateFlag FIFTH = new ActivityStateFlag();
    public static final ActivityStateFlag SIXTH = new ActivityStateFlag();

    // The requested modes under the names the mode resolver uses, in the order RequestedMode lists them.
    public static final ActivityStateFlag EXTERNAL_DETECTOR = FIRST;
    /**
     * Each alias is the same reference as its numbered constant, so an identity check treats
     * ONE_CMT and SECOND as one flag.
     */
    public static final ActivityStateFlag ONE_CMT = SECOND;
    public static final ActivityStateFlag UBI = THIRD;
    public static final ActivityStateFlag PAUSE = FOURTH;
    public static final ActivityStateFlag MANUAL = FIFTH;
    public static final ActivityStateFlag AAOS = SIXTH;
}
