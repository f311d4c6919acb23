/*
 * Static helpers used across the app: string assembly and logging shortcuts, resource lookups, a
 * Compose height spacer, Dagger provider scoping, null checks that throw ClassCastException, and
 * iterators that each supply one Android coroutine service implementation. The class has no
 * fields, so no call depends on another. The methods that take a StringBuilder append into the
 * caller's builder, and that builder keeps the added text after the call returns.
 */
package com.talvario.drivewell.app;

import android.content.Context;
import android.os.Parcelable;
import android.widget.EditText;

import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppServerResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.apache.commons.compress.harmony.pack200.PackingUtils;

public abstract class AppUtils2
{
    /**
     * Resolves the string resource through context, then asks ConfigUtils using appContext and the
     * drawable id; the two contexts need not be the same object.
     */
    public static boolean isConfigEnabled(Context context, int stringResourceId, Context appContext, int drawableResourceId) {
      return ConfigUtils.isConfigEnabled(appContext, context.getResources().getString(stringResourceId), drawableResourceId);
    }

    /**
     * Yields an iterator over exactly one AndroidDispatcherFactory; any Throwable raised while
     * building it is rethrown as ServiceConfigurationError, the error type ServiceLoader-style
     * lookups use.
     */
    public static Iterator getMainDispatcherFactories() {
      try {
        return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
      } catch (Throwable e) {
        throw new ServiceConfigurationError(e.getMessage(), e);
      }
    }

    /**
     * Example: numBits 8, offset 2, bucketId 3, slotCount 1 gives (8 - 2) * 3 + 1 = 19; there is
     * no overflow check, so very large products wrap as int arithmetic does.
     */
    public static int computeOffset(int numBits, int offset, int bucketId, int slotCount) {
      return (numBits - offset) * bucketId + slotCount;
    }

