package app.io;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Provides access to the underlying buffer of a {@link java.io.ByteArrayOutputStream} so that the
 * data can be read directly.
 */
public final class ExposedBufferStream extends ByteArrayOutputStream {
    /**
     * Returns the live internal array, not a copy; it may be longer than size(), so read only the
     * first size() bytes.
     */
    public final byte[] getBuffer() {
        byte[] buffer = this.buf;
        Intrinsics.checkNotNullExpressionValue(buffer, "buf");
        return buffer;
    }

    public ExposedBufferStream(int size) {
        super(size);
    }
}
