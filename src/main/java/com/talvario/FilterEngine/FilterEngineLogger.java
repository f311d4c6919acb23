package com.talvario.FilterEngine;

/**
 * Receives the filter engine's own log lines with their level.
 */
public interface FilterEngineLogger {
    void logFilterEngine(int level, String message);
}
