/*
 * Canvas that always reports itself as hardware accelerated.
 */
package app.compose.support;

import android.graphics.Canvas;

public final class HardwareAcceleratedCanvas extends Canvas {

    @Override
    public final boolean isHardwareAccelerated() {
        return true;
    }
}
