/*
 * Runs remote actions by name on one background thread. processAction starts the worker on first
 * use and queues an action only if a handler is registered for its name; the worker takes actions
 * in arrival order and calls the matching handler. One shared instance is built from the first
 * non-null CoreEnv, and the constructor registers default handlers for config refresh, a forced
 * crash, sending device settings, requesting live location and recording a received-notification
 * event.
 */
package com.talvario.sdk;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.types.MessageUUID;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

class RemoteActionDispatcher {
    /**
     * These names are the keys the default handlers are registered under; an incoming action name
     * must match one exactly.
     */
    public static final String CRASH_APP_COMMAND = "crash_app";
    public static final String FETCH_CONFIG_COMMAND = "fetch_config";
    public static final String PUSH_MESSAGE_REQUEST_LOCATION = "REQUEST_LOCATION";
    public static final String RECORD_NOTIFICATION_RECEIVED_EVENT = "record_notification_received_event";
    public static final String SEND_UPDATE_DEVICE_SETTINGS = "send_update_device_settings";
    /**
     * Guards creation of the shared instance; startThread synchronizes on the instance instead.
     */
    private static Object lock = new Object();
    private static RemoteActionDispatcher sInstance;
    private final CoreEnv env;

    /**
     * Unbounded, so put never waits for space; actions are consumed in arrival order by the single
     * worker.
     */
    private final LinkedBlockingQueue queue;
    /**
     * Defaults are registered in the constructor, before the worker thread can start.
     */
    private final HashMap handlers = new HashMap();
    private Thread thread = null;

    public RemoteActionDispatcher(CoreEnv coreEnv) {
        this.queue = new LinkedBlockingQueue();
        this.env = coreEnv;
        registerDefaultHandlers();
    }

    /**
     * These static accessors let the anonymous worker and handler classes reach the instance's
     * fields.
     */
    public static LinkedBlockingQueue getQueue(RemoteActionDispatcher remoteActionDispatcher) {
        return remoteActionDispatcher.queue;
    }

    public static HashMap getHandlers(RemoteActionDispatcher remoteActionDispatcher) {
        return remoteActionDispatcher.handlers;
    }

    public static CoreEnv getEnv(RemoteActionDispatcher remoteActionDispatcher) {
        return remoteActionDispatcher.env;
    }

    /**
     * Later calls return the first instance and ignore their own coreEnv; a null coreEnv throws
     * even after the instance exists.
     */
    public static RemoteActionDispatcher get(CoreEnv coreEnv) {
        RemoteActionDispatcher remoteActionDispatcher;
        synchronized (lock) {
            if (coreEnv != null) {
                if (sInstance == null) {
                    sInstance = new RemoteActionDispatcher(coreEnv);
                }
                remoteActionDispatcher = sInstance;
            } else {
                throw new IllegalArgumentException("Context should not be null");
            }
        }
        return remoteActionDispatcher;
    }

    /**
     * Synchronized on the instance, so concurrent processAction calls create at most one worker
     * thread.
     */
    private synchronized void startThread() {
        if (this.thread == null) {
            this.thread = new Thread("RemoteActionDispatcher") {
                @Override
                public void run() {
                    while (true) {
                        try {
                            // take blocks until an action arrives; an interrupt ends the loop and
                            // the thread.
                            RemoteAction remoteAction = (RemoteAction) RemoteActionDispatcher.getQueue(RemoteActionDispatcher.this).take();
                            CLog.i("RemoteActionDispatcher", "Started executing push notification action: " + remoteAction.getName());
                            ((RemoteActionHandler) RemoteActionDispatcher.getHandlers(RemoteActionDispatcher.this).get(remoteAction.getName())).handle(remoteAction);
                        } catch (InterruptedException e) {
                            CLog.d("RemoteActionDispatcher", "ProcessThread was interrupted");
                            return;
                        }
                    }
                }
            };
            this.thread.start();
        }
    }

    /**
     * Replaces any handler already registered under the same name and returns this for chaining.
     */
    public RemoteActionDispatcher registerHandler(String name, RemoteActionHandler remoteActionHandler) {
        this.handlers.put(name, remoteActionHandler);
        return this;
    }

