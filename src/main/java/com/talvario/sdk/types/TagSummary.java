package com.talvario.sdk.types;

/** What the SDK knows of one tag: its versions, battery, connections and trips. */
public class TagSummary {
    public String mac;
    public boolean isConnected;
    public boolean isBlacklisted;
    public int tagConnectionCount;
    public int tripCount;
    public int batteryLevel = -1;
    public long lastConnectionTs;
    public Version hardwareVersion;
    public Version firmwareVersion;

    public TagSummary() {
    }

    @Override
    public String toString() {
        return "TagSummary{mac=" + mac + ", connected=" + isConnected + ", connections=" + tagConnectionCount + "}";
    }
}
