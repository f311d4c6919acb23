/*
 * Reports whether location is turned on by reading the secure location_mode setting, where any
 * non-zero mode counts as available.
 */
package app.sensor;

import android.content.ContentResolver;
import android.provider.Settings;

public final class LocationModeChecker implements Availability {
    public final ContentResolver contentResolver;

    public LocationModeChecker(ContentResolver contentResolver) {
        SensorHelpers.checkParameterNotNull(contentResolver, "contentResolver");

        this.contentResolver = contentResolver;
    }

    @Override
    public final boolean isAvailable() {
        try {
            return Settings.Secure.getInt(this.contentResolver, "location_mode") != 0;
        } catch (Throwable throwable) {
            // A missing setting makes getInt throw SettingNotFoundException, which reaches the
            // caller of isAvailable rather than becoming false.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the checked exception unchanged, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
