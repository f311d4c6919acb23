package com.talvario.sdk;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonSyntaxException;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.ProfilePhotoRequest;
import com.talvario.sdk.types.ProfilePhotoResponse;
import com.talvario.sdk.types.SetTagUserRequest;
import com.talvario.sdk.types.SetTagUserResponse;
import com.talvario.sdk.types.NetworkCallback;
import com.talvario.sdk.util.Sp;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's account as the app's screens use it: the profile (posted on the SDK bus when
 * loaded), the profile photo, the switch between tag and phone recording, and the account's
 * flags. The last loaded profile is kept in the SDK preferences.
 */
public class AccountManager extends AbstractManager {

    private static final String TAG = "AccountManager";

    static final String SET_PROFILE_PHOTO_PATH = "/mobile/v3/set_profile_photo";
    static final String SET_TAG_USER_PATH = "/mobile/v3/set_tag_user";
    static final String SET_INITIAL_LOCATION_PATH = "/mobile/v3/set_initial_location";
    static final String GET_USER_SUMMARY_PATH = "/mobile/v3/get_user_summary";

    static final String KEY_PROFILE = "com.talvario.drivewell.PROFILE";
    static final String KEY_INITIAL_LOCATION_SENT = "com.talvario.drivewell.INITIAL_LOCATION_SENT";
    static final String KEY_TW_SCORING = "tw_scoring";
    static final String KEY_COMPETITION = "competition_mode";
    static final String KEY_TERMS_HANDLE = "terms_handle";

    public AccountManager(Model model) {
        super(model);
    }

    private Profile profile() {
        return loadFromJson(TAG, KEY_PROFILE, Profile.class);
    }

    /** Fetches the profile; the profile is kept and posted on the bus. */
    public void loadProfile() {
        UserManager.get(context).getProfile(Profile.class, new TripManager.ResultObserver<Profile>() {
            @Override
            public void onNext(Profile profile) {
                saveToJson(TAG, KEY_PROFILE, profile, Profile.class);
                BusProvider.getInstance().post(profile);
            }
        });
    }

    /** True when the user records with a tag: by the last profile, else by the active detector. */
    public boolean isTagUser() {
        Profile p = profile();
        if (p != null && p.tagUser != null) {
            return p.tagUser;
        }
        DriveDetectorType detector = model.getConfiguration().getActiveDriveDetector();
        return detector == DriveDetectorType.TAG || detector == DriveDetectorType.EXTERNAL_WITH_TAG;
    }

    /** True while the user's recording follows a (fleet) schedule. */
    public boolean isRecordingScheduleActive() {
        Profile p = profile();
        return p != null && Boolean.TRUE.equals(p.getDriveRecordingSchedule);
    }

    public boolean isTwScoring() {
        return Sp.getBooleanPreference(Sp.get(context), KEY_TW_SCORING, false);
    }

    public boolean isCompetition() {
        return Sp.getBooleanPreference(Sp.get(context), KEY_COMPETITION, false);
    }

    /**
     * The user summary the server last sent (the dashboard fetches it), read from the HTTP cache
     * only, so it does not go to the network; null when none is cached.
     */
    public UserSummary getUserSummary() {
        try {
            PassThruRequester.SynchronousResponse response = PassThruRequester.get(context).synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET, GET_USER_SUMMARY_PATH, null,
                    Collections.singletonMap("Cache-Control", "only-if-cached, max-stale=2147483647"), null, true);
            if (response.httpCode != 200 || response.response == null) {
                return null;
            }
            return model.getGson().fromJson(response.response, UserSummary.class);
        } catch (IOException | JsonSyntaxException e) {
            CLog.w(TAG, "getUserSummary: " + e.getMessage());
            return null;
        }
    }

    /** The handle of the terms the user accepted, as the server configures it. */
    public String getTermsHandle() {
        return Sp.get(context).getString(KEY_TERMS_HANDLE, null);
    }

    /** Sends a new profile photo (null removes it); the answer is posted on the bus. */
    public void pushProfilePhoto(ProfilePhotoRequest request, final Callback<ProfilePhotoResponse> callback) {
        PassThruRequester.get(context).post(SET_PROFILE_PHOTO_PATH, null, request, ProfilePhotoRequest.class, null,
                model.getGson(), ProfilePhotoResponse.class, new TripManager.ResultObserver<ProfilePhotoResponse>() {
                    @Override
                    public void onNext(ProfilePhotoResponse response) {
                        BusProvider.getInstance().post(response);
                        postToCallback(callback, response);
                    }
                }, null);
    }

    /**
     * Switches between tag and phone recording at the server; on success the active drive detector
     * follows. The callback gets the answer, or on failure a response with the failure's status.
     */
    public void setTagUser(final SetTagUserRequest request, final NetworkCallback<SetTagUserResponse> callback) {
        PassThruRequester.get(context).post(SET_TAG_USER_PATH, null, request, SetTagUserRequest.class, null,
                model.getGson(), SetTagUserResponse.class, new TripManager.ResultObserver<SetTagUserResponse>() {
                    @Override
                    public void onNext(SetTagUserResponse response) {
                        model.getConfiguration().setActiveDriveDetector(
                                request.tagUser ? DriveDetectorType.TAG : DriveDetectorType.PHONE_ONLY);
                        if (callback != null) {
                            callback.post(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SetTagUserResponse failed = new SetTagUserResponse();
                        failed.httpCode = e instanceof NetworkException ? ((NetworkException) e).httpCode : -1;
                        if (callback != null) {
                            callback.post(failed);
                        }
                    }
                }, null);
    }

    /**
     * Sends the device's last known location once per login, when location is permitted and
     * known; the server uses it as the user's home area.
     */
    public void pushInitialLocationIfNecessary() {
        if (!model.isAuthenticated() || Sp.get(context).getBoolean(KEY_INITIAL_LOCATION_SENT, false)) {
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location location = null;
        if (lm != null) {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (location == null || l.getTime() > location.getTime())) {
                    location = l;
                }
            }
        }
        if (location == null) {
            CLog.v(TAG, "initial location not known yet");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("lat", location.getLatitude());
        body.put("lon", location.getLongitude());
        body.put("ts", location.getTime());
        PassThruRequester.get(context).post(SET_INITIAL_LOCATION_PATH, null, body, Map.class, null, model.getGson(),
                String.class, new TripManager.ResultObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        Sp.get(context).edit().putBoolean(KEY_INITIAL_LOCATION_SENT, true).apply();
                        CLog.i(TAG, "initial location sent");
                    }
                }, null);
    }
}
