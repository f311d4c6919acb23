/*
 * Returns "null" for a null reference, otherwise the object's toString.
 */
package com.talvario.mobilesdk.util.internal;

public final class ObjectStringsKt {
    public static final String objectToString(Object obj) {
        return obj == null ? "null" : obj.toString();
    }
}
