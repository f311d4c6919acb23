/*
 * Wraps an org.json object together with its ConfigType and synch time, and answers the
 * ClientConfiguration lookups straight from that object. The object is stored as given, so later
 * changes to it show through.
 */
package com.talvario.drivewell.app.configuration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A configuration read from the JSON object the server sends (or that a provider cached).
 */
public class JSONClientConfiguration extends ClientConfiguration {
    private final JSONObject mJson;
    private final ConfigType mConfigType;
    private final long mSynchTime;

    /**
     * @throws JSONException when the text is no JSON object
     */
    public JSONClientConfiguration(String json, ConfigType configType, long synchTime) throws JSONException {
        this(new JSONObject(json), configType, synchTime);
    }

    public JSONClientConfiguration(JSONObject json, ConfigType configType, long synchTime) {
        mJson = json;
        mConfigType = configType;
        mSynchTime = synchTime;
    }

    @Override
    public ConfigType getConfigType() {
        return mConfigType;
    }

    @Override
    public long getSynchTime() {
        return mSynchTime;
    }

    @Override
    public boolean hasKey(String key) {
        // A key whose value is JSON null counts as absent here, though getValue still returns
        // JSONObject.NULL for it.
        return key != null && mJson.has(key) && !mJson.isNull(key);
    }

    @Override
    public Object getValue(String key) {
        return key == null ? null : mJson.opt(key);
    }

    @Override
    public String toJson() {
        // The manager parses this text both to check a container's fields and to fill them.
        return mJson.toString();
    }

    @Override
    public String toString() {
        return mConfigType + "@" + mSynchTime + ":" + mJson;
    }
}
