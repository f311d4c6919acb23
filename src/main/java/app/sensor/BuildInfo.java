package app.sensor;

/**
 * Read-only view of device and build properties, handed to several sensor components when they are
 * built.
 */
public interface BuildInfo {
    public abstract boolean isEmulator();

    public abstract int getSdkVersion();

    public abstract String getBootloader();

    public abstract String getBrand();

    public abstract boolean isRooted();

    public abstract String getDevice();

    public abstract String getHardware();

    public abstract String getManufacturer();

    public abstract String getModel();

    public abstract String getProduct();

    public abstract boolean isTablet();

    public abstract boolean isDeveloperMode();

    public abstract String getFingerprint();

    public abstract boolean isDebuggable();

    public abstract String getBoard();

    public abstract boolean isCharging();

    /**
     * Whether activity recognition is the platform permission (android.permission.ACTIVITY_RECOGNITION)
     * rather than the Play services one; the same check that isTablet() answers for the wakeup
     * activity manager.
     */
    default boolean hasPlatformActivityRecognition() {
        return isTablet();
    }
}
