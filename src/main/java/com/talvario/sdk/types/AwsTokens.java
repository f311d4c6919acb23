/*
 * Models a set of AWS access credentials and keeps at most one copy in shared preferences as JSON
 * under the AWS_TOKENS key. set stamps the creation time and stores the tokens, or removes them
 * when given null; get reads the copy back, deletes it once expired, and returns null when it is
 * missing, expired or unreadable. Both methods are static synchronized, so a get and a set never
 * interleave.
 */
package com.talvario.sdk.types;

import com.talvario.sdk.CLog;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class AwsTokens {
    private static final String TAG = "AwsTokens";
    private static String AWS_TOKENS = "AWS_TOKENS";
    private long createTs; // System.currentTimeMillis() when the tokens were stored
    public final String accessKey;
    public final Date expiration;
    public final String secretKey;
    public final String sessionToken;

    /**
     * Maximum age of stored tokens: six hours.
     */
    private static final long AWS_TOKENS_EXP_MS = 1000L * 60 * 60 * 6;

    public AwsTokens(String accessKey, Date expiration, String secretKey, String sessionToken) {
        this.accessKey = accessKey;
        this.expiration = expiration;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
    }

    /**
     * Leaves every field null and createTs at 0, so isExpired on such an object returns true at
     * once.
     */
    public AwsTokens() {
        accessKey = null;
        expiration = null;
        secretKey = null;
        sessionToken = null;
    }

    public static synchronized AwsTokens get() {
        try {
            String awsTokens = Sp.get().getString(AWS_TOKENS, null);
            if (awsTokens == null) {
                return null;
            }
            // Any failure in parsing or in isExpired lands in the catch and returns null without
            // removing the stored string.
            AwsTokens tokens = GsonHelper.getGson().fromJson(awsTokens, new TypeToken<AwsTokens>(){}.getType());
            if (tokens.isExpired()) {
                Sp.get().edit().remove(AWS_TOKENS).apply();
                return null;
            }
            return tokens;
        } catch (Exception e) {
            CLog.e(TAG, "getAwsTokens", e);
            return null;
        }
    }

    /**
     * Not synchronized itself; the lock is taken inside set.
     */
    public static void invalidate() {
        set(null);
    }

    public static synchronized void set(AwsTokens awsTokens) {
        if (awsTokens == null) {
            Sp.get().edit().remove(AWS_TOKENS).apply();
            CLog.v(TAG, "setAwsTokens: removed");
        } else {
            // created mutates the object passed in, so the caller's instance also gets the new
            // createTs.
            awsTokens.created();
            CLog.v(TAG, "setAwsTokens " + awsTokens);
            Sp.get().edit().putString(AWS_TOKENS, GsonHelper.getGson().toJson(awsTokens, new TypeToken<AwsTokens>(){}.getType())).apply();
        }
    }

    public void created() {
        createTs = System.currentTimeMillis();
    }

    public boolean isExpired() {
        long now = System.currentTimeMillis();
        CLog.v(TAG, "isExpired " + this);
        // Math.abs makes a createTs in the future count as too old as well; for example createTs
        // 1,000,000 and now 21,600,001,001 differ by more than 21,600,000 ms and expire.
        if (Math.abs(createTs - now) > AWS_TOKENS_EXP_MS) {
            CLog.v(TAG, "too old");
            return true;
        }

        // A null expiration maps to 0 and is treated as expired, as is any time before now; an
        // expiration exactly equal to now still counts as valid.
        long ms = (expiration == null ? 0L : expiration.getTime());
        if (ms == 0L || ms < now) {
            CLog.v(TAG, "past expiration " + ms + " " + now);
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return "AwsTokens [accessKey=" + StringUtils.getShortenedString(accessKey) +
                ", expiration=" + expiration +
                ", secretKey=" + StringUtils.getShortenedString(secretKey) +
                ", sessionToken=" + StringUtils.getShortenedString(sessionToken) +
                ", createTs=" + createTs + "]";
    }
}
