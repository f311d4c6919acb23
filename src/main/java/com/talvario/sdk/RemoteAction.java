package com.talvario.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A command that a push message carries: its name (the cmt_command name or the collapse key) and
 * the message data as its arguments.
 */
public class RemoteAction {
    private final String name;
    private final Map<String, String> arguments;

    private RemoteAction(String name, Map<String, String> arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    public static RemoteAction make(String name, Map<String, String> arguments) {
        return new RemoteAction(name, arguments == null ? Collections.<String, String>emptyMap() : new HashMap<>(arguments));
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        return "RemoteAction{name=" + name + ", arguments=" + arguments + "}";
    }
}
