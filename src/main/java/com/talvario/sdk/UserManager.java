package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.profile.ProfileManager;
import com.talvario.sdk.internal.user.UserManagerInterface;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.RequestPinRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;

/**
 * The app's view of the user account: login state, registration, pin login, profile and logout.
 * It hands each call to the SDK's user and profile managers, which Sdk.init attaches; results
 * reach the caller's observer.
 */
public class UserManager {

    private static final String TAG = "UserManager";

    private static UserManager instance;

    private final Context context;
    private volatile UserManagerInterface users;
    private volatile ProfileManager profiles;
    /** Observers of the login state that subscribed before Sdk.init; attach hands them on. */
    private final List<Observer> pendingObservers = new ArrayList<>();

    private UserManager(Context context) {
        this.context = context;
    }

    public static synchronized UserManager get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new UserManager(app);
        }
        return instance;
    }

    /** Joins the facade to the SDK's managers; called by Sdk.init. */
    static synchronized void attach(Context context, UserManagerInterface users, ProfileManager profiles) {
        UserManager manager = get(context);
        manager.users = users;
        manager.profiles = profiles;
        for (Observer observer : manager.pendingObservers) {
            users.subscribe(observer);
        }
        manager.pendingObservers.clear();
    }

    private UserManagerInterface users() {
        UserManagerInterface u = users;
        if (u == null) {
            throw new IllegalStateException("UserManager used before Sdk.init");
        }
        return u;
    }

    private ProfileManager profiles() {
        ProfileManager p = profiles;
        if (p == null) {
            throw new IllegalStateException("UserManager used before Sdk.init");
        }
        return p;
    }

    public boolean isAuthenticated() {
        return users().isAuthenticated();
    }

    /** The short id of the logged-in user, 0 when nobody is logged in. */
    public long getUserID() {
        return users().getUserID();
    }

    public String getUserEmail() {
        return profiles().getUserEmail();
    }

    public SecretsProvider getSecretsProvider() {
        return users().getSecretsProvider();
    }

    /** The observer receives the short user id on every change of the login state; one that subscribes before
     * Sdk.init is subscribed when the SDK attaches. */
    public void subscribe(Observer observer) {
        synchronized (UserManager.class) {
            if (users == null) {
                pendingObservers.add(observer);
                return;
            }
        }
        users.subscribe(observer);
    }

    public void preregister(Type requestType, CoreProfile profile, Type responseType, Observer observer) {
        CLog.v(TAG, "preregister");
        users().preregister(requestType, profile, responseType, observer);
    }

    public void register(Type requestType, CoreProfile profile, Type responseType, Observer observer) {
        CLog.v(TAG, "register");
        users().register(requestType, profile, responseType, observer);
    }

    /** Returns false, without a request, when a user is already logged in. */
    public boolean requestPin(RequestPinRequest request, Observer observer) {
        return users().requestPin(request, observer);
    }

    /** Returns false, without a request, when a user is already logged in. */
    public boolean authenticatePin(AuthPinRequest request, Observer observer) {
        return users().authenticatePin(request, observer);
    }

    /** Logs the device out at the server, then locally; false when nobody is logged in. */
    public boolean deauthorize(Observer observer) {
        return users().deauthorize(observer);
    }

    /** Fetches the user's profile from the server; the answer is read as type. */
    public void getProfile(Type type, Observer observer) {
        profiles().getProfile(type, observer);
    }

    /** Sends the profile, written as requestType, and reads the answer as responseType. */
    public void setProfile(Type requestType, CoreProfile profile, Type responseType, Observer observer) {
        profiles().setProfile(requestType, profile, responseType, observer);
    }

    public boolean isDriveDetectionActive() {
        return profiles().isDriveDetectionActive();
    }

    public boolean isAfterStartRecordingDate() {
        return profiles().isAfterStartRecordingDate();
    }

    public int getDaysRemainingInTrial() {
        return profiles().getDaysRemainingInTrial();
    }
}
