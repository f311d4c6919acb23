package com.talvario.mobilesdk.fgs.internal;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.util.tminternal.componentenabler.ComponentEnabler;

/**
 * The part of the FGS graph that deinitialize needs once the main component is gone: switching
 * the module's components off.
 */
public interface FgsDeinitComponent {
    ComponentEnabler componentEnabler();

    interface Builder {
        Builder bindContext(Context context);

        FgsDeinitComponent build();
    }
}