    public void sendDeviceSettings2() {
        // Sending runs through Syncher, and the callback only logs the outcome.
        Syncher.get(this.env.getContext()).sendDeviceSettings(new SyncCallback() {
            @Override // com.talvario.sdk.SyncCallback
            public void finished(boolean failed) {
                // failed ^ true equals !failed, so this logs true on success.
                CLog.i("RemoteActionDispatcher", "Finished sending device settings: " + (failed ^ true));
                if (!failed) {
                    CLog.i("RemoteActionDispatcher", "Succeeded in sending device settings");
                } else {
                    CLog.w("RemoteActionDispatcher", "Failed to send device settings");
                }
            }
        });
    }

    private void registerDefaultHandlers() {
        registerHandler(FETCH_CONFIG_COMMAND, new RemoteActionHandler() {
            @Override
            public void handle(RemoteAction remoteAction) {
                AppConfiguration.refreshConfig(RemoteActionDispatcher.getEnv(RemoteActionDispatcher.this).getContext());
            }
        });
        registerHandler(CRASH_APP_COMMAND, new RemoteActionHandler() {
            @Override
            public void handle(RemoteAction remoteAction) {
                execute(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        CLog.i("RemoteActionDispatcher", "Executed force crash");
                        throw new RuntimeException("Forced crash");
                    }
                });
            }
        });
        registerHandler(SEND_UPDATE_DEVICE_SETTINGS, new RemoteActionHandler() {
            @Override
            public void handle(RemoteAction remoteAction) {
                RemoteActionDispatcher.this.sendDeviceSettings2();
            }
        });
        registerHandler(PUSH_MESSAGE_REQUEST_LOCATION, new RemoteActionHandler() {
            @Override
            public void handle(RemoteAction remoteAction) {
                // The target comes from the request_location argument and is null when that key is
                // absent.
                String mac = (String) remoteAction.getArguments().get("request_location");
                // Missing or non-integer values fall back to frequency 10 and duration 180; for
                // example frequency "5" gives 5, while "abc" logs a warning and gives 10.
                int frequency = intArgument(remoteAction.getArguments(), "frequency", 10);
                int duration = intArgument(remoteAction.getArguments(), "duration", 180);
                CLog.i("RemoteActionDispatcher", "PUSH_MESSAGE_REQUEST_LOCATION mac=" + mac + " frequency=" + frequency + " duration=" + duration);
                LiveTracker.get(RemoteActionDispatcher.getEnv(RemoteActionDispatcher.this)).requestLocation(frequency, duration, mac);
            }

            // The value is read as a String; a parse failure logs the key and returns the default.
            public int intArgument(Map map, String key, int defaultValue) {
                if (map.containsKey(key)) {
                    try {
                        return Integer.parseInt((String) map.get(key));
                    } catch (NumberFormatException e) {
                        CLog.w("RemoteActionDispatcher", "Failed to parse " + key);
                    }
                }
                return defaultValue;
            }
        });
        registerHandler(RECORD_NOTIFICATION_RECEIVED_EVENT, new RemoteActionHandler() {
            @Override
            public void handle(RemoteAction remoteAction) {
                RemoteActionDispatcher.this.recordNotificationReceived(remoteAction);
            }
        });
    }

    /**
     * Builds the message UUID from the action's arguments plus the configured device ID and the
     * current user ID; when none can be built, nothing is recorded and only a verbose log names
     * the user.
     */
    public void recordNotificationReceived(RemoteAction remoteAction) {
        MessageUUID messageUUID = MessageUUID.newInstance(remoteAction.getArguments(), this.env.getConfiguration().getDeviceID(), Long.valueOf(this.env.getUserManager().getUserID()));
        if (messageUUID == null) {
            StringBuilder sb = new StringBuilder("null messageUUID for user ");
            sb.append(this.env.getUserManager().getUserID());
            CLog.v("RemoteActionDispatcher", sb.toString());
        } else {
            this.env.getEventsManager().record(messageUUID.createDeviceEventTuple(DeviceEvent.PUSH_NOTIFICATION_RECEIVED));
        }
    }

    /**
     * The worker starts even when the action is rejected. Returns true once the action is queued,
     * with handling done later on the worker, and false for an unknown name or an interrupted put.
     */
    public boolean processAction(RemoteAction remoteAction) {
        startThread();
        try {
            if (this.handlers.containsKey(remoteAction.getName())) {
                this.queue.put(remoteAction);
                return true;
            }
            return false;
        } catch (InterruptedException e) {
            return false;
        }
    }
}
