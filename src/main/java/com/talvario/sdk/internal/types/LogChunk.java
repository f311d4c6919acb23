package com.talvario.sdk.internal.types;

/**
 * One block read from a tag's log or status: the bytes, whether their CRC matched, where the
 * block lies in the log and how much remains, and whether it was read from a mule tag.
 */
public class LogChunk {
    private final byte[] data;
    public final boolean crcOk;
    public final long xferOffset;
    public final boolean startOfLog;
    public final int xferRemainTotal;
    public boolean mule;

    public LogChunk(byte[] data, boolean crcOk, long xferOffset, boolean startOfLog, int xferRemainTotal) {
        this.data = data == null ? new byte[0] : data;
        this.crcOk = crcOk;
        this.xferOffset = xferOffset;
        this.startOfLog = startOfLog;
        this.xferRemainTotal = xferRemainTotal;
    }

    public byte[] getData() {
        return data;
    }
}
