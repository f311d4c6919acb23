package com.talvario.mobilesdk.core.internal;

/**
 * A message digest source, as the modules bind it.
 */
public interface Digest {
}
