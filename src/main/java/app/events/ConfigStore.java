/*
 * Reads all string settings as one map, or writes a single key and value.
 */
package app.events;

import java.util.Map;

public interface ConfigStore
{
    Map<String, String> getSettings();
    void putSetting(String key, String value);
}
