/*
 * Carries an enrollment code and a birth date as two final strings; toString prints both in single
 * quotes, with a null shown as 'null'.
 */
package com.talvario.sdk.types;

public class ActivateRequest {
    final String enrollmentCode;
    final String birthDate;

    public ActivateRequest(String enrollmentCode, String birthDate) {
        this.enrollmentCode = enrollmentCode;
        this.birthDate = birthDate;
    }

    public String toString() {
        return "ActivateRequest{enrollmentCode='" + this.enrollmentCode + '\'' + ", birthDate='" + this.birthDate + '\'' + '}';
    }
}
