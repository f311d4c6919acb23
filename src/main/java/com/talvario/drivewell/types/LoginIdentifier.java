package com.talvario.drivewell.types;

/**
 * What the user logs in with. The value is the login type of the arguments and the integer
 * resources (login_type, app_rewards_identifier).
 */
public enum LoginIdentifier {
    EMAIL(0),
    SMS(1);

    private final int value;

    LoginIdentifier(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value falls back to EMAIL, the default of the login screens.
     */
    public static LoginIdentifier identifierFrom(int value) {
        for (LoginIdentifier identifier : values()) {
            if (identifier.value == value) {
                return identifier;
            }
        }
        return EMAIL;
    }
}
