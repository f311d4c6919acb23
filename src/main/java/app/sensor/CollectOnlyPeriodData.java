package app.sensor;

/**
 * One collect-only period (table CollectOnlyPeriodData): its start and end, each in wall-clock
 * time and in the filter engine's encoded time. An end of 0 marks the period that is still open.
 */
public final class CollectOnlyPeriodData {
    public final long startTime;
    public final long encodedStartTime;
    public final long endTime;
    public final long encodedEndTime;
    public final long id;

    public CollectOnlyPeriodData(long startTime, long encodedStartTime, long endTime, long encodedEndTime, long id) {
        this.startTime = startTime;
        this.encodedStartTime = encodedStartTime;
        this.endTime = endTime;
        this.encodedEndTime = encodedEndTime;
        this.id = id;
    }
}
