package com.talvario.mobilesdk.core.internal;

/**
 * Redacts personal data before it goes into logs; DefaultPiiRedacter implements it.
 */
public interface DeviceInfoProvider {
    String redactEdges(String input);

    String redactFull(String input);

    String redactMiddle(String input);

    String redactPartial(String input);

    String redactPrefix(String input);

    String redactSuffix(String input);

    String redactTail(String input);
}
