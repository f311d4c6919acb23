/*
 * Checks SummaryUtils' arithmetic over TripMetric counts. getMetricValue sums the event kinds,
 * keeping only the kinds in an EventConfiguration built from the shown metric types, or all kinds
 * when that configuration is null. getMetricValueChange subtracts yesterday's value from today's
 * and treats a null today as zero.
 */
package com.talvario.drivewell.util;

import static org.junit.Assert.assertEquals;

import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.drivewell.managers.MetricType;

import org.junit.Test;

import java.util.Arrays;

/** The summary screens' figures of a period's trip totals: the EVENTS total, combined counts and day-to-day changes. */
public class SummaryUtilsTest {

    /**
     * The arguments fill, in order, the brake, acceleration, turn, speeding, phone-motion, tapping
     * and call counts.
     */
    private static TripMetric metric(int brakes, int accels, int turns, int speeding, int phone, int tapping, int calls) {
        TripMetric metric = new TripMetric();
        metric.brakeEvents = brakes;
        metric.accelerationEvents = accels;
        metric.turnEvents = turns;
        metric.speedingEvents = speeding;
        metric.phoneMotionEvents = phone;
        metric.tappingEvents = tapping;
        metric.phoneCallEvents = calls;
        return metric;
    }

    @Test
    public void eventsTotalCountsOnlyTheShownKinds() {
        TripMetric metric = metric(3, 2, 1, 4, 5, 6, 7);
        EventConfiguration shown = SummaryUtils.createEventConfiguration(
                Arrays.asList(MetricType.DRIVE_TIME, MetricType.BRAKING, MetricType.SPEEDING, MetricType.SPEEDING_DURATION));

        // Only braking and speeding are shown, so EVENTS is 3 + 4 = 7.
        assertEquals(7.0, SummaryUtils.getMetricValue(MetricType.EVENTS, metric, shown), 0);
        // With no configuration all seven kinds count: 3+2+1+4+5+6+7 = 28.
        assertEquals(28.0, SummaryUtils.getMetricValue(MetricType.EVENTS, metric, null), 0);
        // BRAKE_ACCELERATION combines brakes and accelerations: 3 + 2 = 5.
        assertEquals(5.0, SummaryUtils.getMetricValue(MetricType.BRAKE_ACCELERATION, metric, null), 0);
        // A null metric gives 0.
        assertEquals(0.0, SummaryUtils.getMetricValue(MetricType.BRAKING, null, null), 0);
    }

    @Test
    public void changeIsTodayMinusYesterdayWithNoTodayAsZero() {
        TripMetric yesterday = metric(3, 2, 0, 0, 1, 0, 0);
        yesterday.totalTimeSeconds = 1800;
        yesterday.idleSeconds = 180;
        TripMetric today = metric(1, 0, 0, 0, 4, 0, 0);
        today.totalTimeSeconds = 600;
        today.idleSeconds = 300;

        // Today's 1 + 0 against yesterday's 3 + 2 gives 1 - 5 = -4.
        assertEquals(-4, SummaryUtils.getMetricValueChange(MetricType.BRAKE_ACCELERATION, today, yesterday));
        assertEquals(3, SummaryUtils.getMetricValueChange(MetricType.PHONE_DISTRACTION, today, yesterday));
        // Drive time changes in minutes: 600 s is 10 and 1800 s is 30, so the change is -20.
        assertEquals(-20, SummaryUtils.getMetricValueChange(MetricType.DRIVE_TIME, today, yesterday));
        // Idle time changes as a share of drive time: 300/600 = 50% today and 180/1800 = 10%
        // yesterday, so the change is 40.
        assertEquals(40, SummaryUtils.getMetricValueChange(MetricType.IDLE_TIME, today, yesterday));
        // Yesterday's events total 3+2+1 = 6 and the null today counts as 0, so the change is -6.
        assertEquals(-6, SummaryUtils.getMetricValueChange(MetricType.EVENTS, null, yesterday));
    }
}
