/*
 * Builds a lookup from SensorEnginePlaybackMode ordinals to switch case numbers 1 to 3, with 0 for
 * any ordinal left unset.
 */
package app.sensor;

/** Maps EngineMode constants to switch case indices. */
public abstract class SwitchMapHolder {
  public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$EngineMode;

  static {
    int[] indices =
        new int[com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode.values().length];
    // Each entry sits in its own try, so a constant missing from the enum at runtime raises
    // NoSuchFieldError, leaves its slot at 0 and still lets the others fill.
    try {
      indices[com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode.NONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      indices[com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode.RECORD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      indices[com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode.PLAYBACK.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$EngineMode = indices;
  }
}
