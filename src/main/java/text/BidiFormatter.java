/*
 * Prepares text for display inside a paragraph of known direction. unicodeWrap asks a direction
 * heuristic whether the text is RTL, wraps text of the other direction in an embedding and a pop
 * mark, and adds LRM or RLM marks so the text next to it is not reordered. getEntryDirection and
 * getExitDirection find the first and the last strong character, tracking explicit embeddings and
 * overrides with a nesting counter. LTR and RTL are shared instances for the two context
 * directions, and getLocaleDirection picks one of them from the default locale.
 */
package text;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class BidiFormatter {

    private static final int DIR_LTR = -1;

    private static final int DIR_UNKNOWN = 0;

    private static final int DIR_RTL = 1;

    /**
     * unicodeWrap checks this bit to add a mark before the text as well as after it; both shared
     * instances set it.
     */
    private static final int FLAG_STEREO_RESET = 2;

    public final boolean isRtl;

    public final int flags;

    public final AbstractSerializer heuristic;

    static {
        // U+200E and U+200F are the left-to-right and right-to-left marks.
        ltrMark = Character.toString('\u200e');
        rtlMark = Character.toString('\u200f');
        LTR = new BidiFormatter(false, 2, DirectionHeuristics.DEFAULT);
        RTL = new BidiFormatter(true, 2, DirectionHeuristics.DEFAULT);
    }

    public static final BidiFormatter LTR;

    public static final BidiFormatter RTL;

    public static final String ltrMark;

    public static final String rtlMark;

    public BidiFormatter(boolean isRtl, int flags, AbstractSerializer heuristic) {
        this.isRtl = isRtl;
        this.flags = flags;
        this.heuristic = heuristic;
    }

    public static int getEntryDirection(CharSequence s) {
        BidiCharIterator m = new BidiCharIterator(s);
        m.index = 0;
        int strongIsRtl = 0;
        int nesting = 0;
        int lastSetDir = 0;

        // A strong character at depth 0 returns at once, and weak characters at depth 0 are passed
        // over. Inside an embedding, any non-control character stores the depth in strongIsRtl,
        // which ends the loop.
        while (m.index < m.textLength && strongIsRtl == 0) {
            byte dir;
            // Steps forward the way previousDirectionality steps back: a high surrogate advances
            // past the full code point.
            if (Character.isHighSurrogate(m.lastChar = m.text.charAt(m.index))) {
                int codePoint = Character.codePointAt(m.text, m.index);
                m.index += Character.charCount(codePoint);
                dir = Character.getDirectionality(codePoint);
            } else {
                ++m.index;
                char c = m.lastChar;
                dir = c < '\u0700' ?
                        BidiCharIterator.directionalityTable[c] :
                        Character.getDirectionality(c);
            }
            // These are Character.DIRECTIONALITY_* values: 0 L, 1 R, 2 AL, 9 BN, 14 LRE, 15 LRO,
            // 16 RLE, 17 RLO, 18 PDF.
            switch (dir) {
                case 0:
                    if (nesting == 0) {
                        return DIR_LTR;
                    }
                    break;
                case 1:
                case 2:
                    if (nesting == 0) {
                        return DIR_RTL;
                    }
                    break;
                case 9:
                    // Boundary-neutral characters leave the state unchanged
                    continue;
                case 14:
                case 15:
                    ++nesting;
                    lastSetDir = DIR_LTR;
                    continue;
                case 16:
                case 17:
                    ++nesting;
                    lastSetDir = DIR_RTL;
                    continue;
                case 18:
                    --nesting;
                    lastSetDir = DIR_UNKNOWN;
                    continue;
                default:
                    break;
            }
            strongIsRtl = nesting;
        }

        if (strongIsRtl == 0) {
            return DIR_UNKNOWN;
        }
        // The embedding control seen last, if no PDF has closed it, decides. For example, RLE then
        // "a" sets lastSetDir to DIR_RTL, and "a" stops the loop at depth 1, so DIR_RTL is
        // returned.
        if (lastSetDir != DIR_UNKNOWN) {
            return lastSetDir;
        }

        // Scan backward for the embedding that opened the first non-empty level
        while (m.index > 0) {
            switch (m.previousDirectionality()) {
                case 18:
                    ++nesting;
                    break;
                case 14:
                case 15:
                    if (strongIsRtl == nesting) {
                        return DIR_LTR;
                    }
                    --nesting;
                    break;
                case 16:
                case 17:
                    if (strongIsRtl == nesting) {
                        return DIR_RTL;
                    }
                    --nesting;
                    break;
            }
        }
        return DIR_UNKNOWN;
    }


    /**
     * Reads the default locale on every call, so a later locale change affects the next result.
     */
    public static BidiFormatter getLocaleDirection() {
        return TextUtils.getLayoutDirectionFromLocale(
                Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ? RTL : LTR;
    }

    public static int getExitDirection(CharSequence s) {
        BidiCharIterator m = new BidiCharIterator(s);
        m.index = m.textLength;
        int strongIsRtl = 0;
        int nesting = 0;
        // Walks back from the end, and the first strong character at depth 0 decides. Inside
        // embeddings, strongIsRtl records the depth of the first non-neutral character met, and
        // the control that opened that depth decides. For example, "abc", RLE, "x", PDF walks back
        // through PDF (nesting 1) and 'x' (strongIsRtl 1), then reaches RLE at nesting 1 and
        // returns DIR_RTL.
        while (m.index > 0) {
            switch (m.previousDirectionality()) {
                case 0:
                    if (nesting == 0) {
                        return DIR_LTR;
                    }
                    if (strongIsRtl == 0) {
                        strongIsRtl = nesting;
                    }
                    break;
                case 1:
                case 2:
                    if (nesting == 0) {
                        return DIR_RTL;
                    }
                    if (strongIsRtl == 0) {
                        strongIsRtl = nesting;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    if (strongIsRtl == nesting) {
                        return DIR_LTR;
                    }
                    --nesting;
                    break;
                case 16:
                case 17:
                    if (strongIsRtl == nesting) {
                        return DIR_RTL;
                    }
                    --nesting;
                    break;
                case 18:
                    ++nesting;
                    break;
                default:
                    if (strongIsRtl == 0) {
                        strongIsRtl = nesting;
                    }
                    break;
            }
        }

        return DIR_UNKNOWN;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence input, AbstractSerializer heuristic) {
        if (input == null) {
            return null;
        }

        // The heuristic judges the whole input, and its answer chooses the embedding below and
        // which fixed heuristic the mark checks use.
        boolean isRtl = heuristic.isRtlText(input, input.length());

        SpannableStringBuilder result = new SpannableStringBuilder();

        if ((this.flags & FLAG_STEREO_RESET) != 0) {
            boolean isRtlEntry = (isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR)
                    .isRtlText(input, input.length());

            // A leading mark resets the direction at the start when the text could pull it the
            // other way: LRM in an LTR context, RLM in an RTL one. Otherwise nothing is appended.
            result.append(!this.isRtl && (isRtlEntry || getEntryDirection(input) == DIR_RTL) ? ltrMark
                    : this.isRtl && (!isRtlEntry || getEntryDirection(input) == DIR_LTR) ? rtlMark : "");
        }

        // Text that matches the context direction is appended as is; otherwise it is wrapped in
        // RLE (U+202B) or LRE (U+202A) and closed with PDF (U+202C).
        if (isRtl == this.isRtl) {
            result.append(input);
        } else {
            result.append(isRtl ? '\u202B' : '\u202A');
            result.append(input);
            result.append('\u202C');
        }

        boolean isRtlExit = (isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR)
                .isRtlText(input, input.length());

        String out;
        // The trailing mark mirrors the leading one but uses the exit direction, so text after the
        // wrapped string keeps the context direction.
        if (!this.isRtl && (isRtlExit || getExitDirection(input) == DIR_RTL)) {
            out = ltrMark;
        } else if (this.isRtl && (!isRtlExit || getExitDirection(input) == DIR_LTR)) {
            out = rtlMark;
        } else {
            out = "";
        }
        result.append(out);
        return result;
    }


}
