package com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model;

/**
 * What a tick file purge removes: only files past their age limit (HOUSEKEEPING) or every tick
 * file (ALL).
 */
public enum TickFilePurgeScope {
    HOUSEKEEPING,
    ALL
}
