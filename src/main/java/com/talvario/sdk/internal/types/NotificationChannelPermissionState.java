package com.talvario.sdk.internal.types;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The state of one {@link NotificationChannel} within a {@link NotificationPermissionState}: the
 * channel is ON when the app may post notifications and the channel's importance is not NONE.
 */
public class NotificationChannelPermissionState {

  final String id;
  final String name;
  final int importance;
  final String permission;

  public NotificationChannelPermissionState(final boolean appHasNotificationPermission, final NotificationChannel channel) {
    this.id = channel.getId();
    this.name = channel.getName() == null ? null : channel.getName().toString();
    this.importance = channel.getImportance();
    this.permission = appHasNotificationPermission && importance != NotificationManager.IMPORTANCE_NONE
        ? NotificationPermissionState.PERMISSION_TRUE : NotificationPermissionState.PERMISSION_FALSE;
  }

  @Override
  public String toString() {
    return "{id=" + id + ", name=" + name + ", importance=" + importance + ", permission=" + permission + "}";
  }
}
