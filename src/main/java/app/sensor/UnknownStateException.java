/*
 * Identifier for an unmapped state code: it passes "unknown: " and the code to the base through
 * CommonUtils.concatInt, and equality and hashing use only the code.
 */
package app.sensor;

import app.compose.support.CommonUtils;

public final class UnknownStateException extends BaseIdentifier {
    public final int code;

    public UnknownStateException(int code) {
        super(CommonUtils.concatInt("unknown: ", code));
        this.code = code;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two instances with code 7 are equal whatever the base holds.
        return (other instanceof UnknownStateException) && this.code == ((UnknownStateException) other).code;
    }

    public int hashCode() {
        return Integer.hashCode(this.code);
    }

    public String toString() {
        return CommonUtils.appendIntChar(new StringBuilder("UnknownState(code="), this.code, ')');
    }
}
