/*
 * Non-instantiable holder with no members; the private constructor blocks creating instances.
 */
package com.talvario.mobilesdk.drivedetector.logger;

public final class LoggerResources {
    private LoggerResources() {
    }
}
