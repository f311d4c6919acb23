/*
 * Receives impact-detected broadcasts, stores valid new impacts through the ImpactManager
 * singleton, posts a user notification and arms a retry alarm. onReceive applies the gates:
 * context present, user authenticated, detection enabled and crash-assist consent on. It then
 * stores the manager in a field that handleImpactBroadcast reads, so that order is required. The
 * static scheduling, cancelling and notification methods read all their state from ImpactManager
 * and preferences, so other components can call them with only a Context. The retry alarm is
 * addressed to BootReceiver with the retry action, which this receiver itself ignores.
 */
package com.talvario.drivewell.app.impact;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.Impact;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.app.BootReceiver;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.cards.CrashAssistCardManager;
import com.talvario.drivewell.util.Utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

/**
 * Handles offering impacts and showing the notification
 * Allows for a series of retry notifications
 */
public class ImpactReceiver extends BroadcastReceiver
{
    /**
     * Scheduling and cancelling both use this request code together with getRetryIntent, so they
     * refer to the same single alarm.
     */
    private static final int RETRY_IMPACT_NOTIFICATION_REQUEST = 1006;

    public static final String ACTION_IMPACT_DETECTED = "com.talvario.action.ACTION_IMPACT_DETECTED";
    public static final String ACTION_RETRY_IMPACT_NOTIFICATION = "ACTION_RETRY_IMPACT_NOTIFICATION";
    /**
     * Extra key whose String value holds the impact serialized as JSON.
     */
    private static final String EXTRA_IMPACT_JSON = "com.talvario.extra.EXTRA_IMPACT_JSON";

    /**
     * Set in onReceive, which returns early when it is null, before handleImpactBroadcast
     * dereferences it.
     */
    private ImpactManager impactManager;

    private void handleImpactBroadcast(Context context, Intent intent)
    {
        // Broadcasts without the JSON extra are ignored without any notice.
        if ((intent.getExtras() != null) && intent.getExtras().containsKey(EXTRA_IMPACT_JSON))
        {
            String impactJson = intent.getStringExtra(EXTRA_IMPACT_JSON);
            Impact newImpact = impactManager.impactFromJson(impactJson);

            // Invalid impacts and impacts the manager already holds are dropped, so a repeated
            // broadcast does not post a second notification.
            if (impactManager.isValidImpact(newImpact) && !impactManager.isExistingImpact(newImpact))
            {
                boolean didOverwriteImpact = impactManager.offerImpact(newImpact);

                // The notification is posted for every accepted impact, while the retry reset
                // below depends on offerImpact's result and the retry setting.
                showImpactNotification(context);

                // reset the retries and schedule a new retry notification
                if (didOverwriteImpact && impactManager.isRetryEnabled())
                {
                    impactManager.resetRetries();
                    // This timestamp is the base that scheduleRetryNotification adds its interval
                    // to, so it must be written before that call.
                    impactManager.setLastImpactNotificationTime(DateTime.now());
                    scheduleRetryNotification(context);
                }
            }
        }
    }

