/*
 * Declares what the foreground-service object graph exposes and how it is built: a Builder takes a
 * Context and a CmtFgs.Configuration, and build() returns the component. In DaggerFgsComponent
 * some accessors, such as cmtFgsManager and fgsController, return one cached object per component,
 * while others, such as fgsTypeGetter, componentEnabler and delayedExit, return a new object on
 * each call.
 */
package com.talvario.mobilesdk.fgs.internal;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.componentenabler.ComponentEnabler;
import com.talvario.mobilesdk.fgs.internal.autoexit.DelayedExit;
import com.talvario.mobilesdk.fgs.internal.controller.FgsController;
import com.talvario.mobilesdk.fgs.internal.instanttriggers.InstantTriggerReceiver;
import com.talvario.mobilesdk.fgs.internal.notification.InternalNotificationConfigurationFactory;
import com.talvario.mobilesdk.fgs.internal.notification.InternalNotificationManager;
import com.talvario.mobilesdk.fgs.internal.notification.NotificationBuilderFactory;
import com.talvario.mobilesdk.fgs.internal.sdkconfiguration.SyncSdkConfiguration;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgs;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;
import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager;

public interface FgsComponent {
    InstantTriggerReceiver instantTriggerReceiver();

    InternalFgsManager fgsManagerInternal();

    CmtFgsManager cmtFgsManager();

    SyncSdkConfiguration syncSdkConfiguration();

    FgsTypeGetter fgsTypeGetter();

    BuildVersion buildVersion();

    ComponentEnabler componentEnabler();

    NotificationBuilderFactory notificationBuilderFactory();

    InternalNotificationConfigurationFactory internalNotificationConfigurationFactory();

    FgsController fgsController();

    /**
     * In DaggerFgsComponent this is the same object passed to the Builder.
     */
    CmtFgs.Configuration fgsConfiguration();

    InternalNotificationManager internalNotificationManager();

    CmtNotificationManager cmtNotificationManager();

    DelayedExit delayedExit();

    /**
     * Both bind methods must be called before build(); the shown implementation throws on a null
     * argument or a missing value.
     */
    interface Builder {
        Builder bindContext(Context context);

        Builder bindFgsConfiguration(CmtFgs.Configuration configuration);

        FgsComponent build();
    }
}
