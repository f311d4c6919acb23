/*
 * Keeps an in-memory cache from string keys to SerializableToJSON values, each stored with the
 * millisecond time it was set. Readers either take whatever is stored or, given a maxAge, only a
 * value set recently enough; clearCache drops one key or all of them.
 */
package com.talvario.drivewell.groups;

import com.talvario.drivewell.types.groups.SerializableToJSON;

import java.util.LinkedHashMap;
import java.util.Map;

public class GroupDataManager {
    public static final int $stable = 8;
    /**
     * Entries stay until overwritten by setValue or removed by clearCache; nothing is evicted.
     */
    private final Map<String, Timestamped> lastUrlResponseCacheMap = new LinkedHashMap();

    public final void clearCache(String cacheKey) {
        this.lastUrlResponseCacheMap.remove(cacheKey);
    }

    public final <T extends SerializableToJSON> T getValue(String cacheKey) {
        Timestamped timestamped = this.lastUrlResponseCacheMap.get(cacheKey);
        Object result = null;
        Object item = timestamped != null ? timestamped.getItem() : null;
        if (item instanceof SerializableToJSON) {
            result = item;
        }
        return (T) result;
    }

    public final <T extends SerializableToJSON> T setValue(String cacheKey, T newItem) {
        // Stamps with System.currentTimeMillis, so any now passed to the three-argument getValue
        // must use the same clock.
        return setValue(cacheKey, newItem, System.currentTimeMillis());
    }

    public final void clearCache() {
        this.lastUrlResponseCacheMap.clear();
    }

    public final <T extends SerializableToJSON> T getValue(String cacheKey, long maxAge) {
        return getValue(cacheKey, maxAge, System.currentTimeMillis());
    }

    public final <T extends SerializableToJSON> T setValue(String cacheKey, T newItem, long timestamp) {
        this.lastUrlResponseCacheMap.put(cacheKey, new Timestamped(newItem, timestamp));
        return newItem;
    }

    // Returns the cached item only while it is no older than maxAge; a maxAge of 0 never hits the cache.
    public final <T extends SerializableToJSON> T getValue(String cacheKey, long maxAge, long now) {
        Timestamped timestamped = this.lastUrlResponseCacheMap.get(cacheKey);
        // Example: set at 1000 with maxAge 500; now 1500 gives an age of 500, not above 500, so it
        // hits, while now 1501 misses.
        if (maxAge == 0 || timestamped == null || now - timestamped.getLastUpdatedTS() > maxAge) {
            return null;
        }
        Object item = timestamped.getItem();
        if (item instanceof SerializableToJSON) {
            return (T) item;
        }
        return null;
    }
}
