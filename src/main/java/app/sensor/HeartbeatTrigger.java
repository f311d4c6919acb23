/*
 * Value object for a heartbeat request, carrying a non-null session state as its reason. Equality
 * first compares the reasons by identity, then defers to SensorHelpers.equalsNullable with two
 * nulls; toString always prints pushData=null.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SessionState;

/**
 * Event that triggers the sending of a heartbeat.
 *
 * @param reason The reason that triggered this heartbeat
 */
public final class HeartbeatTrigger {
  public final SessionState reason;

  public HeartbeatTrigger(SessionState reason) {
    SensorHelpers.checkParameterNotNull(reason, "reason");
    this.reason = reason;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof HeartbeatTrigger)) {
      return false;
    } else {
      HeartbeatTrigger trigger = (HeartbeatTrigger)other;
      if (this.reason != trigger.reason) {
        return false;
      } else {
        trigger.getClass();
        return SensorHelpers.equalsNullable(null, null);
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.reason.hashCode();
    // The hash is the reason's hash times 31, so equal reasons give equal hashes; a reason hash of
    // 2, for example, gives 62.
    int hash = result * 31;
    return hash;
  }

  @Override
  public String toString() {
    return "HeartbeatTrigger(reason=" + this.reason + ", pushData=" + null + ")";
  }
}
