/*
 * Returns a fresh random UUID on each call in upper case. Locale.US keeps the case mapping fixed,
 * so hex letters a to f always become A to F.
 */
package app.sensor;

import java.util.Locale;
import java.util.UUID;

public final class UuidGenerator implements Identifier {

    @Override
    public final String getIdentifier() {
        String uuid = UUID.randomUUID().toString();
        SensorHelpers.checkNotNullMessage(uuid, "toString(...)");

        String result = uuid.toUpperCase(Locale.US);
        SensorHelpers.checkNotNullMessage(result, "toUpperCase(...)");

        return result;
    }

}
