/*
 * Turns service state changes into foreground-notification handling for CmtService. onStateChanged
 * gets a notification from the subclass, can skip one that matches the last posted content, and
 * calls startForeground, passing a service-type mask on API 34 and above. Each state change is
 * recorded once as a ServiceStateTuple by logForegroundState, which stores the state under
 * stateLock and ignores repeats. NO_AUTH stops the service, and a background-mode configuration
 * only records the state. The constructor creates the notification channel, and onDestroy records
 * ON_DESTROY and clears the duplicate-check summary.
 */
package com.talvario.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talvario.sdk.internal.config.InternalConfigurationExtensionsKt;
import com.talvario.sdk.internal.service.ForegroundNotificationContentSummary;
import com.talvario.sdk.internal.service.ForegroundServiceLauncher;
import com.talvario.sdk.internal.service.ServiceStarter;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.tuple.ServiceStateTuple;
import com.talvario.sdk.types.AppImportance;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceState;
import com.talvario.sdk.util.BatteryOptimizationUtils;

/** This class is provided for the extension of CmtService and provides callbacks.
 */
public abstract class CmtServiceListener {
    /**
     * Stays null until logForegroundState first stores a state, so CmtService.onStartCommand sees
     * null on a fresh listener and derives the state from the intent instead.
     */
    private ServiceState serviceState = null; // guarded by stateLock

    /**
     * The service that startForeground is called on and that the notification builder and
     * channel-ID lookups use as their Context.
     */
    public final CmtService cmtService;
    private final Configuration configuration;
    private final InternalConfiguration internalConfiguration;
    private final Object stateLock = new Object();

    private void createChannel(Context context, android.app.NotificationChannel notificationChannel) {
        // A subclass can return null from getNotificationChannel to skip channel creation
        // entirely.
        if (notificationChannel == null) {
            return;
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);
    }

    private void startForegroundService(int id, Notification notification, ServiceState state, ForegroundNotificationContentSummary summary) {
        try {
            // API 34 and above take a foreground service type. A mask of 0 means
            // ForegroundServiceUtil found nothing eligible, so the two-argument overload is used
            // instead.
            if (Build.VERSION.SDK_INT >= 34) {
                final int serviceType = ForegroundServiceUtil.guessBestForegroundServiceTypes(cmtService);
                if (serviceType != 0) {
                    CLog.i("CmtServiceListener", "Will start service in foreground with flags " + serviceType);
                    cmtService.startForeground(id, notification, serviceType);
                } else {
                    CLog.w("CmtServiceListener", "No eligible permission found to compile a meaningful foreground service type mask.");
                    cmtService.startForeground(id, notification);
                }
            } else {
                cmtService.startForeground(id, notification);
            }

            // Runs only after startForeground returns. If it throws, the catch below reports the
            // error, and the stored state and foregroundSummary keep their previous values.
            logForegroundState(true, state);
            serviceLauncher.onStartForegroundSuccess();
            // Saved so the next onStateChanged can compare against it. It is null here when
            // duplicate skipping is disabled, so no later call is treated as a duplicate.
            foregroundSummary = summary;
        } catch (Throwable t) {
            CLog.i("CmtServiceListener", "startForeground failed ", t);
            serviceLauncher.onStartForegroundError(t);
        }
    }

    private void setServiceState(ServiceState serviceState){
        synchronized (stateLock){
            this.serviceState = serviceState;
        }
    }

    private void logForegroundState(boolean isForeground, ServiceState serviceState) {
        // The comparison uses only the state, not isForeground. Two calls with ACTIVE_IDLE, first
        // with false and then with true, record just one tuple. A null current state never equals,
        // so the first call always records.
        boolean isUnchanged = serviceState.equals(this.getServiceState());
        if (isUnchanged) {
            CLog.v("CmtServiceListener", "logForeground: unchanged " + serviceState);
            return;
        }

        setServiceState(serviceState);

        final AppImportance importance = BatteryOptimizationUtils.getAppImportance();
        CLog.i("CmtServiceListener", "serviceState: " + serviceState + " importance=" + importance);
        tupleWriter.record(new ServiceStateTuple(isForeground, serviceState, importance));
    }

    /**
     * Content summary of the last notification that startForeground accepted. It is null before
     * the first success, after onDestroy, and whenever duplicate skipping is off.
     */
    private ForegroundNotificationContentSummary foregroundSummary = null;
    private final ServiceStarter serviceStarter = SdkComponentImpl.getInstance().getServiceStarter();
    private final ForegroundServiceLauncher serviceLauncher = SdkComponentImpl.getInstance().getServiceLauncher();
    private final TupleWriter tupleWriter;

    public CmtServiceListener(CmtService cmtService) {
        Sdk.throwIfNotInitialized();

        final Context context = SdkComponentImpl.getInstance().getAppContext();
        this.tupleWriter = SdkComponentImpl.getInstance().getTupleWriter();

        this.cmtService = cmtService;
        this.configuration = AppConfiguration.getConfiguration(context);
        this.internalConfiguration = SdkComponentImpl.getInstance().getInternalConfiguration();

        // getNotificationChannel and its abstract helpers run from this constructor, so subclass
        // overrides run before the subclass's own fields are assigned and must not depend on them.
        createChannel(context, getNotificationChannel(context));
    }