    /**
     * Arms at most one retry alarm, firing at the last notification time plus the current retry
     * interval. For example, an interval of 15 minutes adds 900000 ms to that time. If the
     * resulting time has already passed, AlarmManager delivers the alarm promptly.
     */
    public static void scheduleRetryNotification(Context context)
    {
        ImpactManager impactManager = ImpactManager.getInstance(context.getApplicationContext());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Without the manager or the alarm service, nothing is cancelled or scheduled.
        if ((impactManager == null) || (alarmManager == null)) {return;}

        // Cancelling comes before the eligibility checks, so a call that finds no usable impact
        // still clears any earlier alarm, and repeated calls move the alarm instead of stacking
        // it.
        cancelRetryNotification(context);

        BaseDateTime lastNotifyTime = impactManager.getLastImpactNotificationTime();
        int retryIntervalMinutes = impactManager.getCurrentRetryIntervalMinutes();

        // An interval of -1 means no further retry, and without a last notification time there is
        // no base to add the interval to.
        if ((lastNotifyTime != null) && (retryIntervalMinutes != -1))
        {
            // The priority impact is preferred and the retry impact is the fallback; if both are
            // missing, or the chosen one is expired, no alarm is set.
            Impact impact = impactManager.getPriorityImpact();

            if (impact == null)
            {
                impact = impactManager.getRetryImpact();
            }

            if ((impact == null) || impactManager.isExpiredImpact(impact)) {return;}

            Intent retryIntent = getRetryIntent(context);
            PendingIntent retryPendingIntent = PendingIntent.getBroadcast(context, RETRY_IMPACT_NOTIFICATION_REQUEST,
                    retryIntent, PendingIntent.FLAG_IMMUTABLE);
            final long alarmIntervalMillis = TimeUnit.MINUTES.toMillis(retryIntervalMinutes);
            long retryAlarmBaseTime = lastNotifyTime.getMillis() + alarmIntervalMillis;

            // Retry the impact notification after the retry interval
            AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP,
                    retryAlarmBaseTime, retryPendingIntent);
        }
    }

    /**
     * FLAG_NO_CREATE only looks up an existing PendingIntent, so cancelling never creates one; a
     * null result means no alarm is pending.
     */
    public static void cancelRetryNotification(Context context)
    {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager == null) {return;}

        PendingIntent impactDetectedPendingIntent = PendingIntent.getBroadcast(context,
                RETRY_IMPACT_NOTIFICATION_REQUEST, getRetryIntent(context),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

        if (impactDetectedPendingIntent != null)
        {
            alarmManager.cancel(impactDetectedPendingIntent);
        }
    }

    /**
     * Stores the current wall-clock time in milliseconds under "timeNotificationSent" in the app
     * preferences; apply writes asynchronously.
     */
    public static void setNotificationTime()
    {
        SharedPreferences sharedPref = AppPrefs.get();
        SharedPreferences.Editor editor = sharedPref.edit();
        Calendar calendar = Calendar.getInstance();
        long timeNotificationSentMillis = calendar.getTimeInMillis();

        editor.putLong("timeNotificationSent", timeNotificationSentMillis);
        editor.apply();
    }

    /**
     * Explicit intent to BootReceiver with the retry action; this intent and the request code
     * together identify the alarm.
     */
    private static Intent getRetryIntent(Context context)
    {
        Intent result = new Intent(context, BootReceiver.class);
        result.setAction(ACTION_RETRY_IMPACT_NOTIFICATION);

        return (result);
    }

    private static int getServiceIconResId() { return (R.drawable.ic_cmt_icon_256_white); }

    /**
     * Picks the impact in this order: a generated fake impact when the simulate-crash preference
     * is set, else the priority impact, else retryImpact() when hasRetryImpact() is true. It
     * returns without posting for a missing or expired impact or when notifications are disabled.
     */
    public static void showImpactNotification(Context context)
    {
        ImpactManager impactManager = ImpactManager.getInstance(context.getApplicationContext());
        Impact priorityImpact = impactManager.getPriorityImpact();
        boolean manualTestPressed = AppPrefs.get().getBoolean("PREF_SIMULATE_CRASH", false);
        if (manualTestPressed)
        {
            priorityImpact = CrashAssistCardManager.generateFakeImpact();
        }
        else if ((priorityImpact == null) && impactManager.hasRetryImpact())
        {
            priorityImpact = impactManager.retryImpact();
        }

        if ((priorityImpact == null) || impactManager.isExpiredImpact(priorityImpact))
        {
            return;
        }

        //user has turned their notifications off, do not resend this notification
        if (!impactManager.isNotificationsEnabled())
        {
            return;
        }

        StringBuilder text;
        // The timer layout formats the callback timer value into its message, and the other layout
        // uses a fixed message.
        if (impactManager.isTimerLayoutEnabled())
        {
            int crashAssistCallbackTimer = impactManager.getCrashAssistCallbackTimerValue();
            text = new StringBuilder(context.getString(R.string.crashassist_ia_crash_notification,crashAssistCallbackTimer));
        } else {
            text = new StringBuilder(context.getString(R.string.crashassist_called));
        }

        // When enabled, the impact id is appended after a single space.
        if (impactManager.showImpactId())
        {
            text.append(" ").append(context.getString(R.string.crashassist_impact_notification_append_id,
                    priorityImpact.getId()));
        }

        // Tapping the notification starts the package-specific START_MAIN_ACTIVITY action, and
        // SINGLE_TOP reuses that activity if it is already on top.
        Intent resultIntent = new Intent(context.getPackageName() + ".action.START_MAIN_ACTIVITY");
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse and update one
        // PendingIntent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, pendingIntentFlags);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "CMT_WARNING_CHANNEL")
                        .setSmallIcon(getServiceIconResId())
                        .setContentTitle(context.getString(R.string.uploadImpact))
                        .setContentText(text.toString())
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

        // The id is the current time truncated to int, so each call normally adds a separate
        // notification instead of replacing the previous one.
        notificationManagerCompat.notify((int) System.currentTimeMillis(), notificationBuilder.build());
        // The send time is recorded only after posting, so every early return above leaves it
        // unchanged.
        setNotificationTime();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A missing context or application context ends handling before the cast to DwApplication.
        if ((context == null) || (context.getApplicationContext() == null))
        {
            return;
        }

        // ignore if user is not authenticated
        DwApplication application = (DwApplication) context.getApplicationContext();

        if (!application.getModel().isAuthenticated()) {return;}

        impactManager = ImpactManager.getInstance(context.getApplicationContext());
        if (impactManager == null) {return;}
        // Each gate returns silently; the consent preference is treated as granted when it has
        // never been stored.
        if (!impactManager.isDetectionEnabled()) {return;}
        boolean crashAssistConsentEnabled = AppPrefs.get().getBoolean(Utils.getCrashAssistSettingsSPKey(), true);
        if (!crashAssistConsentEnabled) {return;}
        String action = intent.getAction();

        // The action is matched case-insensitively, and every other action, including the retry
        // action, is ignored here.
        if ((action != null) && action.equalsIgnoreCase(ACTION_IMPACT_DETECTED))
        {
            handleImpactBroadcast(context, intent);
        }
    }
}
