/*
 * Field-less configuration whose text and hash report fixed values, five access points and a 60000
 * ms heartbeat; every instance equals every other.
 */
package app.sensor;

public final class WifiScanListTupleConfiguration extends FlowConfig {
   @Override
   public String toString() {
      return "WifiScanListTupleConfiguration(maxLoggerApNum=5, heartbeatDurationMillis=60000)";
   }

   @Override
   public int hashCode() {
      // 5 * 31 + 60000 gives 60155 for every instance.
      int hash = Integer.hashCode(5) * 31;
      return Long.hashCode(60000L) + hash;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      }
      if (!(object instanceof WifiScanListTupleConfiguration)) {
         return false;
      }
      return true;
   }
}
