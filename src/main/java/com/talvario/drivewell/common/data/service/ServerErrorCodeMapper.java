/*
 * Turns server error responses into display text, with one overload each for the V1 and V3
 * formats. The nested classes hold known error codes: strings for V1 and ints for V3.
 */
package com.talvario.drivewell.common.data.service;

import com.talvario.drivewell.common.result.ServerErrorResponse;

public interface ServerErrorCodeMapper {

    /**
     * Implicitly static as a member of an interface; the private constructor leaves INSTANCE as
     * the only object.
     */
    public final class ErrorCodesV1 {
        public static final String BAD_REQUEST = "BAD_REQUEST";
        public static final ErrorCodesV1 INSTANCE = new ErrorCodesV1();
        public static final String INTERNAL_ERROR = "INTERNAL_ERROR";
        public static final int $stable = 0;

        private ErrorCodesV1() {
        }
    }

    /**
     * Holds the V3 error codes as ints rather than strings; INSTANCE is the only object.
     */
    public final class ErrorCodesV3 {
        public static final int $stable = 0;
        public static final int BAD_REQUEST = 8;
        public static final int INTERNAL_ERROR = 12;
        public static final ErrorCodesV3 INSTANCE = new ErrorCodesV3();
        public static final int NOT_FOUND = 404;

        private ErrorCodesV3() {
        }
    }

    String getTextToDisplay(ServerErrorResponse.ApiV1 apiV1);

    String getTextToDisplay(ServerErrorResponse.ApiV3 apiV3);
}
