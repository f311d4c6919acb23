/*
 * Builds, once in the constructor, a list of Android permission names: fine location and phone
 * state first, then more according to the BuildInfo flags. getStrings returns that same mutable
 * list, not a copy.
 */
package app.sensor;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RequiredPermissions implements StringSource {
    public final ArrayList permissions;
    public final BuildInfo   buildMaster;

    public RequiredPermissions(BuildInfo buildMaster) {
        super();
        Intrinsics.checkNotNullParameter(buildMaster, "buildMaster");
        this.buildMaster = buildMaster;
        // With DeviceInfo as the BuildInfo, the flags are SDK gates. On API 31 the list has five
        // entries: the two base ones, background location, activity recognition and Bluetooth
        // connect. On API 33 and above it has six.
        ArrayList list = CollectionsKt.arrayListOf(new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"});
        if (this.buildMaster.isTablet()) {
            list.addAll(CollectionsKt.listOf(new String[] {"android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACTIVITY_RECOGNITION"}));
        }

        if (this.buildMaster.isRooted()) {
            list.add("android.permission.BLUETOOTH_CONNECT");
        }

        if (this.buildMaster.isDeveloperMode()) {
            list.add("android.permission.POST_NOTIFICATIONS");
        }

        this.permissions = list;
    }


    @Override
    public final List getStrings() {
        return (List)this.permissions;
    }
}
