package com.talvario.sdk.internal.notification;

import com.talvario.sdk.types.ServiceNotificationType;

/**
 * Shows and cancels the SDK's service notifications, one per type.
 */
public interface CmtNotificationManager {

    void cancel(ServiceNotificationType type);

    void display(ServiceNotificationType type, int intExtra);

    void forceCancel(ServiceNotificationType type);
}
