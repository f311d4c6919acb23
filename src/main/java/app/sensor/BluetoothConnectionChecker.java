/*
 * Reports whether Bluetooth is enabled and profile 1 or profile 2 shows connection state 2. A null
 * or disabled adapter returns false without querying any profile.
 */
package app.sensor;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothConnectionChecker implements BooleanCheck {
    public final BluetoothAdapter adapter;

    public BluetoothConnectionChecker(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean isActive() {
        if (this.adapter != null && this.adapter.isEnabled()) {
            return this.adapter.getProfileConnectionState(1) == 2 || this.adapter.getProfileConnectionState(2) == 2;
        }
        return false;
    }
}
