package com.talvario.FilterEngine;

/**
 * Asked by the filter engine when it sees a second engine instance; the answer tells whether this
 * one stays active.
 */
public interface DuplicateListener {
    boolean onDuplicateEngineDetected();
}
