/*
 * Stateless sensor configuration for battery collection, fixed at a 10-second poll interval and a
 * low-battery threshold of 15, both reflected only in hashCode and toString.
 */
package app.sensor;

public final class BatteryConfiguration extends SensorConfiguration {
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BatteryConfiguration)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      long pollIntervalSeconds = 10L;
      int intervalHash = Long.hashCode(pollIntervalSeconds);
      int thresholdHash = Integer.hashCode(15);
      // Yields 10 * 31 + 15 = 325 for every instance, consistent with equals treating all
      // instances as equal.
      return intervalHash * 31 + thresholdHash;
   }

   @Override
   public final String toString() {
      return "BatteryConfiguration(pollIntervalSeconds=10, lowBatteryThreshold=15)";
   }
}
