package com.talvario.drivewell.app.configuration;

import org.json.JSONObject;

/**
 * One configuration: a flat set of keyed values of one ConfigType, stamped with the time it was
 * obtained (synchTime, ms since the epoch).
 */
public abstract class ClientConfiguration {
    public abstract ConfigType getConfigType();

    public abstract long getSynchTime();

    public abstract boolean hasKey(String key);

    /** Null when the key is absent. */
    public abstract Object getValue(String key);

    /** The whole configuration as JSON text. */
    public abstract String toJson();

    public Boolean getBoolean(String key) {
        Object value = getValue(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean((String) value);
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return false;
    }

    public String getString(String key) {
        Object value = getValue(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    public Integer getInteger(String key) {
        Object value = getValue(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public JSONObject getJSON(String key) {
        Object value = getValue(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String) {
            try {
                return new JSONObject((String) value);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /** The type a key's value is stored as: Boolean, Integer, JSONObject or String. */
    public Class getKeyPreferredType(String key) {
        Object value = getValue(key);
        if (value instanceof Boolean) {
            return Boolean.class;
        }
        if (value instanceof Number) {
            return Integer.class;
        }
        if (value instanceof JSONObject) {
            return JSONObject.class;
        }
        return String.class;
    }
}