    /**
     * Adapts the javax provider to Dagger's Provider type, then wraps it in DoubleCheck so the
     * first get() result is cached and returned on every later call.
     */
    public static dagger.internal.Provider scopedProvider(javax.inject.Provider switchingProvider) {
      return dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(switchingProvider));
    }

    /**
     * Logs message at error level under logTag and returns a freshly constructed response, so
     * callers still get a non-null object on failure.
     */
    public static AppServerResponse errorResponse(String logTag, String message) {
      CLog.e(logTag, message);
      return new AppServerResponse();
    }

    /**
     * Leading and trailing whitespace is removed; an empty field yields the empty string.
     */
    public static String getTrimmedText(EditText editText) {
      return editText.getText().toString().trim();
    }

    /**
     * Kotlin's non-null check fails, using message as the expression description, if the lookup
     * returns null; otherwise the resource text is returned unchanged.
     */
    public static String getResourceString(Context dwApp, int messageId, String message) {
      String string = dwApp.getResources().getString(messageId);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, message);
      return string;
    }

    /**
     * Drops endIndex characters from the front and startIndex characters from the back: for
     * "abcdef" with startIndex 1 and endIndex 2 this is substring(2, 5) = "cde". It throws
     * StringIndexOutOfBoundsException when the two counts together exceed the length.
     */
    public static String sliceString(String text, int startIndex, int endIndex) {
      return text.substring(endIndex, text.length() - startIndex);
    }

    /**
     * A null obj is appended as "null"; a null prefix makes the StringBuilder constructor throw
     * NullPointerException.
     */
    public static String concatObject(String prefix, Object obj) {
      return new StringBuilder(prefix).append(obj).toString();
    }

    public static String concatObjectSuffix(String prefix, Object obj, String suffix) {
      return new StringBuilder(prefix).append(obj).append(suffix).toString();
    }

    /**
     * Plain concatenation; any null argument appears as "null" in the result.
     */
    public static String concatStrings(String obj, String obj2, String obj3, String obj4) {
      return obj + obj2 + obj3 + obj4;
    }

    public static String concatFiveStrings(String part1, String part2, String part3, String part4, String part5) {
      return new StringBuilder(part1).append(part2).append(part3).append(part4).append(part5).toString();
    }

    /**
     * The list is rendered by its toString, so a list of 1 and 2 followed by ';' gives "[1, 2];"
     * after the builder's existing text.
     */
    public static String appendListAndChar(StringBuilder stringBuilder, List list, char c2) {
      stringBuilder.append(list);
      stringBuilder.append(c2);
      return stringBuilder.toString();
    }

    public static String appendListAndString(StringBuilder stringBuilder, List list, String string) {
      stringBuilder.append(list);
      stringBuilder.append(string);
      return stringBuilder.toString();
    }

    /**
     * z is written as "true" or "false" before the suffix.
     */
    public static String appendBooleanAndString(StringBuilder stringBuilder, boolean z, String zero) {
      stringBuilder.append(z);
      stringBuilder.append(zero);
      return stringBuilder.toString();
    }

    /**
     * The bytes are written first, so an IOException propagates before any builder is made; the
     * returned builder starts with prefix.
     */
    public static StringBuilder writeBytes(OutputStream outputStream, byte[] bytes, String prefix) throws IOException {
      outputStream.write(bytes);
      return new StringBuilder(prefix);
    }

    /**
     * Yields an iterator over exactly one AndroidExceptionPreHandler; any Throwable is rethrown as
     * ServiceConfigurationError.
     */
    public static Iterator getExceptionHandlers() {
      try {
        return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
      } catch (Throwable e) {
        throw new ServiceConfigurationError(e.getMessage(), e);
      }
    }

    /**
     * layoutId is passed to dimensionResource, so it must be a dimension resource id. The Dp is
     * resolved through innerComposer and passed with modifier to AppUtils.height, and the Spacer
     * is emitted through composer.
     */
    public static void composeLayout(int layoutId, androidx.compose.runtime.Composer innerComposer, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer) {
      androidx.compose.foundation.layout.SpacerKt.Spacer(com.talvario.drivewell.util.AppUtils.height(modifier, androidx.compose.ui.res.PrimitiveResources_androidKt.dimensionResource(layoutId, innerComposer, 0)), composer, 0);
    }

    /**
     * Delegates to composeLayout with the same arguments.
     */
    public static void heightSpacer(int layoutId, androidx.compose.runtime.Composer innerComposer, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer) {
      composeLayout(layoutId, innerComposer, modifier, composer);
    }

    /**
     * Returns normally only for null; any non-null argument throws ClassCastException.
     */
    public static void assertNullParcelable(Parcelable parcelable) {
      if (parcelable != null) {
        throw new ClassCastException();
      }
    }

    /**
     * Same rule as assertNullParcelable: a non-null value throws ClassCastException.
     */
    public static void assertNullMeasurement(Object measurement) {
      if (measurement != null) {
        throw new ClassCastException();
      }
    }

    public static void assertNullObject(Object obj) {
      if (obj != null) {
        throw new ClassCastException();
      }
    }

    /**
     * Logs prefix followed by message at verbose level under tag.
     */
    public static void logVerbose(String prefix, String message, String tag) {
      CLog.v(tag, new StringBuilder(prefix).append(message).toString());
    }

    public static void logVerboseBoolean(String message, boolean value, String tag) {
      CLog.v(tag, new StringBuilder(message).append(value).toString());
    }

    /**
     * Appends val then zero and passes the builder's whole text to PackingUtils.log.
     */
    public static void logBuilderInt(StringBuilder stringBuilder, int val, String zero) {
      stringBuilder.append(val);
      stringBuilder.append(zero);
      PackingUtils.log(stringBuilder.toString());
    }

    /**
     * Output order is val1, zero, val2, zero2; for example, a builder holding "x=" with 3, ",", 4,
     * ";" logs "x=3,4;".
     */
    public static void logBuilderIntPair(StringBuilder stringBuilder, int val1, String zero, int val2, String zero2) {
      stringBuilder.append(val1);
      stringBuilder.append(zero);
      stringBuilder.append(val2);
      stringBuilder.append(zero2);
      PackingUtils.log(stringBuilder.toString());
    }

    /**
     * Only list.size() is appended, not the contents; a null list throws NullPointerException.
     */
    public static void logListSize(List list, StringBuilder stringBuilder, String string) {
      stringBuilder.append(list.size());
      stringBuilder.append(string);
      PackingUtils.log(stringBuilder.toString());
    }

}
