package service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.sensor.AppComponents;
import app.sensor.Controller;
import app.sensor.EngineHolder;
import app.sensor.LoggerFacade;

import kotlin.collections.MapsKt;

/**
 * The sensor engine's foreground service. It keeps the process in the foreground while the engine
 * records: on start it posts the engine's notification and tells the foreground service controller
 * it is running; when it cannot go to the foreground, or when it is destroyed, the controller is
 * told so too. It does nothing when no engine component graph is published.
 */
public final class ForegroundService extends Service {

    private static Controller controller() {
        AppComponents component = EngineHolder.component;
        return component != null ? component.getEventQueue() : null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppComponents component = EngineHolder.component;
        Controller controller = controller();
        if (component == null || controller == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        try {
            Notification notification = component.getPowerTracker().getNotificationBuilder().build();
            startForeground(component.getCollectorRegistry().notificationId(this), notification);
            controller.release();
        } catch (RuntimeException e) {
            LoggerFacade.instance.logFatal("ForegroundService", "Foreground start failed", MapsKt.emptyMap(), e);
            controller.resume();
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Controller controller = controller();
        if (controller != null) {
            controller.pause();
        }
        super.onDestroy();
    }
}
