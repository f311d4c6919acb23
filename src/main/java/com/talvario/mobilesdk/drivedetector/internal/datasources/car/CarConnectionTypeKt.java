/*
 * Maps raw car connection integers to CarConnectionType and tells whether a type means connected.
 * 0, 1 and 2 become Disconnected, Native and Projection. Any other value, e.g. 5, becomes Unknown,
 * which counts as not connected, just like Disconnected.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import kotlin.NoWhenBranchMatchedException;

public final class CarConnectionTypeKt {
    public static final boolean isConnected(CarConnectionType carConnectionType) {
        switch (carConnectionType) {
            case Disconnected:
            case Unknown:
                return false;
            case Native:
            case Projection:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final CarConnectionType toConnectionType(int i) {
        return i != 0 ? i != 1 ? i != 2 ? CarConnectionType.Unknown : CarConnectionType.Projection : CarConnectionType.Native : CarConnectionType.Disconnected;
    }
}
