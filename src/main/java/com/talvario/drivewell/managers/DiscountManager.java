package com.talvario.drivewell.managers;

import android.content.Context;

import com.talvario.drivewell.discount.DiscountInformationManager;
import com.talvario.sdk.CLog;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.UserManager;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the discount managers: requests the driver's discount from the server, keeps the last
 * answer with the time it was cached and tells subscribers when a new answer was cached. The
 * subclass names the URL and reads the answer.
 */
public abstract class DiscountManager {
    private static final String TAG = "DiscountManager";

    protected final Gson mGson = new Gson();
    protected final BehaviorSubject<Boolean> responseSubject = BehaviorSubject.create();

    private String mCachedResponse = "";
    private String mCacheTime;
    private Context mContext;

    /** The discount manager of the app, bound to the application context. */
    public static DiscountManager getInstance(Context context) {
        DiscountManager manager = DiscountInformationManager.getInstance();
        manager.mContext = context.getApplicationContext();
        return manager;
    }

    public abstract String getUrl(long driverId);

    public abstract void handleResponseData(String responseData);

    /** Emits true whenever a new answer was cached. */
    public Observable<Boolean> getResponses() {
        return responseSubject;
    }

    protected synchronized String getCachedResponse() {
        return mCachedResponse;
    }

    protected synchronized void cacheResponse(String cacheTime, String response) {
        mCacheTime = cacheTime;
        mCachedResponse = response == null ? "" : response;
    }

    public synchronized String getCacheTime() {
        return mCacheTime;
    }

    /**
     * Requests the signed-in driver's discount (blocking, so subscribe on a worker thread) and
     * hands a successful answer to handleResponseData; a failed request ends with an error.
     */
    public Completable fetchDiscount() {
        return Completable.fromAction(() -> {
            PassThruRequester.REQUEST_METHOD method = PassThruRequester.REQUEST_METHOD.GET;
            long driverId = UserManager.get(mContext).getUserID();
            PassThruRequester.SynchronousResponse response = PassThruRequester.get(mContext)
                    .synchronousRequest(method, getUrl(driverId), null, null, null, false);
            if (response == null || response.httpCode != method.getSuccessHttpResponseCode()) {
                throw new IllegalStateException("discount request failed: " + response);
            }
            CLog.v(TAG, "discount fetched");
            handleResponseData(response.response);
        });
    }
}
