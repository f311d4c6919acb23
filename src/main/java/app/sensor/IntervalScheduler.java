/*
 * Start/stop contract for a repeating schedule given an interval in milliseconds and a count.
 */
package app.sensor;

public interface IntervalScheduler {

   long DEFAULT_TIMEOUT_MS = 3000L;
   IntervalSchedulerDefaults DEFAULT_INSTANCE = IntervalSchedulerDefaults.INSTANCE;


   void stop();

   void start(long intervalMs, int count);
}
