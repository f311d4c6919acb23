/*
 * Immutable record of a process exit, holding a reason, a description and a timestamp, with value
 * equality over all three and a readable toString.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class ProcessExitDetail2 {
   public final String reason;
   public final String description;
   public final long timestamp;

   public ProcessExitDetail2(String reason, String description, long timestamp) {
      this.reason = reason;
      this.description = description;
      this.timestamp = timestamp;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ProcessExitDetail2)) {
         return false;
      } else {
         ProcessExitDetail2 detail = (ProcessExitDetail2)other;
         // Both strings compare through SensorHelpers.equalsNullable; the timestamp compares with
         // ==.
         if (!SensorHelpers.equalsNullable(this.reason, detail.reason)) {
            return false;
         } else if (!SensorHelpers.equalsNullable(this.description, detail.description)) {
            return false;
         } else {
            return this.timestamp == detail.timestamp;
         }
      }
   }

   @Override
   public int hashCode() {
      // reason is dereferenced directly, so hashCode needs a non-null reason; a null description
      // contributes 0. The result is (reasonHash * 31 + descriptionHash) * 31 +
      // Long.hashCode(timestamp).
      return (Long.hashCode(this.timestamp) + (this.reason.hashCode() * 31 + (this.description == null ? 0 : this.description.hashCode())) * 31);
   }

   @Override
   public String toString() {
      // The printed label is ProcessExitDetail, without the 2.
      return CommonUtils.appendLongChar(new StringBuilder("ProcessExitDetail(reason=").append(this.reason)
            .append(", description=").append(this.description).append(", timestamp="), this.timestamp, ')');
   }
}
