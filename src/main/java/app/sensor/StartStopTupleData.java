/*
 * Immutable value pairing a drive id, which may be null, with a driving flag and a session trip
 * count, compared field by field.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class StartStopTupleData {
   public final String driveId;
   public final boolean isDriving;
   public final int sessionTripCount;

   public StartStopTupleData(String driveId, boolean isDriving, int sessionTripCount) {
      this.driveId = driveId;
      this.isDriving = isDriving;
      this.sessionTripCount = sessionTripCount;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StartStopTupleData)) {
         return false;
      } else {
         StartStopTupleData data = (StartStopTupleData)other;
         // driveId compares through SensorHelpers.equalsNullable; the other two fields compare
         // with ==.
         if (!SensorHelpers.equalsNullable(this.driveId, data.driveId)) {
            return false;
         } else if (this.isDriving != data.isDriving) {
            return false;
         } else {
            return this.sessionTripCount == data.sessionTripCount;
         }
      }
   }

   @Override
   public int hashCode() {
      String id = this.driveId;
      int idHash = id == null ? 0 : id.hashCode();
      // A null driveId hashes as 0; for example (null, true, 2) gives (0 * 31 + 1231) * 31 + 2 =
      // 38163, since Boolean.hashCode(true) is 1231.
      return (Integer.hashCode(this.sessionTripCount) + (idHash * 31 + Boolean.hashCode(this.isDriving)) * 31);
   }

   @Override
   public String toString() {
      return CommonUtils.appendIntChar(new StringBuilder("StartStopTupleData(driveId=").append(this.driveId)
            .append(", isDriving=").append(this.isDriving).append(", sessionTripCount="), this.sessionTripCount, ')');
   }
}
