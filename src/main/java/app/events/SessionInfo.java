/*
 * Immutable pair of non-null device and driver identifiers, compared and hashed by both fields.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class SessionInfo {
    public final String deviceId;
    public final String driverId;


    public SessionInfo(String deviceId, String driverId) {
        // These null checks let hashCode call hashCode on both fields without guards.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(driverId, "driverId");
        this.deviceId = deviceId;
        this.driverId = driverId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionInfo)) return false;
        SessionInfo o = (SessionInfo) other;
        return Intrinsics.areEqual(deviceId, o.deviceId) && Intrinsics.areEqual(driverId, o.driverId);
    }

    @Override
    public final int hashCode() {
        int out = deviceId.hashCode();
        // A device of "a" and a driver of "b" give 31 * 97 + 98 = 3105.
        return 31 * out + driverId.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionInfo(deviceId=" + deviceId + ", driverId=" + driverId + ')';
    }
}
