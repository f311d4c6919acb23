/*
 * Identifies an upload by three strings: deviceId, driverId and installId. The constructor passes
 * each one to SensorHelpers.checkParameterNotNull before storing it. equals, hashCode and toString
 * all use the three in that same order.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model;



import app.sensor.SensorHelpers;

public final class UploadSession {
    private final String deviceId;
    private final String driverId;
    private final String installId;

    public UploadSession(String deviceId, String driverId, String installId) {
        SensorHelpers.checkParameterNotNull(deviceId, "deviceId");
        SensorHelpers.checkParameterNotNull(driverId, "driverId");
        SensorHelpers.checkParameterNotNull(installId, "installId");
        this.deviceId = deviceId;
        this.driverId = driverId;
        this.installId = installId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDriverId() {
        return this.driverId;
    }

    public final String getInstallId() {
        return this.installId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadSession)) {
            return false;
        }
        UploadSession session = (UploadSession) other;

        // && stops at the first identifier pair that differs.
        return SensorHelpers.equalsNullable(this.deviceId, session.deviceId) && SensorHelpers.equalsNullable(this.driverId, session.driverId) && SensorHelpers.equalsNullable(this.installId, session.installId);
    }

    @Override
    public final int hashCode() {
        // Works out to deviceId*961 + driverId*31 + installId, with int wraparound. Only driverId
        // is null-tested; the other two rely on the constructor checks. With hashes 1, 2 and 3 the
        // result is (1*31 + 2)*31 + 3 = 1026.
        return this.installId.hashCode() + (this.deviceId.hashCode() * 31 + (this.driverId == null ? 0 : this.driverId.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UploadSession(deviceId=").append(this.deviceId).append(", driverId=").append(this.driverId).append(", installId=").append(this.installId).append(')').toString();
    }
}