    public void onDestroy() {
        logForegroundState(false, ServiceState.ON_DESTROY);
        foregroundSummary = null;
    }

    public void onStateChanged(ServiceState serviceState) {
        CLog.v("CmtServiceListener", "onStateChanged " + serviceState);

        Notification notification;
        int notificationId;

        // Records the state, then asks ServiceStarter to stop the service. No notification is
        // built for this state.
        if (ServiceState.NO_AUTH == serviceState) {
            CLog.v("CmtServiceListener", "onStateChanged: not authenticated");
            logForegroundState(false, serviceState);
            CLog.i("CmtServiceListener", "Stopping service: NOAUTH and not bound");
            serviceStarter.stop();
            return;
        }

        // In background mode only the state is recorded, and startForeground is never called.
        boolean isForeground = !configuration.doesServiceRunInBackground();
        if (!isForeground) {
            logForegroundState(false, serviceState);
            return;
        }

        if (!configuration.isFleetUser()) { //check for fleet service notification
            notification = getNotification(serviceState);
        }
        else {
            notification = getFleetNotification(serviceState);
        }

        if (notification == null) {
            CLog.w("CmtServiceListener", "onStateChanged " + serviceState + ": no notification provided");
            // A null notification throws unless the internal configuration allows it. When
            // allowed, the state is not recorded at all on this path.
            if (!internalConfiguration.isNullServiceNotificationAllowed()) {
                throw new IllegalStateException("Missing foreground service notification: getNotification() cannot return null");
            }
            return;
        }
        // A mismatch is only logged, and the notification is still used.
        if (!getNotificationChannelId(cmtService).equals(notification.getChannelId())) {
            CLog.w("CmtServiceListener", "getNotificationChannelId does not match notification channel ID");
        }

        ForegroundNotificationContentSummary newSummary = null;
        if (internalConfiguration.isDuplicateServiceNotificationSkipped()) {
            newSummary = ForegroundNotificationContentSummary.Companion.fromNotification(notification);
            CLog.v("CmtServiceListener", "checking notification  current=" + foregroundSummary + " new=" + newSummary);
            // A match against the last successfully posted summary returns early. The state is
            // then not re-recorded, because logForegroundState runs only after startForeground.
            if (foregroundSummary != null && foregroundSummary.isDuplicate(newSummary)) {
                CLog.i("CmtServiceListener", "Skipping redundant notification");
                return;
            }
        }

        notificationId = getNotificationId();
        // A notification ID of 0 is logged as an error and startForeground is skipped. This
        // follows the platform rule that the foreground notification ID must not be 0.
        if (notificationId == 0) {
            CLog.e("CmtServiceListener", "onStateChanged " + serviceState + " id=" + notificationId + " noti=" + notification);
        } else {
            // When the UDD flag from the internal configuration is on, startForeground is skipped
            // and no state tuple is recorded.
            if (InternalConfigurationExtensionsKt.isUddEnabled(internalConfiguration)) {
                CLog.i("CmtServiceListener", "ignoring startForeground because of UDD");
            } else {
                startForegroundService(getNotificationId(), notification, serviceState, newSummary);
            }
        }
    }

    /** Returns the notification that will be registered with startForeground().
     * A null result is only accepted when the internal configuration allows it.
     *
     * @param serviceState allows status-specific notifications
     * @return a Notification or null
     */
    public abstract Notification getNotification(ServiceState serviceState);

    /** Returns the notification used when the SDK runs for a fleet user.
     */
    public abstract Notification getFleetNotification(ServiceState serviceState);

    /**
     * Return the app's notification channel ID.
     */
    public abstract String getNotificationChannelId(Context context);

    /**
     * Must be nonzero. If it returns 0, onStateChanged logs an error and never calls
     * startForeground.
     */
    public abstract int getNotificationId();

    /**
     * Return the user-visible name of the notification channel.
     */
    public abstract CharSequence getNotificationChannelName(Context context);

    /**
     * Uses the same channel ID that onStateChanged checks against, so notifications built here
     * pass that check.
     */
    public NotificationCompat.Builder getNotificationBuilder() {
        return new NotificationCompat.Builder(cmtService, getNotificationChannelId(cmtService));
    }

    /**
     * Uses IMPORTANCE_LOW. The constructor passes the result to createChannel, so overriding this
     * changes the channel that is registered.
     */
    public NotificationChannel getNotificationChannel(Context context) {
        NotificationChannel chan;
        String notificationChanelId = getNotificationChannelId(context);
        CharSequence notificationChanelName = getNotificationChannelName(context);

        chan = new NotificationChannel(notificationChanelId, notificationChanelName,
                NotificationManager.IMPORTANCE_LOW);
        chan.setDescription(getNotificationChannelDescription(context));

        return chan;
    }

    public abstract String getNotificationChannelDescription(Context context);

    /**
     * Returns the last state stored by logForegroundState, read under stateLock because service
     * callbacks and other threads may read it concurrently.
     */
    public ServiceState getServiceState() {
        synchronized (stateLock) {
            return serviceState;
        }
    }
}
