/*
 * Authorizes a Bluetooth tag for one device address. It reads a 16-byte challenge and a key-usage
 * flag byte from the auth characteristic, then tries the two session-key slots that were loaded
 * into TagSynchronousAccess. When both fail, it asks the app server for a new key and install
 * instructions, writes them to the tag and checks authorization again. The outcome goes to an
 * RxJava emitter: onComplete on success, or onError with an AuthorizeException carrying an
 * AuthorizeResult. Session keys are persisted in TagDb per address. Challenge state and
 * authorization flags live in tagAccess, so readChallenge must run before any isTagAuthorized
 * check can see fresh flags.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Base64;


import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagAuthorizationRequest;
import com.talvario.sdk.internal.types.TagAuthorizationResponse;
import com.talvario.sdk.internal.types.TagInstruction;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.StringUtils;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

/**
 * Deals with session keys, tag challenge reads and tag authorization.
 */
class TagAuthorizer {
    /**
     * Shared by all instances and advanced only through the synchronized nextId, so each
     * authorizer gets a distinct number for its log tag.
     */
    private static int instanceCounter;
    private final String address;
    private final Context context;
    private final TagDb tagDb;
    private final BluetoothGattCharacteristic authCharacteristic;
    private final TagSynchronousAccess tagAccess;
    private final String logTag;

    public TagAuthorizer(Context context,
                  String address,
                  BluetoothGattCharacteristic authCharacteristic,
                  TagSynchronousAccess tagAccess) {
        this(context, address, authCharacteristic, tagAccess, TagDb.get(context));
    }

    private static synchronized int nextId() {
        return instanceCounter++;
    }

    public TagAuthorizer(Context context,
                  String address,
                  BluetoothGattCharacteristic authCharacteristic,
                  TagSynchronousAccess tagAccess,
                  TagDb tagDb) {
        this.context = context;
        this.address = address;
        this.authCharacteristic = authCharacteristic;
        this.tagAccess = tagAccess;
        this.tagDb = tagDb;
        int id = nextId();
        // log tag uses the last five characters of the address and an instance number
        this.logTag = "TagAuth-" + address.substring(address.length() - 5) + "-" + id;
    }

    /**
     * When TagDb holds more than one key, the first one is passed along as the old key; with zero
     * or one stored key, oldKey is null. The new key is also added to tagAccess so later attempts
     * can use it.
     */
    private void storeSessionKey(TagSessionKey key) {
        List<TagSessionKey> keys = tagDb.getSessionKeys(address);
        TagSessionKey oldKey = null;
        if (keys.size() > 1) {
            oldKey = keys.get(0);
        }
        tagDb.saveSessionKeys(address, key, oldKey);
        tagAccess.addSessionKey(key);
    }

    /**
     * Install a new session key in the tag if not already installed
     *
     * @param key The SessionKey object if we received it from the server, null otherwise
     */
    public boolean installSessionKey(TagSessionKey key, List<TagInstruction> instructions) {
        if (authCharacteristic == null) {
            CLog.e(logTag, "Cannot install key if no auth characteristic exists.");
            return false;
        }
        // The server is expected to send exactly two instructions. Any other count aborts before
        // anything is written.
        if (instructions == null || instructions.size() != 2) {
            CLog.w(logTag, "No instructions or wrong size in installSessionKey");
            CLog.w(logTag, "Unable to install new key.");
            return false;
        }
        boolean success = true;
        for (TagInstruction ti : instructions) {
            // Flag 0 is Base64.DEFAULT. Every instruction is written even after one fails, but a
            // single failure is enough to prevent the key from being stored.
            byte[] req = Base64.decode(ti.getData(), 0);
            CLog.i(logTag, "Writing auth instruction " + StringUtils.getHex(req));
            if (!tagAccess.write(authCharacteristic, req, TagSynchronousAccess.WriteMode.Unencrypted)) {
                CLog.w(logTag, "Auth instruction failed");
                success = false;
            }
        }
        if (success) {
            if (key != null) {
                storeSessionKey(key);
                CLog.v(logTag, new StringBuilder("Finished installing session key ").append(key.hash_b64).toString());
            } else {
                CLog.w(logTag, "Finished installSessionKey. SessionKey is null");
            }
            // After the install, tryEachKey re-runs authorization with the key slots, since
            // writing the key does not by itself mark the tag authorized.
            if (tagAccess.isTagAuthorizationRequired()) {
                CLog.i(logTag, "Tag requires authorization. Reauthorizing tag after key install.");
                return tryEachKey();
            } else {
                CLog.i(logTag, "Tag does not require authorization. Not reauthorizing tag after key install.");
                return true;
            }
        }
        CLog.w(logTag, "Unable to install new key.");
        return false;
    }

