package com.dratetec.recording.pablo;

/**
 * Stand-in for the callback interface of the Pablo recording library. The engine's implementation
 * declares no callbacks of its own, so none is declared here.
 */
public interface PabloDelegate {
}
