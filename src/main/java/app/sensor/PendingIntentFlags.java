package app.sensor;

import android.os.Build;

public abstract class PendingIntentFlags {

  // PendingIntent.FLAG_MUTABLE on API 31+, no flag below.
  public static final int MUTABLE_FLAG;

  static {
    // Read once at class load, because SDK_INT is fixed for the process.
    MUTABLE_FLAG = Build.VERSION.SDK_INT<31?0:33554432;
  }
}
