/*
 * Sends GET and POST requests to app server endpoints through a PassThruRequester and turns the
 * JSON replies into typed response objects. create() builds a process-wide instance and registers
 * each EndpointSpec in a map keyed by response class; get() returns null until create() has run.
 * Typed calls look up the class in that map, issue the request, and subscribe a wrapper observer.
 * The wrapper parses each reply with the Model's Gson on the io scheduler, stores the raw text in
 * rawBody, and forwards results, errors and completion to the caller's observer on the Android
 * main thread. The path-based post skips the map and the parsing and delivers raw strings.
 */
package com.talvario.drivewell.app;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import android.content.Context;

import com.talvario.drivewell.features.streaks.data.model.Streaks;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.v2.AppServerResponseV2;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * PassThroughManager is the main handler for requesting data from app
 * specific server endpoints through the PassThruRequester. Response classes
 * are registered with an EndpointConfiguration, and JSON responses are
 * parsed into them via GSON.
 */
public class PassThroughManager{
    public static final String TAG = "PassThroughManager";
    public static final String APP_USERS_BASE = "/api/v1/appusers/";

    /**
     * Replaced on every create() call; get() returns the instance stored last, or null before the
     * first create().
     */
    private static PassThroughManager mManager;
    private Model mModel;
    private PassThruRequester mPTRequestor;
    private Context mAppContext;

    private Gson mGson;
    /**
     * Holds one configuration per response class; registering a class again replaces its earlier
     * entry.
     */
    private HashMap<Class, EndpointConfiguration> mRequestHandlerMap;

    /**
     * This class doesn't actually send/process the request, but it
     * contains all the data needed to configure a GSON model object
     */
    public static class EndpointConfiguration {
        private String _endPointPath;
        private Class _responseClass;

        /**
         * Null unless supplied through the four-argument constructor.
         */
        private HashMap<String, String> _defaultQueryParams;
        private HashMap<String, String> _defaultRequestHeaders;

        public EndpointConfiguration(String queryPathExt, Class responseClass){
            _responseClass = responseClass;
            _endPointPath = queryPathExt;
        }


        public EndpointConfiguration(String queryPathExt, Class responseClass,
                                     HashMap<String, String> defaultQueryParams,
                                     HashMap<String, String> defaultRequestHeaders){
            _responseClass = responseClass;
            _endPointPath = queryPathExt;
            _defaultQueryParams = defaultQueryParams;
            _defaultRequestHeaders = defaultRequestHeaders;
        }

        public HashMap<String, String> getDefaultQueryParams() {
            return _defaultQueryParams;
        }

        public HashMap<String, String> getDefaultRequestHeaders() {
            return _defaultRequestHeaders;
        }

        public String getPath(){
            return _endPointPath;
        }
        /**
         * The expected <i>top level</i> response object type.
         * @return Java class object of top level response
         */
        public Class getResponseClass(){
            return _responseClass;
        }
    }

    /**
     * Built-in endpoints that the constructor registers. Both entries use the two-argument
     * constructor, so their default query params and headers stay null.
     */
    public enum EndpointSpec {
        STREAKS("/mobile/v3/get_streaks", Streaks.class),
        REWARDS_BALANCE("/mobile/v3/get_rewards_balance_v2", RewardBalance.class),
        ;

        private Class responseClass;
        private String endpoint;
        private HashMap<String, String> defaultQueryParams;
        private HashMap<String, String> defaultRequestHeaders;

        EndpointSpec(String endpointExtension, Class responseClass){
            this.responseClass = responseClass;
            this.endpoint = endpointExtension;
        }


        EndpointSpec(String endpointExtension, Class responseClass,
                     HashMap<String, String> defaultQueryParams,
                     HashMap<String, String> defaultRequestHeaders) {
            this.responseClass = responseClass;
            this.endpoint = endpointExtension;
            this.defaultQueryParams = defaultQueryParams;
            this.defaultRequestHeaders = defaultRequestHeaders;
        }

        public String getPath(){
            return endpoint;
        }
        public Class getResponseClass(){
            return responseClass;
        }
        /**
         * Builds a new configuration on each call and passes in the enum's own map references.
         */
        public EndpointConfiguration getConfiguration(){
            return new EndpointConfiguration(this.endpoint, this.responseClass, defaultQueryParams, defaultRequestHeaders);
        }
    }

    /**
     * Shorthand for a GET with no extra query parameters or headers.
     */
    public <T extends AppServerResponseV2> void requestAppServerData(Class<T> responseClass,
                                                                     io.reactivex.Observer responseObserver){
        requestAppServerData(responseClass, null, null, responseObserver);
    }

