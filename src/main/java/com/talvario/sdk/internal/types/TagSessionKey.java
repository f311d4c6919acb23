package com.talvario.sdk.internal.types;

/**
 * A session key the server issued for a tag (Base64), with its hash (Base64), by which it is
 * logged and told apart.
 */
public class TagSessionKey {
    public final String key_b64;
    public final String hash_b64;

    public TagSessionKey(String key_b64, String hash_b64) {
        this.key_b64 = key_b64;
        this.hash_b64 = hash_b64;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagSessionKey && String.valueOf(hash_b64).equals(String.valueOf(((TagSessionKey) o).hash_b64));
    }

    @Override
    public int hashCode() {
        return String.valueOf(hash_b64).hashCode();
    }

    /** The hash only: the key itself is never logged. */
    @Override
    public String toString() {
        return String.valueOf(hash_b64);
    }
}
