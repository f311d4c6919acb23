package com.talvario.sdk.cms;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * The mobile services of the device (Google Play services, Huawei Mobile Services) as the SDK's
 * tuples report them: their versions and whether they can be used.
 */
public class CmsProvider {

    static final String GMS_PACKAGE = "com.google.android.gms";
    static final String HMS_PACKAGE = "com.huawei.hwid";

    private final Context context;

    public CmsProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The version code of Google Play services, null when they are not installed. */
    public Integer getGmsVersionCode() {
        return versionCode(GMS_PACKAGE);
    }

    /** Google Play services' availability as its status name, e.g. SUCCESS or SERVICE_MISSING. */
    public String getGmsStatus() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        return availability.getErrorString(availability.isGooglePlayServicesAvailable(context));
    }

    /** The version code of Huawei Mobile Services, null when they are not installed. */
    public Integer getHmsVersionCode() {
        return versionCode(HMS_PACKAGE);
    }

    /**
     * Huawei Mobile Services' availability: SUCCESS when installed, SERVICE_MISSING when not (the
     * HMS SDK is not part of this build, so nothing finer is known).
     */
    public String getHmsStatus() {
        return versionCode(HMS_PACKAGE) != null ? "SUCCESS" : "SERVICE_MISSING";
    }

    private Integer versionCode(String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return (int) info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
