package com.dratetec.recording.pablo;

/**
 * Stand-in for the log sink interface of the Pablo recording library; the engine's logger
 * declares no methods.
 */
public interface PabloLogger {
}
