package com.talvario.sdk.types;

/** Posted on the SDK bus when a tag connects or disconnects. */
public class TagStateChange {
    public final String tagMacAddress;
    public final boolean connected;

    public TagStateChange(String tagMacAddress, boolean connected) {
        this.tagMacAddress = tagMacAddress;
        this.connected = connected;
    }

    @Override
    public String toString() {
        return "TagStateChange{" + tagMacAddress + (connected ? " connected" : " disconnected") + "}";
    }
}
