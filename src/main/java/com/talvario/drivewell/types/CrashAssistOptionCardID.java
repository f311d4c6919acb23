package com.talvario.drivewell.types;

/**
 * Items of the crash assist screen that a config may list by name.
 */
public enum CrashAssistOptionCardID {
    crashAssist
}