    public <T extends AppServerResponseV2> void requestAppServerData(Class<T> responseClass,
                                                                     HashMap<String, String> passThruParams,
                                                                     HashMap<String, String> headerParams,
                                    io.reactivex.Observer responseObserver){
        //configure
        EndpointConfiguration completeEndpoint = mRequestHandlerMap.get(responseClass);
        // The lookup uses the exact class object, so a subclass of a registered response class is
        // not found; the exception is thrown before any request is made.
        if(completeEndpoint == null){
            throw new IllegalArgumentException("Unregistered pass through response class: " + responseClass.getName());
        }
        PassThruRequester requester = this.mPTRequestor;
        //get
        Observable<String> responses = requester.get(completeEndpoint.getPath(), passThruParams, headerParams, true);
        //process
        io.reactivex.Scheduler _obsThread = io.reactivex.schedulers.Schedulers.io();
        // Both subscription and observation run on the io scheduler, so JSON parsing in the
        // wrapper happens off the main thread; the wrapper then moves delivery to the main thread.
        responses.observeOn(_obsThread).subscribeOn(_obsThread).subscribe(getPassthroughResultObserver(completeEndpoint, responseObserver));
    }

    public <T extends AppServerResponseV2> void postAppServerData(Class<T> responseClass,
                                                                  String requestData,
                                                                  HashMap<String, String> passThruParams,
                                                                  HashMap<String, String> headers,
                                                                  io.reactivex.Observer responseObserver){
        //configure
        EndpointConfiguration completeEndpoint = mRequestHandlerMap.get(responseClass);
        // Uses the same exact-class lookup as the GET path; an unregistered class throws before
        // the POST is sent.
        if(completeEndpoint == null){
            throw new IllegalArgumentException("Unregistered pass through response class: " + responseClass.getName());
        }

        //submit POST request
        PassThruRequester requester = this.mPTRequestor;

        // requestData goes to the requester unchanged as the body text.
        Observable<String> responses =
                requester.post(completeEndpoint.getPath(), passThruParams, headers, requestData);

        //process
        io.reactivex.Scheduler _obsThread = io.reactivex.schedulers.Schedulers.io(); //configure only once
        responses.observeOn(_obsThread).subscribeOn(_obsThread).subscribe(getPassthroughResultObserver(completeEndpoint, responseObserver));
    }


    public <T extends AppServerResponseV2, V> void postAppServerData(Class<T> responseClass,
                                                                  V requestData,
                                                                  HashMap<String, String> passThruParams,
                                                                  HashMap<String, String> headers,
                                                                  io.reactivex.Observer responseObserver){
        // Gson serializes against the runtime class of requestData, so subclass fields are
        // included; a null requestData throws NullPointerException at getClass().
        String serializedJsonParams = mGson.toJson(requestData, requestData.getClass());
        postAppServerData(responseClass, serializedJsonParams, passThruParams, headers, responseObserver);
    }

    // post to an arbitrary path, the observer receives the unparsed response
    public void postAppServerData(String path, String requestData,
                                                                     HashMap<String, String> passThruParams,
                                                                     HashMap<String, String> headers,
                                                                     io.reactivex.Observer responseObserver){

        //submit POST request
        PassThruRequester requester = this.mPTRequestor;

        // No registration lookup happens here: path is used as given and the response is never
        // parsed.
        Observable<String> responses =
                requester.post(path, passThruParams, headers, requestData);

        //process
        io.reactivex.Scheduler _obsThread = io.reactivex.schedulers.Schedulers.io();
        // Unlike the typed calls, the caller's observer is subscribed directly and receives raw
        // strings on the main thread after the work runs on the io scheduler.
        responses.subscribeOn(_obsThread).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }


    /**
     * Goes through the class map, not the spec's own path, so if registerEndpoint has replaced the
     * entry for this response class, the replacement's path is used.
     */
    public <T extends AppServerResponseV2> void requestAppServerData(EndpointSpec response,
                                                                     io.reactivex.Observer responseObserver){
        requestAppServerData(response.getResponseClass(), responseObserver);
    }

    /**
     * Wrapper observer that parses raw responses into the endpoint's
     * response class and forwards results to the final observer.
     * @param endpoint
     * @param finalObserver
     * @param <T>
     * @return
     */
    private <T extends AppServerResponseV2> io.reactivex.Observer
    getPassthroughResultObserver(final EndpointConfiguration endpoint,
                                 final io.reactivex.Observer finalObserver){

        // Each event is re-emitted through a fresh Observable subscribed on the main thread, so
        // finalObserver gets a new onSubscribe before every forwarded onNext, onError or
        // onComplete. An event whose emitter is already disposed is logged and dropped.
        return new io.reactivex.Observer<String>() {

            // Set by a parse failure. After that, later onNext and onComplete calls are ignored,
            // so the caller sees one error and no completion; upstream onError does not check the
            // flag.
            boolean _wasErrorP = false;

            private void onErrorExternal(final Throwable e) {
                io.reactivex.ObservableOnSubscribe subscriptionSync = new io.reactivex.ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter e2) throws Exception {
                        if (!e2.isDisposed() ) {
                            e2.onError(e);
                        } else {
                            CLog.d(TAG, "Error from [" + endpoint.getPath() +
                                    "] discarded due to observer disposed ");
                        }
                    }
                };
                io.reactivex.Observable response =
                        io.reactivex.Observable.create(subscriptionSync);
                response.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(finalObserver);
            }

