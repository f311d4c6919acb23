/*
 * Static string-building helpers plus two small utilities: one stores a finished list in a map and
 * starts a fresh one, and one throws when given a non-null string.
 */
package app.bundle;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class StringUtils2 {

    public static String concatPair(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatTriple(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concat(String a, String b, String c) {
        return concatTriple(a, b, c);
    }

    /**
     * Appends s and then t to the caller's builder and returns that builder's entire content, so
     * any text already in sb is part of the result and sb stays changed.
     */
    public static String appendWithBuilder(String s, StringBuilder sb, String t) {
        sb.append(s.toString());
        sb.append(t);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    // Stores the list under the key and returns a new list holding the item
    public static ArrayList putAndNewList(int key, HashMap map, ArrayList existing, int capacity, String item) {
        // The int key is boxed to Integer, and any list already stored under that key is replaced.
        map.put(key, existing);
        ArrayList next = new ArrayList(capacity);
        next.add(item);
        return next;
    }

    // Throws when a value is present
    public static void requireNull(String s) {
        if (s != null) throw new ClassCastException();
    }

    public static String concatPlain(String a, String b) {
        return a + b;
    }
}
