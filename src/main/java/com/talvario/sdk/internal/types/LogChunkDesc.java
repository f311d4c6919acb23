/*
 * Describes a log chunk by its start offset and length, plus a mutable currentOffset that starts
 * at the start offset unless given explicitly. Equality and hashing use only startOffset and
 * length, so two descriptors of the same chunk match even when their currentOffset differs; clone
 * copies all three fields.
 */
package com.talvario.sdk.internal.types;

import app.compose.support.CommonUtils;

public class LogChunkDesc {
    public long currentOffset;
    public final int length;
    public final long startOffset;

    public LogChunkDesc(long startOffset, int length) {
        this.startOffset = startOffset;
        this.length = length;
        this.currentOffset = startOffset;
    }

    public LogChunkDesc(long startOffset, int length, long currentOffset) {
        this.startOffset = startOffset;
        this.length = length;
        this.currentOffset = currentOffset;
    }

    @Override
    public LogChunkDesc clone() {
        return new LogChunkDesc(this.startOffset, this.length, this.currentOffset);
    }

    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LogChunkDesc chunkDesc = (LogChunkDesc) o;
        if (this.length != chunkDesc.length) {
            return false;
        }
        if (this.startOffset != chunkDesc.startOffset) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        long start = this.startOffset;
        // Folds the 64-bit offset into an int by XOR-ing its halves, then mixes in the length; for
        // example, start 4 and length 10 give 4*31+10 = 134.
        return (((int) (start ^ (start >>> 32))) * 31) + this.length;
    }

    @Override
    public String toString() {
        return CommonUtils.appendIntString(new StringBuilder().append("LogChunkDesc [offset=").append(this.startOffset).append("/").append(this.currentOffset).append(", length="), this.length, "]");
    }
}
