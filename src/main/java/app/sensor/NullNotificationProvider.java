/*
 * A DataProvider that never supplies anything: getProvider always returns null.
 */
package app.sensor;

import org.jetbrains.annotations.Nullable;

public final class NullNotificationProvider implements DataProvider {
    @Override
    @Nullable
    public final ApplicationStartInfo getProvider() {
        return null;
    }
}
