/*
 * Sends the user's map feedback to the server and reports the outcome twice: as a bus event and to
 * the caller's callback. mapFeedbackRequest posts the request through PassThruRequester using the
 * model's Gson. The observer turns either a response or an error into a MapFeedbackResponse, so
 * bus listeners and the callback get that type in both cases.
 */
package com.talvario.sdk;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.MapFeedbackRequest;
import com.talvario.sdk.types.MapFeedbackResponse;

/**
 * The user's messages to support about the app's data: feedback on a trip's map. Answers are
 * posted on the SDK bus.
 */
public class SupportManager extends AbstractManager {

    static final String MAP_FEEDBACK_PATH = "/mobile/v3/map_feedback";

    public SupportManager(Model model) {
        super(model);
    }

    public void mapFeedbackRequest(MapFeedbackRequest request, final Callback<MapFeedbackResponse> callback) {
        PassThruRequester.get(context).post(MAP_FEEDBACK_PATH, null, request, MapFeedbackRequest.class, null,
                model.getGson(), MapFeedbackResponse.class, new TripManager.ResultObserver<MapFeedbackResponse>() {
                    @Override
                    public void onNext(MapFeedbackResponse response) {
                        // The bus event is posted before the callback, here and on failure alike.
                        BusProvider.getInstance().post(response);
                        postToCallback(callback, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the failure response is
                        // built.
                        super.onError(e);
                        MapFeedbackResponse failed = new MapFeedbackResponse();
                        // httpCode comes from a NetworkException; any other error, such as a parse
                        // failure, gives -1.
                        failed.httpCode = e instanceof com.talvario.sdk.types.NetworkException
                                ? ((com.talvario.sdk.types.NetworkException) e).httpCode : -1;
                        // errorResult holds the server's error only when e is an
                        // AppServerResponseException, and is null otherwise.
                        failed.errorResult = e instanceof com.talvario.sdk.types.AppServerResponseException
                                ? (com.talvario.sdk.types.AppServerResponseException) e : null;
                        BusProvider.getInstance().post(failed);
                        postToCallback(callback, failed);
                    }
                }, null);
    }
}
