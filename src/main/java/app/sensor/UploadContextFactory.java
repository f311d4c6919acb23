/*
 * Builds a fresh upload context on each call from app identifiers, device build fields and wifi
 * readiness.
 */
package app.sensor;

import android.os.Build;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadContext;

public final class UploadContextFactory implements UploadContextProvider {

    public final Identifiers versionInfo;
    public final Readiness2 wifiInfo;

    public UploadContextFactory(Identifiers versionInfo, Readiness2 wifiInfo) {
        SensorHelpers.checkParameterNotNull(versionInfo, "versionInfo");
        SensorHelpers.checkParameterNotNull(wifiInfo, "wifiInfo");
        this.versionInfo = versionInfo;
        this.wifiInfo = wifiInfo;
    }

    @Override
    public final UploadContext getUploadContext() {
        Identifiers versionProvider = this.versionInfo;
        // The variable names differ from their sources: sdk holds getDeviceId, deviceId holds
        // Build.MODEL and deviceModel holds the Android release string.
        String sdk = versionProvider.getDeviceId();
        String appVersion = versionProvider.getVersionName();
        String deviceId = Build.MODEL;
        String deviceModel = Build.VERSION.RELEASE;
        // Readiness is passed as 1 or 0.
        int wifi = this.wifiInfo.isReady() ? 1 : 0;

        // Build.MODEL fills three adjacent constructor arguments.
        return new UploadContext(sdk, appVersion, wifi, deviceId, deviceId, deviceId, deviceModel);
    }
}
