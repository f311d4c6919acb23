package com.talvario.mobilesdk.util.internal;

/**
 * The system time source as UtilModule and DefaultLoggerProvider hand it out.
 */
public final class DefaultLogger extends DefaultFactory {
}
