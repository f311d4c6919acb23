package text;

/**
 * Decides the direction of the first count characters of a text: 0 right to left, 1 left to
 * right, 2 unknown.
 */
public interface TextDirectionAlgorithm {
    int checkRtl(CharSequence text, int count);
}
