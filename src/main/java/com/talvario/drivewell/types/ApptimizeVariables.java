/*
 * Constant holders for two named variables: Keys gives their key strings, Values a second set of
 * strings for the same two variables, and DefaultValues their fallbacks. The outer class and each
 * nested class is a singleton reached through INSTANCE. Private constructors ensure no other
 * instance can be created.
 */
package com.talvario.drivewell.types;

public final class ApptimizeVariables {
    public static final int $stable = 0;

    public static final ApptimizeVariables INSTANCE = new ApptimizeVariables();

    private ApptimizeVariables() {

    }

    public static final class Keys {
        public static final int $stable = 0;
        public static final Keys INSTANCE = new Keys();
        public static final String CHALLENGES = "challenges";
        public static final String ECO_SCORE = "ecoscore";

        private Keys() {
        }
    }

    public static final class Values {
        public static final int $stable = 0;
        public static final Values INSTANCE = new Values();

        public static final String CHALLENGES_VARIANT = "challenges";
        public static final String ECO_SCORE_VALUE = "ecoscore";

        private Values() {
        }
    }

    public static final class DefaultValues {
        public static final int $stable = 0;
        public static final DefaultValues INSTANCE = new DefaultValues();

        public static final String CHALLENGES = "";
        public static final String ECO_SCORE = "";

        private DefaultValues() {
        }
    }
}