            @SuppressWarnings("unchecked") //wiped out thanks to generics
            private void onNextExternal(final T response) {
                io.reactivex.ObservableOnSubscribe subscriptionSync = new io.reactivex.ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter e) throws Exception {
                        if (!e.isDisposed()) {
                            e.onNext(response);
                        } else {
                            CLog.d(TAG, "Response to [" + endpoint.getPath() +
                                    "] discarded due to observer disposed ");
                        }
                    }
                };
                io.reactivex.Observable response_cast =
                        io.reactivex.Observable.create(subscriptionSync);
                response_cast
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(finalObserver);
            }

            // The upstream Disposable is not stored; disposal reaches this chain only through the
            // per-event emitter checks.
            @Override
            public void onSubscribe (io.reactivex.disposables.Disposable b){
            }

            @Override
            public void onNext(String s) {
                if(_wasErrorP){
                    return;
                }
                try {
                    // Gson builds the registered response class, and the cast requires that class
                    // to extend AppServerResponseV2. An empty body makes Gson return null, so the
                    // rawBody assignment throws and the catch reports it as a parse error, the
                    // same as malformed JSON or a failed cast.
                    AppServerResponseV2 r = (AppServerResponseV2) mGson.fromJson(s, endpoint.getResponseClass());
                    // Keeps the exact response text alongside the parsed fields.
                    r.rawBody = s;
                    CLog.d(TAG, "Received: " + s);
                    onNextExternal((T)r);
                } catch (Exception ex){
                    _wasErrorP = true;
                    // The message embeds the whole response body and the cause's text, but the
                    // original exception is not attached as the cause.
                    Exception e = new Exception("Failed to parse JSON response: [" + s + "]" + ex.toString());
                    onErrorExternal(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Upstream failures, such as errors from the requester, are forwarded without
                // wrapping.
                onErrorExternal(e);
            }

            @Override
            public void onComplete() {
                // Completion is suppressed after a parse failure because the caller has already
                // received onError.
                if(_wasErrorP){
                    return;
                }
                io.reactivex.ObservableOnSubscribe subscriptionSync = new io.reactivex.ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter e) throws Exception  {
                        if(!e.isDisposed()) {
                            e.onComplete();
                        } else {
                            CLog.d(TAG, "onComplete from [" + endpoint.getPath() +
                                    "] discarded due to observer disposed ");
                        }
                    }
                };
                io.reactivex.Observable response =
                        io.reactivex.Observable.create(subscriptionSync);
                response
                        .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(finalObserver);
            }
        };
    }


    /**
     * The application context is stored, so an Activity passed in is not retained. The map must
     * exist before registerDefaultRequestHanders runs. Gson can be assigned last because
     * registration does not use it, but requests need it for parsing.
     */
    private PassThroughManager(Model model, Context appContext){
        mModel = model;
        mAppContext = appContext.getApplicationContext();
        mPTRequestor = new PassThruRequester(mAppContext);
        mRequestHandlerMap = new HashMap<>();
        registerDefaultRequestHanders();

        mGson = mModel.getGson();
    }

    /**
     * Initialize and get global instance of
     * this manager.
     */
    public static PassThroughManager create(Model model, Context appContext){
        // Each call builds a new instance, so endpoints added through registerEndpoint on the
        // previous instance are not carried over; callers holding the old instance keep using it.
        mManager = new PassThroughManager(model, appContext);
        return mManager;
    }

    public static PassThroughManager get(){
        return mManager;
    }

    /**
     * Static accessor for an instance's Gson; mgr must be non-null.
     */
    public static Gson getGson(PassThroughManager mgr){
        return mgr.mGson;
    }

    /**
     * Registers the configuration of each EndpointSpec value in declaration order.
     */
    private void registerDefaultRequestHanders(){
        for(EndpointSpec e : EndpointSpec.values()){
            registerEndpoint(e.getConfiguration());
        }
    }

    /**
     * A configuration whose response class is already mapped replaces the old one.
     */
    public void registerEndpoint(EndpointConfiguration endpoint){
        mRequestHandlerMap.put(endpoint.getResponseClass(), endpoint);
    }

    public PassThruRequester getPassThruRequester(){
        return mPTRequestor;
    }
}
