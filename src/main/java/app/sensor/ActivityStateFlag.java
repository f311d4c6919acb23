package app.sensor;

/**
 * Six constants that are told apart by identity only, since they have no fields.
 */
public final class ActivityStateFlag extends FlagBase {
    public static final ActivityStateFlag FIRST = new ActivityStateFlag();
    public static final ActivityStateFlag SECOND = new ActivityStateFlag();
    public static final ActivityStateFlag THIRD = new ActivityStateFlag();
    public static final ActivityStateFlag FOURTH = new ActivityStateFlag();
    public static final ActivityStateFlag FIFTH = new ActivityStateFlag();
    public static final ActivityStateFlag SIXTH = new ActivityStateFlag();
}
