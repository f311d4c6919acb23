/*
 * Holds the field names a server reply reports as conflicting, in a public mutable list that
 * starts as null.
 */
package com.talvario.sdk.types;

import java.util.List;

public class AppServerErrorInfo {
    public List<String> conflictFields;

    public AppServerErrorInfo() {
    }

    public String toString() {
        return "AppServerErrorInfo{conflictFields=" + this.conflictFields + '}';
    }
}
