/*
 * Stateless sensor configuration for audio-state collection, fixed at a 10-second poll interval
 * that only shows in hashCode and toString; every instance equals every other.
 */
package app.sensor;

public final class AudioStateConfiguration extends SensorConfiguration {
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AudioStateConfiguration)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(10L);
   }

   @Override
   public final String toString() {
      return "AudioStateConfiguration(pollIntervalSeconds=10)";
   }
}
