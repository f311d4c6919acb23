package com.talvario.drivewell.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talvario.drivewell.managers.models.GroupUserProfile;
import com.talvario.sdk.CLog;
import com.talvario.sdk.PassThruRequester;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

/**
 * Loads the members of the user's policy for the invite-drivers screens and keeps the last list;
 * stores the mobile numbers entered for them as their "mobile" profile field.
 */
public class InviteDriversApiHelper {
    /** No route for this list is named in the app; this one follows the api/v1 routes beside it. */
    static final String POLICY_USER_PROFILES_END_POINT = "/api/v1/policy_user_profiles/";
    /** The profile fields route the app's other profile-field requests use. */
    static final String PROFILE_FIELDS_END_POINT = "/api/v1/profilefields/";
    static final String MOBILE_FIELD_NAME = "mobile";

    /** All marked numbers were stored. */
    public static final int UPDATE_RESULT_SUCCESS = 0;
    /** The server refused or could not be reached for at least one number. */
    public static final int UPDATE_RESULT_BACKEND_ERROR = 1;
    /** No number was marked for the update. */
    public static final int UPDATE_RESULT_NOTHING_TO_UPDATE = 2;

    private static InviteDriversApiHelper sInstance;

    private final ArrayList<GroupUserProfile> mCachedProfiles = new ArrayList<>();

    public static synchronized InviteDriversApiHelper getInstance() {
        if (sInstance == null) {
            sInstance = new InviteDriversApiHelper();
        }
        return sInstance;
    }

    public ArrayList<GroupUserProfile> getCachedProfiles() {
        synchronized (mCachedProfiles) {
            return new ArrayList<>(mCachedProfiles);
        }
    }

    /** Blocking: call off the main thread. A failed request throws and leaves the kept list as it was. */
    public List<GroupUserProfile> fetchUserProfiles(Context context) throws Exception {
        PassThruRequester.SynchronousResponse resp = PassThruRequester.get(context).synchronousRequest(
                PassThruRequester.REQUEST_METHOD.GET, POLICY_USER_PROFILES_END_POINT, null, null, null, false);
        if (resp.httpCode != PassThruRequester.REQUEST_METHOD.GET.getSuccessHttpResponseCode()) {
            throw new IOException("Failed to load the policy members - request code " + resp.httpCode);
        }
        List<GroupUserProfile> profiles = resp.response == null ? null
                : new Gson().<List<GroupUserProfile>>fromJson(resp.response, new TypeToken<List<GroupUserProfile>>() {}.getType());
        if (profiles == null) {
            profiles = new ArrayList<>();
        }
        synchronized (mCachedProfiles) {
            mCachedProfiles.clear();
            mCachedProfiles.addAll(profiles);
        }
        return profiles;
    }

    /**
     * Stores the mobile number of every profile marked true, one profile field each; the result
     * is one of the UPDATE_RESULT codes. Blocking inside: subscribe off the main thread.
     */
    public Single<Integer> updateUserProfilesMobileField(Map<GroupUserProfile, Boolean> profiles, Context context) {
        return Single.fromCallable(() -> {
            int result = UPDATE_RESULT_NOTHING_TO_UPDATE;
            for (Map.Entry<GroupUserProfile, Boolean> entry : profiles.entrySet()) {
                if (!Boolean.TRUE.equals(entry.getValue())) {
                    continue;
                }
                GroupUserProfile profile = entry.getKey();
                JsonObject body = new JsonObject();
                body.addProperty("field_name", MOBILE_FIELD_NAME);
                body.addProperty("field_value", profile.mobile);
                body.addProperty("user_id", profile.userId);
                try {
                    PassThruRequester.SynchronousResponse resp = PassThruRequester.get(context).synchronousRequest(
                            PassThruRequester.REQUEST_METHOD.POST, PROFILE_FIELDS_END_POINT, null, null, body.toString(), false);
                    if (resp.httpCode != PassThruRequester.REQUEST_METHOD.POST.getSuccessHttpResponseCode()) {
                        CLog.e("InviteDriversApiHelper", "mobile of user " + profile.userId + " not stored - request code " + resp.httpCode);
                        return UPDATE_RESULT_BACKEND_ERROR;
                    }
                } catch (IOException e) {
                    CLog.e("InviteDriversApiHelper", "mobile of user " + profile.userId + " not stored: " + e.getMessage());
                    return UPDATE_RESULT_BACKEND_ERROR;
                }
                result = UPDATE_RESULT_SUCCESS;
            }
            return result;
        });
    }
}