    /**
     * authorizeTag blocks on Bluetooth reads, a one-second sleep and network calls, so it runs on
     * the io scheduler. The observer then receives completion or error on the ConcurrentUtils
     * scheduler.
     */
    public void authorizeInBackground(Observer authObserver) {
        // builds the authorization stream and subscribes the observer to it
        Observable.create(this::authorizeTag)
                .subscribeOn(Schedulers.io())
                .observeOn(ConcurrentUtils.getScheduler())
                .subscribe(authObserver);
    }

    public void authorizeTag(ObservableEmitter cb) {
        byte[] chal = readChallenge();     // this also has the side effect of getting the key usage flags
        CLog.i(logTag, "Tag challenge read");
        // The already-authorized check comes before the required check, and both finish
        // successfully without touching the server.
        if (tagAccess.isTagAuthorized()) {
            CLog.i(logTag, "Tag already authorized");
            cb.onComplete();
            return;
        }

        if (!tagAccess.isTagAuthorizationRequired()) {
            CLog.i(logTag, "Auth not required");
            cb.onComplete();
            return;
        }

        // A second readChallenge after one second means up to four characteristic reads in total
        // before the attempt fails with FAIL_MISSING_CHALLENGE.
        if (chal == null) {
            // try again after a second
            CLog.w(logTag, "Failed to read challenge - retry");
            try {
                Thread.sleep(1000);
            } catch (Exception ex) {
                CLog.i(logTag, "Exception in sleep");
            }
            chal = readChallenge();
            if (chal == null) {
                CLog.i(logTag, "Authorize tag: Missing challenge");
                cb.onError(new TagAuthorizer.AuthorizeException(TagAuthorizer.AuthorizeResult.FAIL_MISSING_CHALLENGE));
                return;
            }
        }

        // The stored keys are loaded into tagAccess before the local attempt. A null list leaves
        // tagAccess as it was.
        List<TagSessionKey> sessionKeys = getSessionKeys();
        CLog.v(logTag, "authorizeTag: setSessionKeys " + sessionKeys);
        if (sessionKeys != null) {
            tagAccess.setSessionKeys(sessionKeys);
        }

        if (tryEachKey()) {
            cb.onComplete();
            return;
        }

        final int MAX_RETRIES = 2;
        // Each retry fetches a new server challenge and session key
        // If either retry succeeds we can return.
        for (int i = 0; i < MAX_RETRIES; i++) {
            // keys failed, get it from the server
            byte[] challenge = readChallenge();
            if (challenge == null) {
                CLog.w(logTag, "Unable to read challenge on attempt " + i);
                continue;
            }
            TagAuthorizationRequest request = new TagAuthorizationRequest(address, challenge);
            AppServerTask<TagAuthorizationRequest, TagAuthorizationResponse> task = new AppServerTagAuthorizeTask(context, request);
            NetworkResultStatus result = task.makeRequest();
            TagAuthorizationResponse response = task.getResponse();

            // Three outcomes are possible. A response whose install fails moves on to the next
            // attempt. A missing response that is not a network failure stops with
            // FAIL_SERVER_REJECTION. A network failure moves on to the next attempt. For example,
            // two network failures in a row end in FAIL_MISC.
            if (response != null) {
                if (installSessionKey(response.getSessionKey(), response.instructions)) {
                    // success!
                    cb.onComplete();
                    return;
                }
            } else if (result != NetworkResultStatus.NETWORK_FAILURE) {
                CLog.e(logTag, "Tag refused by server during authorize_tag call.");
                cb.onError(new TagAuthorizer.AuthorizeException(TagAuthorizer.AuthorizeResult.FAIL_SERVER_REJECTION));
                return;
            } // Else task failed due to no network so retry
        }
        // if we get here, it's due to transient errors of a local or network nature
        cb.onError(new TagAuthorizer.AuthorizeException(TagAuthorizer.AuthorizeResult.FAIL_MISC));
    }

