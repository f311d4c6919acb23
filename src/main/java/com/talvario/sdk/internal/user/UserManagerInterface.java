package com.talvario.sdk.internal.user;

import io.reactivex.Observer;



import android.annotation.SuppressLint;

import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.RequestPinRequest;

import java.lang.reflect.Type;

/**
 * User authentication and registration operations whose results are reported through
 * ResponseObserver callbacks.
 */
public interface UserManagerInterface {
    /**
     * Subscribe to changes in auth status.
     *
     * @param observer observer to notify
     */
    void subscribe(Observer observer);

    /**
     * Attempt to register the given profile
     *
     * @param requestType type of request to serialize into
     * @param profile registration data
     * @param responseType type of the response given
     * @param observer callback to inform of result
     */
    <T extends CoreProfile> void register(Type requestType, T profile, Type responseType,
                                          Observer observer);

    /**
     * Overload without explicit serialization types. Unlike the typed variant, it returns a
     * boolean as well as notifying the observer.
     */
    public boolean register(CoreProfile profile, Observer observer);

    /**
     * Preregister the given profile
     *
     * @param requestType type of request to serialize into
     * @param profile registration data
     * @param responseType type of the response given
     * @param observer callback to inform of result
     */
    <T extends CoreProfile> void preregister(Type requestType, T profile, Type responseType,
                                             Observer observer);

    /**
     * Untyped overload of preregister. It returns a boolean, while the typed variant reports only
     * through the observer.
     */
    public boolean preregister(CoreProfile profile, Observer observer);

    /**
     * Deauthorize the current user.
     *
     * @param observer observer to notify when complete.
     */
    public boolean deauthorize(Observer observer);

    /**
     * Deauthorize the current user locally.
     */
    public void deauthorizeLocal();

    /**
     * Typed variant of authenticatePin. It returns nothing, so its result arrives only through the
     * observer.
     */
    public <T extends CoreProfile> void authenticatePin(AuthPinRequest rq, Type responseType,
                                                        Observer observer);

    /**
     * Attempt to authenticate with a pin code.
     *
     * @param rq
     * @param observer
     */
    public boolean authenticatePin(AuthPinRequest rq, Observer observer);

    /**
     * Request a pin code for the user.
     *
     * @param rq
     * @param observer
     */
    public boolean requestPin(RequestPinRequest rq, Observer observer);

    /**
     * Returns whether the current user is authenticated.
     */
    public boolean isAuthenticated();

    /**
     * Marked deprecated.
     */
    @Deprecated
    public void setSessionId(String sessionId);

    /**
     * The outcome is delivered to the SessionIdObserver, not returned.
     */
    public void refreshSessionId(String email, Observer observer);

    /**
     * Marked deprecated. It sets the username, numeric id and event dictionary hash in one call.
     */
    @Deprecated
    @SuppressLint("NewApi")
    void setUserID(String username, long id, String eventDictHash);

    public SecretsProvider getSecretsProvider();

    /**
     * The user id is a long.
     */
    public long getUserID();

    public void onNotAuthorizedResponse();

}
