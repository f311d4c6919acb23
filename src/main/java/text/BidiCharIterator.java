/*
 * Cursor over a CharSequence used by the bidi direction scans. Callers set index themselves, or
 * step backward with previousDirectionality, which moves back over one code point and returns its
 * Unicode directionality.
 */
package text;

public final class BidiCharIterator {
    public int index;

    // Directionality of the code points below 0x700, looked up instead of computed
    public static final byte[] directionalityTable = new byte[1792];

    public final CharSequence text;

    public final int textLength;
    public char lastChar;

    static {
        // Filled once at class load with Character.getDirectionality for 0 to 0x6FF, which covers
        // Latin, Greek, Cyrillic, Hebrew and Arabic.
        int i = 0;
        int length = directionalityTable.length;
        while (i < length) {
            directionalityTable[i] = Character.getDirectionality(i);
            i++;
        }
    }


    public BidiCharIterator(CharSequence text) {
        this.text = text;
        this.textLength = text.length();
    }


    public final byte previousDirectionality() {
        // Needs index > 0. A low surrogate at index-1 means a supplementary character, so the full
        // code point is read and index moves back by 2, while lastChar keeps the low surrogate.
        if (Character.isLowSurrogate(this.lastChar = this.text.charAt(this.index - 1))) {
            int i = Character.codePointBefore(this.text, this.index);
            this.index -= Character.charCount(i);
            return Character.getDirectionality(i);
        } else {
            --this.index;
            char c = this.lastChar;
            return c < '\u0700' ? directionalityTable[c] : Character.getDirectionality(c);
        }
    }
}