    /**
     * Try each locally-stored session key against the tag challenge we have stored
     */
    private boolean tryEachKey() {
        // Tries key slots 0 and 1 in order and stops at the first one that authorizes. If neither
        // works, it calls deauth and returns false.
        CLog.i(logTag, "Authorize tag: try each key");
        for (int i = 0; i < 2; i++) {
            tagAccess.authKey(i, authCharacteristic);
            // refresh the challenge and auth flags before checking
            readChallenge();
            if (tagAccess.isTagAuthorized()) {
                CLog.i(logTag, "Tag authorized with key " + i);
                return true;
            } else {
                CLog.i(logTag, "Failed to authorize tag with key " + i);
            }
        }
        CLog.i(logTag, "Tag not authorized");
        tagAccess.deauth();
        return false;
    }

    public List<TagSessionKey> getSessionKeys() {
        return tagDb.getSessionKeys(address);
    }

    /**
     * Reads the challenge stored in the tag.
     *
     * @return challenge in tag
     */
    public byte[] readChallenge() {
        // Without an auth characteristic it returns null and does not call setChallenge, so the
        // state in tagAccess is left unchanged.
        if (authCharacteristic == null) {
            CLog.i(logTag, "No auth characteristic - older firmware?");
            return null;
        }
        final int RETRIES = 2;
        byte[] rv = null;
        byte keyUsageFlags = 0;
        for (int i = 0; i < RETRIES; i++) {
            // A non-null response must hold at least 17 bytes: bytes 0 to 15 are the challenge and
            // byte 16 holds the key-usage flags.
            byte[] resp = tagAccess.readAndWait(authCharacteristic);
            if (resp != null) {
                keyUsageFlags = resp[16];
                CLog.i(logTag, "read auth flags " + (int) keyUsageFlags + " on attempt " + i);
                rv = Arrays.copyOfRange(resp, 0, 16);
                break;
            }
            // otherwise retry
            CLog.e(logTag, "Failed to read challenge from tag on attempt " +  i);
        }


        // bit 0 clear means encryption is not required
        if ((keyUsageFlags & 0x01) == 0) {
            CLog.di(logTag, "readTagChallenge", "Encryption not required: flags " + (int) keyUsageFlags);
        }
        // Called even after both reads fail. In that case the challenge is null and the flags are
        // 0, which replaces any earlier state in tagAccess and also triggers the log above.
        tagAccess.setChallenge(rv, keyUsageFlags);
        return rv;
    }

    /**
     * One value for each failure path in authorizeTag. Success carries no result.
     */
    public enum AuthorizeResult {
        FAIL_MISSING_CHALLENGE,
        FAIL_SERVER_REJECTION,
        FAIL_MISC
    }

    /**
     * Carries only the AuthorizeResult, with no message or cause, so observers branch on
     * getResult.
     */
    public static class AuthorizeException extends Exception {
        private static final long serialVersionUID = 543829492L;

        final AuthorizeResult result;
        public AuthorizeException(AuthorizeResult result) {
            this.result = result;
        }
        public AuthorizeResult getResult() { return result; }
    }
}
