package com.talvario.sdk.types;

/**
 * Facts about the device that the SDK tracks: permission states, and the changes of its radios
 * and location providers that it posts on the SDK bus. A fake environment (an emulator or a test
 * host) is marked by the app so the SDK does not insist on real hardware.
 */
public final class Device {

    private static volatile boolean fakeEnvironment = false;

    private Device() {
    }

    public static boolean isFakeEnvironment() {
        return fakeEnvironment;
    }

    public static void setIsFakeEnvironment(boolean fake) {
        fakeEnvironment = fake;
    }

    public enum LocationPermissionState {
        ALWAYS,
        WHEN_IN_USE,
        PERMISSION_DENIED,
        SYSTEM_DISABLED
    }

    public enum ActivityRecognitionPermissionState {
        GRANTED,
        DENIED
    }

    public enum BluetoothPermissionState {
        GRANTED,
        DENIED
    }

    /** A change of the device's state, posted on the SDK bus. */
    public abstract static class DeviceStateChange {
        public final boolean enabled;

        protected DeviceStateChange(boolean enabled) {
            this.enabled = enabled;
        }

        /** What changed: "bluetooth", "wifi", "gps", "netloc", "network" or "gps_permission". */
        public abstract String getDeviceStateType();

        @Override
        public String toString() {
            return getDeviceStateType() + (enabled ? " on" : " off");
        }
    }

    public static class BluetoothState extends DeviceStateChange {
        public BluetoothState(boolean enabled) {
            super(enabled);
        }

        @Override
        public String getDeviceStateType() {
            return "bluetooth";
        }
    }

    public static class WiFiState extends DeviceStateChange {
        public WiFiState(boolean enabled) {
            super(enabled);
        }

        @Override
        public String getDeviceStateType() {
            return "wifi";
        }
    }

    public static class GPSProviderChange extends DeviceStateChange {
        public GPSProviderChange(boolean enabled) {
            super(enabled);
        }

        @Override
        public String getDeviceStateType() {
            return "gps";
        }
    }

    public static class NetlocProviderChange extends DeviceStateChange {
        public NetlocProviderChange(boolean enabled) {
            super(enabled);
        }

        @Override
        public String getDeviceStateType() {
            return "netloc";
        }
    }

    public static class NetworkState extends DeviceStateChange {
        public NetworkState(boolean enabled) {
            super(enabled);
        }

        @Override
        public String getDeviceStateType() {
            return "network";
        }
    }

    public static class GPSPermissionChange extends DeviceStateChange {
        public GPSPermissionChange(boolean enabled) {
            super(enabled);
        }

        @Override
        public String getDeviceStateType() {
            return "gps_permission";
        }
    }
}
