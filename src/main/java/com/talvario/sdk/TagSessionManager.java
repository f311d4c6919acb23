package com.talvario.sdk;

/**
 * Keeps the tag session keys with the user they were issued to: when another user is
 * authenticated, the keys stored for the previous user's tags are dropped.
 */
public class TagSessionManager {
    private static final String TAG = "TagSessionManager";
    private static final String KEY_USER = "tag_session_user_id";
    private static TagSessionManager instance;
    private final CoreEnv coreEnv;
    private final TagDb tagDb;

    TagSessionManager(CoreEnv coreEnv, TagDb tagDb) {
        this.coreEnv = coreEnv;
        this.tagDb = tagDb;
    }

    public static synchronized TagSessionManager getInstance(CoreEnv coreEnv) {
        if (instance == null) {
            instance = new TagSessionManager(coreEnv, TagDb.get(coreEnv.getContext()));
        }
        return instance;
    }

    public synchronized void onAuthenticated() {
        long userId = coreEnv.getUserManager().getUserID();
        long keysUserId = coreEnv.getSp().getLong(KEY_USER, userId);
        if (keysUserId != userId) {
            CLog.i(TAG, "user changed: dropping tag session keys");
            tagDb.clearSessionKeys();
        }
        coreEnv.getSp().edit().putLong(KEY_USER, userId).apply();
    }
}
