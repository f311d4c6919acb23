/*
 * Singleton handler for the discount endpoint: it builds the request URL for a driver, and when
 * response text arrives it checks that Gson can parse it, passes the raw text with the current
 * time to cacheResponse, and pushes true to responseSubject. getDiscount later re-parses the
 * cached text and returns its first result.
 */
package com.talvario.drivewell.discount;

import com.talvario.drivewell.managers.DiscountManager;
import com.talvario.drivewell.types.v2.DiscountResponse;
import com.talvario.drivewell.util.PathBuilder;
import com.talvario.sdk.CLog;

import org.joda.time.DateTime;

@Deprecated
public class DiscountInformationManager extends DiscountManager {

    public static final String TAG = "DiscountInformationManager";

    private static DiscountInformationManager instance;

    private static final String DISCOUNT_ENDPOINT_URL = "/api/v1/discounts/";
    private static final String USER_ID_KEY = "user_id";

    private DiscountInformationManager() {
    }

    public static DiscountInformationManager getInstance() {
        if (instance == null) {
            instance = new DiscountInformationManager();
        }

        return instance;
    }


    public Discount getDiscount() {
        Discount output = null;

        String responseStr = getCachedResponse();

        // Assumes getCachedResponse returns a non-null string; empty text skips parsing and yields
        // null.
        if (!responseStr.isEmpty()) {
            try{
                DiscountResponse discountResponse = mGson.fromJson(responseStr, DiscountResponse.class);

                // Only the first element of results is returned; a missing or zero-length array
                // leaves the result null, as does a parse failure caught below.
                if (discountResponse != null && discountResponse.results != null && discountResponse.results.length > 0) {
                    output = discountResponse.results[0];
                }
            } catch (Exception e) {
                CLog.e(TAG, e.getLocalizedMessage(), e);
            }
        }

        return output;
    }

    @Override
    public String getUrl(long driverId) {
        return PathBuilder.make(DISCOUNT_ENDPOINT_URL)
                .appendQueryParameter(USER_ID_KEY, String.valueOf(driverId))
                .build();
    }

    @Override
    public void handleResponseData(String responseData) {

        try{
            DiscountResponse discountResponse = mGson.fromJson(responseData, DiscountResponse.class);

            // Text that Gson parses to null, such as an empty body, is neither cached nor
            // announced; a parse exception is logged and likewise skips both.
            if (discountResponse != null) {
                cacheResponse(new DateTime().toString(), responseData);
                responseSubject.onNext(true);
            }
        } catch (Exception e) {
            CLog.e(TAG, e.getLocalizedMessage(), e);
        }

    }
}
