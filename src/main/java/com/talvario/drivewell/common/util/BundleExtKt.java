/*
 * Reads Parcelable and Serializable values from a Bundle. It uses the typed getters on API 33
 * (Tiramisu) and later and the untyped getters on older versions, and returns null when the value
 * is absent or not of the expected kind.
 */
package com.talvario.drivewell.common.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class BundleExtKt {
    public static final <T extends Parcelable> T getParcelableSafe(Bundle bundle, String str, Class<T> clazz) {
        if (VersionUtils.INSTANCE.isAtLeastTiramisu()) {
            // On API 33 and later the framework checks the stored value against clazz.
            return (T) bundle.getParcelable(str, clazz);
        }
        // Older versions ignore clazz, and only the Parcelable check below filters the value, so
        // the cast to T is not checked against clazz.
        T value = (T) bundle.getParcelable(str);
        Parcelable parcelable = value instanceof Parcelable ? value : null;
        return (T) (parcelable instanceof Parcelable ? parcelable : null);
    }

    public static final <T extends Serializable> T getSerializableSafe(Bundle bundle, String str, KClass<T> clazz) {
        T value;
        Serializable serializable = null;
        try {
            if (VersionUtils.INSTANCE.isAtLeastTiramisu()) {
                // The KClass is converted to a Java Class because the typed getter takes one.
                value = (T) ((Serializable) bundle.getSerializable(str, JvmClassMappingKt.getJavaClass(clazz)));
            } else {
                value = (T) bundle.getSerializable(str);
                if (!(value instanceof Serializable)) {
                    value = null;
                }
            }
            if (value instanceof Serializable) {
                serializable = (Serializable) value;
            }
            return (T) serializable;
        } catch (Exception e) {
            return null;
        }
    }
}
