/*
 * Checks a shared serializer base and bidi text helpers. A minimal subclass exposes
 * AbstractSerializer's writing of a Gson JSON tree into a MessagePack buffer packer. The full byte
 * output is compared after flush. The direction tests cover DirectionHeuristics.DEFAULT, which
 * takes the first strong character or falls back to left-to-right. They also cover RTL and
 * BidiFormatter.LTR's wrapping of right-to-left text.
 */
package text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AbstractSerializerTest {

    /** The packer role of the shared base, as the upload adapters use it. */
    private static final class Writer extends AbstractSerializer {
        /**
         * Only the packer reaches the base class; writing is expected to need nothing more.
         */
        Writer(MessageBufferPacker packer) {
            super(packer);
        }

        /**
         * write does not reach these members, so throwing makes any call to them fail the test.
         */
        @Override
        public boolean isDefaultEnabled() {
            throw new UnsupportedOperationException();
        }

        @Override
        public float measure(Object target) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void apply(float value, Object target) {
            throw new UnsupportedOperationException();
        }
    }

    @Test
    public void jsonTreeIsPackedAsMessagePackWithIntegralNumbersAsLongs() throws Exception {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // The second argument of write is null here. The packer is flushed before its bytes are
        // read.
        new Writer(packer).write(JsonParser.parseString("{\"a\":1,\"b\":[true,2.5],\"c\":\"x\"}"), null);
        packer.flush();

        // The expected bytes follow the source key order a, b, c, so the object's member order
        // must be kept.
        byte[] expected = {(byte) 0x83, (byte) 0xa1, 'a', 0x01, (byte) 0xa1, 'b', (byte) 0x92, (byte) 0xc3,
                (byte) 0xcb, 0x40, 0x04, 0, 0, 0, 0, 0, 0, (byte) 0xa1, 'c', (byte) 0xa1, 'x'};
        assertArrayEquals(expected, packer.toByteArray());
    }

    @Test
    public void nullMemberIsPackedAsNilAfterItsKey() throws Exception {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // A null member is expected to keep its key and be packed as nil, so both members appear
        // in the output.
        new Writer(packer).write(JsonParser.parseString("{\"a\":null,\"b\":1}"), null);
        packer.flush();

        byte[] expected = {(byte) 0x82, (byte) 0xa1, 'a', (byte) 0xc0, (byte) 0xa1, 'b', 0x01};
        assertArrayEquals(expected, packer.toByteArray());
    }

    @Test
    public void nullArrayElementIsPackedAsNil() throws Exception {
        MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
        // A top-level array is accepted, and its null element stays in place ahead of the 1.
        new Writer(packer).write(JsonParser.parseString("[null,1]"), null);
        packer.flush();

        assertArrayEquals(new byte[]{(byte) 0x92, (byte) 0xc0, 0x01}, packer.toByteArray());
    }

    @Test
    public void firstStrongCharacterDecidesTheDirection() {
        // The length 7 covers the whole string. Digits and the space are weak, so the Hebrew
        // letter at index 4 decides right-to-left.
        assertTrue(DirectionHeuristics.DEFAULT.isRtlText("123 \u05d0bc", 7));
        assertFalse(DirectionHeuristics.DEFAULT.isRtlText("123 abc", 7));
        // no strong character: the default, left to right
        assertFalse(DirectionHeuristics.DEFAULT.isRtlText("123", 3));
        // RTL is expected to answer right-to-left even for Latin text.
        assertTrue(DirectionHeuristics.RTL.isRtlText("abc", 3));
    }

    @Test
    public void rtlTextInAnLtrContextIsEmbeddedBetweenLtrMarks() {
        String wrapped = BidiFormatter.LTR.unicodeWrap("\u05d0\u05d1", DirectionHeuristics.DEFAULT).toString();
        // The right-to-left text sits between a right-to-left embedding and its pop, with a
        // left-to-right mark outside on each side.
        assertEquals("\u200e\u202b\u05d0\u05d1\u202c\u200e", wrapped);
        // Left-to-right text in a left-to-right context comes back unchanged.
        assertEquals("abc", BidiFormatter.LTR.unicodeWrap("abc", DirectionHeuristics.DEFAULT).toString());
    }
}
