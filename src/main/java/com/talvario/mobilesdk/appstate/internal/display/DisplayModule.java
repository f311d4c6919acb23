/*
 * Binds the DisplayWrapper interface to AndroidDisplayWrapper through an abstract method with no
 * body.
 */
package com.talvario.mobilesdk.appstate.internal.display;

import com.talvario.mobilesdk.appstate.tminternal.display.DisplayWrapper;

public abstract class DisplayModule {
    public abstract DisplayWrapper bindDisplayWrapper(AndroidDisplayWrapper androidDisplayWrapper);
}
