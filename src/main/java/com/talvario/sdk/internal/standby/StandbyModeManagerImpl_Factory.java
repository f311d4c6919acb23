package com.talvario.sdk.internal.standby;

import F4.c_2;

import P0.b;

import T4.a_2;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;
import com.talvario.sdk.internal.drivedetector.BgTripReceiverInterface;
import com.talvario.sdk.internal.notification.CmtNotificationManager;
import com.talvario.sdk.types.Configuration;

/**
 * A factory that can create instances of {@link StandbyModeManagerImpl}
 */
public final class StandbyModeManagerImpl_Factory implements c_2 {
    private final a_2 contextProvider;

    private final a_2 preferencesProvider;

    private final a_2 notificationManagerProvider;

    private final a_2 configurationProvider;

    private final a_2 deviceEventsManagerProvider;

    private final a_2 localBroadcastManagerProvider;

    private final a_2 alarmManagerProvider;

    private final a_2 tripReceiverProvider;

    /**
     * There are eight positional parameters of one type. Their order must match create,
     * newInstance and the StandbyModeManagerImpl constructor, since a swap compiles and fails only
     * at a cast in get().
     */
    public StandbyModeManagerImpl_Factory(
        a_2 contextProvider,
        a_2 preferencesProvider,
        a_2 notificationManagerProvider,
        a_2 configurationProvider,
        a_2 deviceEventsManagerProvider,
        a_2 localBroadcastManagerProvider,
        a_2 alarmManagerProvider,
        a_2 tripReceiverProvider
    ) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.configurationProvider = configurationProvider;
        this.deviceEventsManagerProvider = deviceEventsManagerProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.tripReceiverProvider = tripReceiverProvider;
    }

    @Override
    public StandbyModeManagerImpl get() {
        // Builds a new manager per call, so each instance reruns the constructor's missed-wakeup
        // check and may record STANDBY_OFF. A null AlarmManager passes its cast, and the manager
        // then logs and skips alarm work.
        return newInstance(
            (Context) contextProvider.get(),
            (SharedPreferences) preferencesProvider.get(),
            (CmtNotificationManager) notificationManagerProvider.get(),
            (Configuration) configurationProvider.get(),
            (DeviceEventsManagerInterface) deviceEventsManagerProvider.get(),
            (b) localBroadcastManagerProvider.get(),
            (AlarmManager) alarmManagerProvider.get(),
            (BgTripReceiverInterface) tripReceiverProvider.get()
        );
    }

    public static StandbyModeManagerImpl_Factory create(a_2 contextProvider,
            a_2 preferencesProvider,
            a_2 notificationManagerProvider,
            a_2 configurationProvider,
            a_2 deviceEventsManagerProvider,
            a_2 localBroadcastManagerProvider,
            a_2 alarmManagerProvider,
            a_2 tripReceiverProvider) {
        return new StandbyModeManagerImpl_Factory(contextProvider, preferencesProvider, notificationManagerProvider, configurationProvider, deviceEventsManagerProvider, localBroadcastManagerProvider, alarmManagerProvider, tripReceiverProvider);
    }

    /**
     * Constructs directly. The constructor reads preferences and may end standby immediately.
     */
    public static StandbyModeManagerImpl newInstance(Context context, SharedPreferences preferences,
            CmtNotificationManager notificationManager, Configuration configuration,
            DeviceEventsManagerInterface deviceEventsManager, b localBroadcastManager,
            AlarmManager alarmManager, BgTripReceiverInterface tripReceiver) {
        return new StandbyModeManagerImpl(context, preferences, notificationManager, configuration, deviceEventsManager, localBroadcastManager, alarmManager, tripReceiver);
    }
}
