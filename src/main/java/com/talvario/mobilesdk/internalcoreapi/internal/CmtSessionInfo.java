/*
 * Immutable pair of a device id and a driver id, with value equality, hashing, a labelled toString
 * and copying. The constructor and copy reject null for both strings, which lets hashCode call
 * them without checks. getDeviceIdentifier and getDriverIdentifier return the same fields as
 * getDeviceId and getDriverId.
 */
package com.talvario.mobilesdk.internalcoreapi.internal;

import kotlin.jvm.internal.Intrinsics;

public final class CmtSessionInfo {
    private final String deviceId;
    private final String driverId;

    /**
     * Each set bit keeps the current value: bit 1 keeps deviceId and bit 2 keeps driverId. Mask 3
     * returns an equal copy whatever strings are passed, while mask 0 uses both arguments, which
     * copy then null-checks.
     */
    public static CmtSessionInfo copy$default(CmtSessionInfo cmtSessionInfo, String str, String str2, int i, Object obj) {
        if ((i & 1) != 0) {
            str = cmtSessionInfo.deviceId;
        }
        if ((i & 2) != 0) {
            str2 = cmtSessionInfo.driverId;
        }
        return cmtSessionInfo.copy(str, str2);
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDriverId() {
        return this.driverId;
    }

    public final CmtSessionInfo copy(String deviceId, String driverId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(driverId, "driverId");
        return new CmtSessionInfo(deviceId, driverId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CmtSessionInfo)) {
            return false;
        }
        CmtSessionInfo cmtSessionInfo = (CmtSessionInfo) other;
        return Intrinsics.areEqual(this.deviceId, cmtSessionInfo.deviceId) && Intrinsics.areEqual(this.driverId, cmtSessionInfo.driverId);
    }

    @Override
    public int hashCode() {
        // The order matters: deviceId is weighted by 31 before driverId is added, so two sessions
        // with their ids swapped usually hash differently.
        return (this.deviceId.hashCode() * 31) + this.driverId.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("CmtSessionInfo(deviceId=").append(this.deviceId)
                .append(", driverId=").append(this.driverId).append(')').toString();
    }

    public CmtSessionInfo(String deviceId, String driverId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(driverId, "driverId");
        this.deviceId = deviceId;
        this.driverId = driverId;
    }

    public final String getDeviceIdentifier() {
        return this.deviceId;
    }

    public final String getDriverIdentifier() {
        return this.driverId;
    }
}
