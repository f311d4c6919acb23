/*
 * Keeps one notification state in step with a foreground service. The three public requests each
 * hold a lock and replace an immutable State. Every replacement triggers update, which compares
 * the old and new state, logs what changed and then does at most one thing: start or stop the
 * foreground service, post a notification or cancel one. Those actions write the resulting state
 * back, which runs update again with the new pair.
 */
package com.talvario.mobilesdk.fgs.internal.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import androidx.core.app.NotificationCompat
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion
import com.talvario.mobilesdk.drivedetector.util.tminternal.delegates.ObservableVolatileProperty
import com.talvario.mobilesdk.fgs.internal.FgsTypeGetter
import com.talvario.mobilesdk.fgs.tminternal.CmtFgs
import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager
import java.util.Locale
import kotlin.reflect.KProperty

internal class InternalNotificationManagerImpl(
    private val context: Context,
    private val internalNotificationConfigurationFactory: InternalNotificationConfigurationFactory,
    private val notificationBuilderFactory: NotificationBuilderFactory,
    private val buildVersion: BuildVersion,
    private val fgsTypeGetter: FgsTypeGetter,
    private val notificationManager: NotificationManager,
    private val config: CmtFgs.Configuration
) : InternalNotificationManager {

    private val log = logger("FGS.InternalCmtNotificationManager")

    /**
     * update runs after this property is assigned, including assignments made inside update
     * itself. Those inner assignments happen on the same thread while the public setter still
     * holds lock.
     */
    private var state by object :
        ObservableVolatileProperty<State>(State(null, null, State.FgsState.Stopped)) {
        override fun afterChange(property: KProperty<*>, previous: State, new: State) {
            update(previous, new)
        }
    }

    private fun asCallSite(state: State): Map<String, String> {
        return mapOf(
            "fgsState" to asCallSite(state.fgsState)
        ) +
                asCallSite(state.requestedNotification, "requestedNotification") +
                asCallSite(state.currentNotification, "currentNotification")
    }

    /**
     * Lists only the keys whose values differ, each written as "old->new", with NONE for a side
     * that lacks the key. For example, Stopped to RequestedStart with no notification gives a
     * single entry, fgsState = "Stopped->RequestedStart".
     */
    private fun asCallSite(pair: Pair<State, State>): Map<String, String> {
        val previous = asCallSite(pair.first)
        val new = asCallSite(pair.second)

        // The union of keys is needed because a notification that appears or disappears adds or
        // removes its prefixed keys on only one side.
        val keys = new.keys + previous.keys

        return keys.map {
            Triple(it, previous[it], new[it])
        }.filterNot {
            it.second == it.third
        }.associate {
            it.first to "${it.second ?: "NONE"}->${it.third ?: "NONE"}"
        }
    }


    private fun asCallSite(fgsState: State.FgsState): String {
        return when (fgsState) {
            is State.FgsState.RequestedStart -> "RequestedStart"
            is State.FgsState.RequestedStop -> "RequestedStop"
            is State.FgsState.Started -> "Started"
            is State.FgsState.Stopped -> "Stopped"
        }
    }

    /**
     * A null notification adds no keys, so its absence shows up as NONE in the diff. The prefix is
     * joined in camel case: "title" with the prefix "currentNotification" becomes
     * "currentNotificationTitle".
     */
    private fun asCallSite(
        notification: CmtNotificationManager.Notification?,
        prefix: String
    ): Map<String, String> {
        if (notification == null) {
            return emptyMap()
        }

        return asCallSite(notification).mapKeys {
            "$prefix${it.key.replaceFirstChar { c ->
                if (c.isLowerCase()) {
                    c.titlecase(Locale.ROOT)
                } else {
                    c.toString()
                }
            }}"
        }
    }

    /**
     * Builds a throwaway Notification through the extender only to read its displayed texts. Any
     * text that is missing is logged as an empty string.
     */
    private fun asCallSite(notification: CmtNotificationManager.Notification): Map<String, String> {
        val notificationToConsider = notification.extender.extend(NotificationCompat.Builder(context)).build()

        val title = notificationToConsider.extras.getString(Notification.EXTRA_TITLE) ?: ""
        val text = NotificationCompat.getContentText(notificationToConsider)?.toString() ?: ""
        val subText = NotificationCompat.getSubText(notificationToConsider)?.toString() ?: ""
        val ticker = notificationToConsider.tickerText?.toString() ?: ""
        return mapOf(
            "lifecycle" to notification.lifecycle.toString(),
            "title" to title,
            "text" to text,
            "subtext" to subText,
            "ticker" to ticker
        )
    }


    /**
     * The when takes the first matching branch, so service transitions win over notification
     * changes. Starting is handled only from Stopped and stopping only from Started; any other
     * request falls through to the notification branches. If the requested notification is already
     * the current one, nothing is done.
     */
    private fun update(
        previous: State,
        new: State) {
        val previousToNew = previous to new
        val changes = asCallSite(previousToNew)
        if (changes.isNotEmpty()) {
            log.i("Updating state", changes)
        }
        when {
            previous.fgsState is State.FgsState.Stopped && new.fgsState is State.FgsState.RequestedStart -> {
                startForegroundService(new, new.fgsState)
            }
            previous.fgsState is State.FgsState.Started && new.fgsState is State.FgsState.RequestedStop -> {
                stopForegroundService(new, new.fgsState)
            }
            previous.currentNotification == new.requestedNotification ||
                    new.currentNotification == new.requestedNotification -> {
                // ignore, nothing interesting changed
            }
            previousToNew.causesCancellation() -> {
                cancelNotification()
            }
            previousToNew.causesNotification() -> {
                notify(new)
            }
        }
    }

    /**
     * A notification bound to the foreground service is removed together with the service. Any
     * other notification is detached so it stays visible. currentNotification is cleared only when
     * it was removed.
     */
    private fun stopForegroundService(
        state: State,
        fgsState: State.FgsState.RequestedStop
    ) {
        val notificationBehavior = if (state.currentNotification?.lifecycle == CmtNotificationManager.Notification.Lifecycle.ForegroundService) {
            Service.STOP_FOREGROUND_REMOVE
        } else {
            Service.STOP_FOREGROUND_DETACH
        }

        log.i("Stopping foreground service", mapOf(
            "notificationBehavior" to when(notificationBehavior) {
                Service.STOP_FOREGROUND_DETACH -> "keep"
                Service.STOP_FOREGROUND_REMOVE -> "remove"
                else -> "?"
            }
        ))

        fgsState.service.stopForeground(notificationBehavior)
        // This copies this.state rather than the state parameter, so it builds on the latest
        // value.
        this.state = this.state.copy(
            currentNotification = if (notificationBehavior == Service.STOP_FOREGROUND_REMOVE) {
                null
            } else {
                state.currentNotification
            },
            fgsState = State.FgsState.Stopped
        )
    }

    /**
     * With no requested notification, the configured default is shown, because a foreground
     * service needs a notification.
     */
    private fun startForegroundService(
        state: State,
        fgsState: State.FgsState.RequestedStart
    ) {
        val notification = state.requestedNotification ?: config.defaultNotification
        startForeground(fgsState.service, notification)
        this.state = this.state.copy(
            currentNotification = notification,
            fgsState = State.FgsState.Started(fgsState.service)
        )
    }

    /**
     * Posts without touching the service. The default notification is again the fallback when none
     * is requested.
     */
    private fun notify(state: State) {
        log.i("Requested new notification", asCallSite(state))
        val notification = state.requestedNotification ?: config.defaultNotification
        notifyWithNotificationManager(notification)
        this.state = this.state.copy(
            currentNotification = notification
        )
    }

    private fun notifyWithNotificationManager(notification: CmtNotificationManager.Notification) {
        val internalConfiguration = internalNotificationConfigurationFactory.create(notification)
        notificationManager.notify(
            internalConfiguration.id,
            toNotification(internalConfiguration)
        )
    }

    private fun startForeground(service: Service, notification: CmtNotificationManager.Notification) {
        log.i("Calling startForeground", asCallSite(notification))
        val internalConfiguration = internalNotificationConfigurationFactory.create(notification)
        // On Android 10 (API 29) and newer, the foreground service types from fgsTypeGetter are
        // passed as well. Older versions use the two-argument overload.
        if (buildVersion.isAndroid29OrNewer()) {
            service.startForeground(
                internalConfiguration.id,
                toNotification(internalConfiguration),
                fgsTypeGetter.getFgsTypes(service)
            )
        } else {
            service.startForeground(
                internalConfiguration.id,
                toNotification(internalConfiguration)
            )
        }
    }

    private fun toNotification(
        notificationConfiguration: InternalNotificationConfiguration
    ): Notification {
        return notificationBuilderFactory.createBuilder(
            notificationConfiguration
        ).build()
    }

    /**
     * Cancels only when a notification with config.notificationId is currently active. Otherwise
     * nothing happens and nothing is logged.
     */
    private fun cancelNotification() {
        notificationManager.activeNotifications.firstOrNull {
            it.id == config.notificationId
        }?.also {
            log.i("Cancelling existing notification")
            notificationManager.cancel(config.notificationId)
        }
    }

    /**
     * Cancel when no notification is requested any more. Also cancel when a free-standing
     * (Unbound) notification is replaced by one tied to the foreground service while the service
     * is stopped, since the new one cannot be shown until the service starts.
     */
    private fun Pair<State, State>.causesCancellation(): Boolean {
        val (previous, new) = this
        return new.requestedNotification == null ||
                (previous.currentNotification?.lifecycle == CmtNotificationManager.Notification.Lifecycle.Unbound &&
                new.requestedNotification.lifecycle == CmtNotificationManager.Notification.Lifecycle.ForegroundService &&
                new.fgsState is State.FgsState.Stopped)
    }

    /**
     * Post when the service is running, or when the requested notification is Unbound and so may
     * be shown without the service.
     */
    private fun Pair<State, State>.causesNotification(): Boolean {
        val (_, new) = this
        return new.fgsState is State.FgsState.Started ||
                new.requestedNotification?.lifecycle == CmtNotificationManager.Notification.Lifecycle.Unbound
    }

    /**
     * Guards every write from outside. Because update runs inside the setter, the whole transition
     * and its nested writes run under this lock.
     */
    private val lock = object {}

    override fun requestStartForeground(service: Service) {
        synchronized(lock) {
            state = state.copy(
                fgsState = State.FgsState.RequestedStart(service)
            )
        }
    }

    override fun requestStopForeground(service: Service) {
        synchronized(lock) {
            state = state.copy(
                fgsState = State.FgsState.RequestedStop(service)
            )
        }
    }

    override fun setNotification(notification: CmtNotificationManager.Notification?) {
        synchronized(lock) {
            state = state.copy(
                requestedNotification = notification
            )
        }
    }

    /**
     * requestedNotification is what callers last asked for, and currentNotification is what was
     * last posted or passed to startForeground. update works on the gap between the two.
     */
    data class State(
        val requestedNotification: CmtNotificationManager.Notification?,
        val currentNotification: CmtNotificationManager.Notification?,
        val fgsState: FgsState
    ) {
        /**
         * The Requested states carry the Service, because update needs it to call startForeground
         * or stopForeground. Started keeps it for the later stop.
         */
        sealed class FgsState {
            data class Started(val service: Service) : FgsState()
            data object Stopped : FgsState()
            data class RequestedStart(val service: Service) : FgsState()
            data class RequestedStop(val service: Service) : FgsState()
        }
    }
}
