/*
 * Creates StandbyModeManagerImpl objects from eight injected dependencies. The constructor and
 * create only keep the providers. get resolves all eight, casts each and passes them to
 * newInstance, which builds a new manager per call. Because the manager's constructor reads
 * SharedPreferences and may reset an expired standby, each get can have side effects beyond
 * allocation.
 */
package com.talvario.sdk.internal.standby;

import dagger.internal.Factory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Provider;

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
public final class StandbyModeManagerImpl_Factory implements Factory {
    private final Provider contextProvider;

    private final Provider preferencesProvider;

    private final Provider notificationManagerProvider;

    private final Provider configurationProvider;

    private final Provider deviceEventsManagerProvider;

    private final Provider localBroadcastManagerProvider;

    private final Provider alarmManagerProvider;

    private final Provider tripReceiverProvider;

    /**
     * The eight providers must follow the manager's constructor order: context, preferences,
     * notification manager, configuration, device events manager, local broadcast manager, alarm
     * manager, trip receiver. All are raw Provider, so a swap still compiles and fails only as a
     * ClassCastException in get.
     */
    public StandbyModeManagerImpl_Factory(
        Provider contextProvider,
        Provider preferencesProvider,
        Provider notificationManagerProvider,
        Provider configurationProvider,
        Provider deviceEventsManagerProvider,
        Provider localBroadcastManagerProvider,
        Provider alarmManagerProvider,
        Provider tripReceiverProvider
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
        // The alarm manager provider may yield null. The manager then logs an error in each
        // scheduling call and skips alarms, while the rest of its standby handling still runs.
        return newInstance(
            (Context) contextProvider.get(),
            (SharedPreferences) preferencesProvider.get(),
            (CmtNotificationManager) notificationManagerProvider.get(),
            (Configuration) configurationProvider.get(),
            (DeviceEventsManagerInterface) deviceEventsManagerProvider.get(),
            (LocalBroadcastManager) localBroadcastManagerProvider.get(),
            (AlarmManager) alarmManagerProvider.get(),
            (BgTripReceiverInterface) tripReceiverProvider.get()
        );
    }

    /**
     * Static route for wiring: it wraps the providers without resolving any, so nothing is read
     * until get is called.
     */
    public static StandbyModeManagerImpl_Factory create(Provider contextProvider,
            Provider preferencesProvider,
            Provider notificationManagerProvider,
            Provider configurationProvider,
            Provider deviceEventsManagerProvider,
            Provider localBroadcastManagerProvider,
            Provider alarmManagerProvider,
            Provider tripReceiverProvider) {
        return new StandbyModeManagerImpl_Factory(contextProvider, preferencesProvider, notificationManagerProvider, configurationProvider, deviceEventsManagerProvider, localBroadcastManagerProvider, alarmManagerProvider, tripReceiverProvider);
    }

    /**
     * Direct route that skips providers. It runs the manager constructor at once, including its
     * missed-wakeup check against the stored end time.
     */
    public static StandbyModeManagerImpl newInstance(Context context, SharedPreferences preferences,
            CmtNotificationManager notificationManager, Configuration configuration,
            DeviceEventsManagerInterface deviceEventsManager, LocalBroadcastManager localBroadcastManager,
            AlarmManager alarmManager, BgTripReceiverInterface tripReceiver) {
        return new StandbyModeManagerImpl(context, preferences, notificationManager, configuration, deviceEventsManager, localBroadcastManager, alarmManager, tripReceiver);
    }
}
