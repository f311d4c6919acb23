/*
 * Serves two unrelated modes chosen by the constructor. The no-argument form is an append-only
 * chain of fixed-size chunks: each Object[] holds capacity elements, its last slot links to the
 * next chunk, and anyMatch walks them in order. The other form implements a by appending trimmed
 * JSON payloads read from a stream to a writer, with commas between them, and refuses a payload
 * once the running byte total would pass 475,000.
 */
package text;

import com.segment.analytics.D_2;
import com.segment.analytics.E_2;
import com.segment.analytics.t_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;

import upload.BatchContext;

public final class ChunkedBuffer
        implements t_2 {

    // Chunk capacity in list mode; bytes written so far in writer mode
    public int capacity;

    public final Object head;
    
    public Object tail;

    public int size;

    public ChunkedBuffer() {
        this.capacity = 4;
        // Each chunk has capacity+1 slots, and the last slot links to the next chunk, so 4
        // elements fit in each chunk.
        this.head = new Object[this.capacity + 1];
        this.tail = head;
    }

    public ChunkedBuffer(D_2 writer, BatchContext limits) {
        this.head = writer;
        this.tail = limits;
    }

    @Override
    public boolean a(InputStream stream, int length) throws IOException {
        int nextSize = this.capacity + length;
        // In writer mode capacity counts the bytes accepted so far. For example, at 474,000 a
        // length of 2,000 gives 476,000, which is rejected before anything is read.
        if (nextSize > 475_000) return false;

        this.capacity = nextSize;
        byte[] data = new byte[length];
        stream.read(data, 0, length);

        D_2 writer = (D_2) this.head;
        String json = new String(data, E_2.o).trim();

        BufferedWriter out = writer.b;
        // 44 is a comma. The first payload sets writer.c instead, so commas only go between
        // payloads.
        if (writer.c) out.write(44);
        else writer.c = true;
        out.write(json);
        this.size++;
        return true;
    }

    public void add(Object e) {
        int cap = this.capacity;
        int size = this.size;
        // A full tail chunk gets a new chunk linked from its last slot, and size then counts
        // entries in the new tail only.
        if (size == cap) {
            Object[] node = new Object[cap + 1];
            ((Object[]) this.tail)[cap] = node;
            this.tail = node;
            size = 0;
        }
        ((Object[]) this.tail)[size] = e;
        this.size = ++size;
    }


    public void anyMatch(io.reactivex.internal.util.a_2 predicate) {
        Object[] current = (Object[]) this.head;
        int cap = this.capacity;

        while (current != null) {
            for (int i = 0; i < cap; i++) {
                Object e = current[i];
                // A null slot marks the end of the filled part of the last chunk, and a true
                // predicate stops the whole walk.
                if (e == null) break;
                if (predicate.test(e)) return;
            }
            current = (Object[]) current[cap];
        }
    }
}
