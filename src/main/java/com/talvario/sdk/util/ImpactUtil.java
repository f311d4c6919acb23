package com.talvario.sdk.util;

import com.talvario.sdk.internal.types.TagImpactData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the impact alert a tag notifies (first byte 2). After that byte, little-endian: the
 * impact's duration in ms (uint16), its planar magnitude (uint16), its age in seconds (uint16),
 * the tag's timestamp (int32) and the impact count (uint16). No file shows the tag's own layout
 * (stand-in values).
 */
public final class ImpactUtil {
    private static final int LENGTH = 13;

    private ImpactUtil() {
    }

    /** The alert's impact, or null for a packet too short to hold one. */
    public static TagImpactData parseImpact(byte[] data) {
        if (data == null || data.length < LENGTH || data[0] != 2) {
            return null;
        }
        ByteBuffer in = ByteBuffer.wrap(data, 1, LENGTH - 1).order(ByteOrder.LITTLE_ENDIAN);
        int durationMs = in.getShort() & 0xFFFF;
        int planarMagnitude = in.getShort() & 0xFFFF;
        int ageSec = in.getShort() & 0xFFFF;
        int tsTag = in.getInt();
        int count = in.getShort() & 0xFFFF;
        return new TagImpactData(durationMs, planarMagnitude, ageSec, tsTag, count);
    }
}
