package com.talvario.sdk.types;

import com.talvario.drivewell.app.AppUtils2;

import java.util.List;

public class AppServerErrorInfo {
    /**
     * Stays null unless filled in, because the constructor leaves it unset.
     */
    public List<String> conflictFields;

    public AppServerErrorInfo() {
    }

    public String toString() {
        return AppUtils2.appendListAndChar(new StringBuilder("AppServerErrorInfo{conflictFields="), this.conflictFields, '}');
    }
}
