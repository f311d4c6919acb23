package com.talvario.sdk.bluetooth;

/**
 * The "type" of a JSON message exchanged with the Bluetooth shim.
 */
public enum BtMessageType {
    BEACON("beacon"),
    CONNECT("connect"),
    DISCONNECT("disconnect"),
    DISCOVER("discover"),
    READ("read"),
    WRITE("write"),
    COMMAND("command"),
    INDICATE_DONE("indicate_done"),
    KEEPALIVE("keepalive"),
    UNKNOWN("unknown");

    private final String value;

    BtMessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** UNKNOWN for a type this side does not know. */
    public static BtMessageType getTypeFromString(String type) {
        for (BtMessageType t : values()) {
            if (t.value.equals(type)) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
