package app.io;

import java.io.ByteArrayOutputStream;

import app.sensor.SensorHelpers;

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
        SensorHelpers.checkNotNullMessage(buffer, "buf");
        return buffer;
    }

    public ExposedBufferStream(int size) {
        super(size);
    }
}
