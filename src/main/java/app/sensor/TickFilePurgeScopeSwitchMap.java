/*
 * Lookup table from TickFilePurgeScope ordinals to switch case numbers: HOUSEKEEPING maps to 1,
 * ALL maps to 2, and any other constant stays 0.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope;

public abstract class TickFilePurgeScopeSwitchMap {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengine$internal$tickuploader$model$TickFilePurgeScope;

    static {
        // Sized by the enum's constant count at run time, so every ordinal is a valid index.
        int[] ordinals = new int[TickFilePurgeScope.values().length];
        try {
            // Each entry is guarded on its own, so a constant missing at run time
            // (NoSuchFieldError) leaves its slot at 0 without skipping the other.
            ordinals[TickFilePurgeScope.HOUSEKEEPING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TickFilePurgeScope.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengine$internal$tickuploader$model$TickFilePurgeScope = ordinals;
    }
}
