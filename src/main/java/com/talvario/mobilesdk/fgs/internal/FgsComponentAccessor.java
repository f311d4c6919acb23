/*
 * Keeps one process-wide FgsComponent and hands out its collaborators through static getters.
 * initialize stores the component, and each getter reads it back and asks it for one object. A
 * getter called before initialize throws Kotlin's UninitializedPropertyAccessException naming
 * "component" instead of returning null. Code that may run before setup can call isInitialized
 * first and skip the getters while it is false.
 */
package com.talvario.mobilesdk.fgs.internal;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.fgs.internal.autoexit.DelayedExit;
import com.talvario.mobilesdk.fgs.internal.instanttriggers.InstantTriggerReceiver;
import com.talvario.mobilesdk.fgs.internal.notification.InternalNotificationManager;
import com.talvario.mobilesdk.fgs.internal.sdkconfiguration.SyncSdkConfiguration;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;
import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Has only static members, and the private constructor is used just once, to build INSTANCE.
 */
public final class FgsComponentAccessor {
    public static final FgsComponentAccessor INSTANCE;
    /**
     * Stays null until initialize runs, and every getter except isInitialized treats null as "not
     * set up yet".
     */
    private static FgsComponent component;

    static {
        final FgsComponentAccessor fgsComponentAccessor = new FgsComponentAccessor();
        INSTANCE = fgsComponentAccessor;
    }

    private FgsComponentAccessor() {
        super();
    }

    public static BuildVersion buildVersion() {
        // Reads the static field once into a local so the null check and the call that follows use
        // the same reference.
        final FgsComponent fgsComponent = FgsComponentAccessor.component;
        if (fgsComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            // This line is never reached, because the call above always throws; it only ends the
            // branch for the compiler.
            throw null;
        }
        return fgsComponent.buildVersion();
    }

    public static CmtNotificationManager cmtNotificationManager() {
        final FgsComponent fgsComponent = FgsComponentAccessor.component;
        if (fgsComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        return fgsComponent.cmtNotificationManager();
    }

    public static DelayedExit delayedExit() {
        final FgsComponent fgsComponent = FgsComponentAccessor.component;
        if (fgsComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        return fgsComponent.delayedExit();
    }

    public static CmtFgsManager fgsManager() {
        final FgsComponent fgsComponent = FgsComponentAccessor.component;
        if (fgsComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        return fgsComponent.cmtFgsManager();
    }

    public static InternalFgsManager fgsManagerInternal() {
        final FgsComponent fgsComponent = FgsComponentAccessor.component;
        if (fgsComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        return fgsComponent.fgsManagerInternal();
    }

    public static void initialize(final FgsComponent component) {
        // Rejects null before the field changes, so a failed call leaves any earlier component in
        // place.
        Intrinsics.checkNotNullParameter(component, "component");
        // A second call replaces the stored component, and getters called after that return
        // objects from the new one.
        FgsComponentAccessor.component = component;
    }

    public static InstantTriggerReceiver instantTriggerReceiver() {
        final FgsComponent component = FgsComponentAccessor.component;
        // Same guard as the getters above, with the check written the other way round: return on
        // success, throw otherwise.
        if (component != null) {
            return component.instantTriggerReceiver();
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    public static InternalNotificationManager internalNotificationManager() {
        final FgsComponent component = FgsComponentAccessor.component;
        if (component != null) {
            return component.internalNotificationManager();
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    /**
     * The only accessor that can be called before initialize without throwing.
     */
    public static boolean isInitialized() {
        return FgsComponentAccessor.component != null;
    }

    public static SyncSdkConfiguration syncSdkConfiguration() {
        final FgsComponent component = FgsComponentAccessor.component;
        if (component != null) {
            return component.syncSdkConfiguration();
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }
}
