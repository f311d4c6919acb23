package com.talvario.sdk.internal.types;

import android.app.NotificationChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains the Android notification permission state and the state of the given
 * {@link NotificationChannel}s.
 */
public class NotificationPermissionState {

  /**
   * These two strings are the only values the permission field can hold.
   */
  static final String PERMISSION_FALSE = "OFF";
  static final String PERMISSION_TRUE = "ON";

  /** Whether the notification permission is on/off. */
  final String permission;
  /** State of each given notification channel; null when the permission is off. */
  final List<NotificationChannelPermissionState> channels;
  /** Label of the notification channel used by the service listener. */
  final String serviceListenerChannel;

  /**
   * The channels list is read only when the permission is granted; otherwise it can be null.
   */
  public NotificationPermissionState(final boolean appHasNotificationPermission, final List<NotificationChannel> channels, final String serviceListenerChannel) {
    permission = appHasNotificationPermission ? PERMISSION_TRUE : PERMISSION_FALSE;
    if (appHasNotificationPermission) {
      this.channels = new ArrayList<>(channels.size());
      for (final NotificationChannel channel : channels) {
        // This branch runs only when the flag is true, so every channel state gets true.
        this.channels.add(new NotificationChannelPermissionState(appHasNotificationPermission, channel));
      }
    } else {
      // When the permission is off, channels is null rather than empty, and toString prints
      // "null".
      this.channels = null;
    }
    this.serviceListenerChannel = serviceListenerChannel;
  }

  @Override
  public String toString() {
    return "NotificationPermissionState ["
        + "permission="
        + permission
        + ", channels="
        + channels
        + ", serviceListenerChannel="
        + serviceListenerChannel
        + "]";
  }
}
