package text;

/**
 * The text direction heuristics: always left to right, always right to left, and the default,
 * which takes the direction of the first strong character and is left to right without one.
 */
public final class DirectionHeuristics {

    public static final AbstractSerializer LTR = new FlagSerializer(null, false);

    public static final AbstractSerializer RTL = new FlagSerializer(null, true);

    public static final AbstractSerializer DEFAULT = new FlagSerializer(new FirstStrong(), false);

    private DirectionHeuristics() {
    }

    /**
     * The first character with a strong direction decides; embeddings and overrides count as
     * strong.
     */
    static final class FirstStrong implements TextDirectionAlgorithm {
        @Override
        public int checkRtl(CharSequence text, int count) {
            int result = 2;
            for (int i = 0; i < count && result == 2; i++) {
                switch (Character.getDirectionality(text.charAt(i))) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        result = 1;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        result = 0;
                        break;
                    default:
                        break;
                }
            }
            return result;
        }
    }
}
