package app.sensor;

/**
 * The companion of IntervalScheduler; it holds no state.
 */
public final class IntervalSchedulerDefaults {
    public static final IntervalSchedulerDefaults INSTANCE = new IntervalSchedulerDefaults();

    private IntervalSchedulerDefaults() {
    }
}
