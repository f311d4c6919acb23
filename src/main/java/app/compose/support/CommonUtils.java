/*
 * Static helpers for hash steps, string building and small maps. Each hash helper computes one
 * step, (hash of a + b) * c, of a running hash code. The string helpers either start a new
 * StringBuilder or append to one the caller passes in and return its full text. The later methods
 * only forward to earlier ones under other names, so a change to an earlier helper reaches them
 * too.
 */
package app.compose.support;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

import app.work.state.EngineHelpers;

public abstract class CommonUtils {

    /**
     * Integer.hashCode(a) is a itself, so (7, 1, 31) gives (7 + 1) * 31 = 248; a product past the
     * int range wraps without error.
     */
    public static int hashIntCombine(int a, int b, int c) {
        return (Integer.hashCode(a) + b) * c;
    }

    /**
     * Long.hashCode XORs the upper and lower 32 bits, so for small values it equals the value:
     * (5L, 0, 31) gives 155.
     */
    public static int hashLongCombine(long a, int b, int c) {
        return (Long.hashCode(a) + b) * c;
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so (true, 0, 1) returns 1231.
     */
    public static int hashBooleanCombine(boolean a, int b, int c) {
        return (Boolean.hashCode(a) + b) * c;
    }

    /**
     * b is subtracted before scaling: (5, 1, 2, 3) gives (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /**
     * Float.hashCode uses the bit pattern, so 0.0f and -0.0f give different results.
     */
    public static int hashFloatCombine(float a, int b, int c) {
        return (Float.hashCode(a) + b) * c;
    }

    /**
     * idx counts back from the end, starting at 1: idx 1 is the last element. idx 0, or idx larger
     * than the size, is out of range and throws.
     */
    public static Object getFromEnd(ArrayList list, int idx) {
        return list.get(list.size() - idx);
    }

    /**
     * new StringBuilder(s) throws NullPointerException for a null s. The + in concatThreeStrings
     * writes "null" instead.
     */
    public static String concatInt(String s, int n) {
        return new StringBuilder(s).append(n).toString();
    }

    public static String concatLong(String s, long l) {
        return new StringBuilder(s).append(l).toString();
    }

    public static String concatUri(String s, Uri u) {
        return new StringBuilder(s).append(u).toString();
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * This changes the caller's builder, as the other append methods below do. The returned string
     * is everything in the builder, not only b and c.
     */
    public static String appendBooleanChar(StringBuilder sb, boolean b, char c) {
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendLongChar(StringBuilder sb, long l, char c) {
        sb.append(l);
        sb.append(c);
        return sb.toString();
    }

    public static String appendFloatChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int i, String s) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }

    public static String appendLongString(StringBuilder sb, long l, String s) {
        sb.append(l);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendDoubleChar(StringBuilder sb, double d, char c) {
        sb.append(d);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a string, so the caller can keep appending;
     * builderThreeStrings and builderFiveParts do the same.
     */
    public static StringBuilder builderIntString(String a, int b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder builderThreeStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * ("w=", 3, ", h=", 4, ")") gives "w=3, h=4)".
     */
    public static String concatFiveParts(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static String concatIntStringInt(String a, int b, String c, int d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static StringBuilder builderFiveParts(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Kotlin's mapOf with a single pair returns an immutable one-entry map.
     */
    public static Map singletonMap(String key, String value) {
        return kotlin.collections.MapsKt.mapOf(new Pair<>(key, value));
    }

    public static Map mapOf(String key, String value) {
        return singletonMap(key, value);
    }

    /**
     * combineLongHash, mapOf, newBuilder and concat are plain forwards to the methods they call.
     */
    public static int combineLongHash(long a, int b, int c) {
        return hashLongCombine(a, b, c);
    }

    public static StringBuilder newBuilder(String a, int b, String c) {
        return builderIntString(a, b, c);
    }

    public static String concat(String a, String b, String c) {
        return concatThreeStrings(a, b, c);
    }

    /**
     * With ignoreCase true, 'a' and 'A' are equal; with false it is an exact char comparison.
     */
    public static boolean charEquals(char a, char b, boolean ignoreCase) {
        return kotlin.text.CharsKt.equals(a, b, ignoreCase);
    }

    /**
     * A trySend result that did not deliver is logged under the tag.
     */
    public static void logResult(String tag, Object channelResult) {
        EngineHelpers.logFailedSend(tag, channelResult);
    }

    /**
     * toString endings of the data classes: the last field, then the closing character.
     */
    public static String finishWithInt(StringBuilder sb, int i, char c) {
        return appendIntChar(sb, i, c);
    }

    /**
     * endWithInt, closeWithInt and appendIntAndChar all forward to appendIntChar, so they too
     * change the builder passed in.
     */
    public static String endWithInt(StringBuilder sb, int i, char c) {
        return appendIntChar(sb, i, c);
    }

    public static String closeWithInt(StringBuilder sb, int i, char c) {
        return appendIntChar(sb, i, c);
    }

    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        return appendIntChar(sb, i, c);
    }

    /**
     * The long, boolean, double and float variants below forward in the same way to the matching
     * append method.
     */
    public static String finishWithLong(StringBuilder sb, long l, char c) {
        return appendLongChar(sb, l, c);
    }

    public static String closeWithLong(StringBuilder sb, long l, char c) {
        return appendLongChar(sb, l, c);
    }

    public static String finishWithBoolean(StringBuilder sb, boolean b, char c) {
        return appendBooleanChar(sb, b, c);
    }

    public static String endWithBoolean(StringBuilder sb, boolean b, char c) {
        return appendBooleanChar(sb, b, c);
    }

    public static String endWithDouble(StringBuilder sb, double d, char c) {
        return appendDoubleChar(sb, d, c);
    }

    public static String closeWithFloat(StringBuilder sb, float f, char c) {
        return appendFloatChar(sb, f, c);
    }
}
