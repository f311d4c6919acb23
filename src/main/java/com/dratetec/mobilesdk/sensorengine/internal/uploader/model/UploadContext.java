/*
 * Holds the application and device description that goes with an upload as one immutable value.
 * The constructor takes seven values, passes appId and appVersion to
 * SensorHelpers.checkParameterNotNull, and sets deviceType and schemaVersion itself, so every
 * instance carries "ANDROID" and 2 for those two fields. The getters return each field unchanged.
 * equals, hashCode and toString all cover the same nine fields, so contexts built from equal
 * arguments compare, hash and print alike.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader.model;



import app.sensor.SensorHelpers;

import app.compose.support.CommonUtils;

public final class UploadContext {
    private final String appId;
    private final String appVersion;
    private final String deviceModel;
    private final String deviceName;
    private final String deviceType;
    private final String nickname;
    private final String osVersion;
    private final int schemaVersion;
    /**
     * Stored as a plain int with no range check, so the constructor keeps any value given, and it
     * is compared and hashed by value.
     */
    private final int wifiConnected;

    /**
     * Only appId and appVersion are checked; deviceModel, deviceName, nickname and osVersion may
     * be null, which is why equals, hashCode and toString allow null for them.
     */
    public UploadContext(String appId, String appVersion, int wifiConnected, String deviceModel, String deviceName, String nickname, String osVersion) {
        SensorHelpers.checkParameterNotNull(appId, "appId");
        SensorHelpers.checkParameterNotNull(appVersion, "appVersion");
        this.appId = appId;
        this.appVersion = appVersion;
        this.deviceModel = deviceModel;
        this.deviceName = deviceName;
        // These two values are not taken from the caller, so comparing deviceType or schemaVersion
        // never tells two instances apart, and changing either constant changes the hashCode of
        // every context.
        this.deviceType = "ANDROID";
        this.nickname = nickname;
        this.osVersion = osVersion;
        this.schemaVersion = 2;
        this.wifiConnected = wifiConnected;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadContext)) {
            return false;
        }
        UploadContext context = (UploadContext) other;

        // The String fields are compared first through SensorHelpers.equalsNullable, and the ||
        // chain stops at the first pair that differs.
        if (!SensorHelpers.equalsNullable(this.appId, context.appId) ||
                !SensorHelpers.equalsNullable(this.appVersion, context.appVersion) ||
                !SensorHelpers.equalsNullable(this.deviceModel, context.deviceModel) ||
                !SensorHelpers.equalsNullable(this.deviceName, context.deviceName) ||
                !SensorHelpers.equalsNullable(this.deviceType, context.deviceType) ||
                !SensorHelpers.equalsNullable(this.nickname, context.nickname) ||
                !SensorHelpers.equalsNullable(this.osVersion, context.osVersion)) {
            return false;
        }

        int selfSchema = this.schemaVersion;
        int otherSchema = context.schemaVersion;
        if (selfSchema != otherSchema) {
            return false;
        }

        int selfWifi = this.wifiConnected;
        int otherWifi = context.wifiConnected;
        if (selfWifi != otherWifi) {
            return false;
        }

        return true;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final int getSchemaVersion() {
        return this.schemaVersion;
    }

    @Override
    public final int hashCode() {
        // Folds each field in as result*31 + hash, in the order appId, appVersion, deviceModel,
        // deviceName, deviceType, nickname, osVersion, schemaVersion, wifiConnected; appId is
        // dereferenced with no null test, relying on the constructor check, while a null optional
        // field adds 0.
        int result = (this.appId.hashCode() * 31 + (this.appVersion == null ? 0 : this.appVersion.hashCode())) * 31;
        String deviceModel = this.deviceModel;
        result = (result + (deviceModel == null ? 0 : deviceModel.hashCode())) * 31;
        String deviceName = this.deviceName;
        result = ((result + (deviceName == null ? 0 : deviceName.hashCode())) * 31 + (this.deviceType == null ? 0 : this.deviceType.hashCode())) * 31;
        String nickname = this.nickname;
        result = (result + (nickname == null ? 0 : nickname.hashCode())) * 31;
        String osVersion = this.osVersion;
        // Integer.hashCode returns the int itself, so schemaVersion 2 adds 2*31 = 62 to the final
        // value, and wifiConnected is added last with no multiply, e.g. a value of 1 adds 1.
        return Integer.hashCode(this.wifiConnected) + ((result + (osVersion != null ? osVersion.hashCode() : 0)) * 31 + Integer.hashCode(this.schemaVersion)) * 31;
    }

    public final int getWifiConnected() {
        return this.wifiConnected;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UploadContext(appId=");
        sb.append(this.appId);
        sb.append(", appVersion=");
        sb.append(this.appVersion);
        sb.append(", deviceModel=");
        sb.append(this.deviceModel);
        sb.append(", deviceName=");
        sb.append(this.deviceName);
        sb.append(", deviceType=");
        sb.append(this.deviceType);
        sb.append(", nickname=");
        sb.append(this.nickname);
        sb.append(", osVersion=");
        sb.append(this.osVersion);
        sb.append(", schemaVersion=");
        sb.append(this.schemaVersion);
        sb.append(", wifiConnected=");
        // The builder, the wifiConnected value and the closing parenthesis go to
        // CommonUtils.appendIntChar, and its String result is returned.
        return CommonUtils.appendIntChar(sb, this.wifiConnected, ')');
    }
}
