/*
 * Loads driving plans, user driving plans and user driving stats from paginated REST endpoints
 * with blocking signed requests through PassThruRequester, decodes them with Gson and hands them
 * out as RxJava Maybe and Single sources or as plain lists. Each Rx source makes its request
 * inside the create callback, so the work runs on whichever scheduler subscribes, once per
 * subscription. Paged reads follow each page's next link until it is null, and every Selectable
 * item is stored in mResultObjectCache under its self URL, optionally after a second fetch of that
 * URL. Created and updated objects are cached under the URL they were sent to.
 */
package com.talvario.drivewell.drivingPlans;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.talvario.drivewell.R;
import com.talvario.drivewell.groups.GroupException;
import com.talvario.drivewell.groups.GroupManager;
import com.talvario.drivewell.groups.GroupNetworkManager;
import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.types.drivingPlans.DrivingPlan;
import com.talvario.drivewell.types.drivingPlans.SelectedDrivingPlan;
import com.talvario.drivewell.types.drivingPlans.UserDrivingPlan;
import com.talvario.drivewell.types.drivingPlans.UserDrivingStats;
import com.talvario.drivewell.types.groups.QuerySpec;
import com.talvario.drivewell.types.groups.Selectable;
import com.talvario.drivewell.types.groups.SerializableToJSON;
import com.talvario.drivewell.types.groups.Synchronizer;
import com.talvario.drivewell.util.FrontendUtilities;
import com.talvario.drivewell.util.PathBuilder;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DrivingPlanManager {
    /**
     * DrivingPlanManager fetches driving plans, user driving plans and
     * user driving stats from the server and keeps the retrieved objects
     * in an in-memory cache keyed by their URL.
     * <p>
     * Data is passed to the UI using RxJava sources.
     */

    public static final String TAG = "DrivingPlanManager";

    /**
     * Holds decoded objects of mixed types keyed by URL: self URLs for list items, the collection
     * URL for a created plan, and the collection URL plus id for an updated one.
     */
    HashMap<String, Object> mResultObjectCache = new HashMap<String, Object>();
    private static DrivingPlanManager mManagerInstance;
    /**
     * If true, when requesting a ResultSegment, each item within the page of
     * results will be dereferenced (follow the self url link)
     * and re-fetched and cached separately!
     */
    public boolean mPullEachResultSegmentItemP = true;
    Model mModel;
    Context mContext;
    Gson mGson;

    PassThruRequester mPassRequester;
    /**
     * Formats an abbreviated month name and four-digit year in the default locale; it is static
     * and shared by every call to getMonthlyMilesTitle.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM yyyy");

    public DrivingPlanManager(Model model, Context context) {
        mModel = model;
        // Only the application context is kept, so a singleton that outlives an Activity does not
        // hold on to it.
        mContext = context.getApplicationContext();
        mPassRequester = new PassThruRequester(mContext);
        mGson = GroupManager.getGson();
    }

    /**
     * The first call's model and context build the instance; arguments passed on later calls are
     * ignored.
     */
    public static DrivingPlanManager getInstance(Model model, Context context) {
        if (mManagerInstance == null) {
            mManagerInstance = new DrivingPlanManager(model, context);
        }
        return (mManagerInstance);
    }

    // Entry points invoked by the Rx on-subscribe callbacks
    public static void emitDrivingPlans(DrivingPlanManager manager, MaybeEmitter emitter) {
        try {
            manager.subscribeDrivingPlans(emitter);
        } catch (Throwable t) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the compiler
            // accept that the method ends here. Maybe.create and Single.create catch whatever
            // escapes and deliver it to onError.
            throw sneakyThrow(t);
        }
    }

    public static void emitUserDrivingStats(DrivingPlanManager manager, MaybeEmitter emitter) {
        try {
            manager.subscribeUserDrivingStats(emitter);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void emitSelectedMonthlyDrivingPlan(DrivingPlanManager manager, DrivingPlan selectedDrivingPlan,
            SingleEmitter emitter) {
        try {
            manager.subscribeSelectMonthlyDrivingPlan(selectedDrivingPlan, emitter);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void emitUserDrivingPlans(DrivingPlanManager manager, MaybeEmitter emitter) {
        try {
            manager.subscribeUserDrivingPlans(emitter);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void emitCurrentDrivingPlan(DrivingPlanManager manager, MaybeEmitter emitter) {
        try {
            manager.subscribeCurrentDrivingPlan(emitter);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void emitUpdatedMonthlyDrivingPlan(DrivingPlanManager manager, int id, int resourceId,
            SingleEmitter emitter) {
        try {
            manager.subscribeUpdateMonthlyDrivingPlan(id, resourceId, emitter);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast a no-op at runtime, so the original Throwable is rethrown
        // unchanged; callers infer T as RuntimeException and need no throws clause for checked
        // exceptions.
        throw (T) thrown;
    }

    public static SpannableStringBuilder getMonthlyMilesTitle(Context context, Date date, boolean isSelectedMonth) {
        String displayedDate = DATE_FORMAT.format(date);
        // The flag picks one of two string resources, and each is used as a format with the month
        // text as its single argument.
        String dateInfo = String.format(isSelectedMonth ? context.getString(R.string.selected_monthly_total_miles_label) : context.getString(R.string.monthly_total_miles_label), displayedDate);
        SpannableStringBuilder spanString = new SpannableStringBuilder(dateInfo);
        // The bold span runs from the start of the label to where the month text begins, so only
        // the leading words are bold. The label must contain the month text, since an indexOf of
        // -1 would give setSpan an invalid end.
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, dateInfo.indexOf(displayedDate), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private PassThruRequester.SynchronousResponse checkRequestResponse(
            PassThruRequester.REQUEST_METHOD method,
            PassThruRequester.SynchronousResponse response
    ) throws GroupException {
        // Only the method's own success code passes, not any 2xx code; anything else becomes a
        // GroupException carrying the code and the body.
        if (response.httpCode != method.getSuccessHttpResponseCode()) {
            throw new GroupException(response.httpCode, response.response);
        }
        return response;
    }

    /**
     * Fetches and decodes one page with a signed GET and no extra query parameters.
     */
    private <T extends SerializableToJSON> ResultSegment<T> getDataSegment(
            Type segmentType,
            String url
    ) throws Exception {
        PassThruRequester.REQUEST_METHOD method = PassThruRequester.REQUEST_METHOD.GET;
        PassThruRequester.SynchronousResponse response = mPassRequester.synchronousRequest(
                method,
                url,
                /*headers*/ null,
                /*query params*/ null,
                /*content*/ null,
                /*querySigningP*/true
        );
        // Unlike checkRequestResponse, failure here raises a plain Exception whose message
        // includes the URL and the response object.
        if (response.httpCode != method.getSuccessHttpResponseCode()) {
            throw new Exception("Failed to return response to " + url + ": " + response);
        }
        // Unchecked cast: segmentType must describe a ResultSegment of the T the caller expects,
        // or the mismatch shows up later as a ClassCastException.
        return (ResultSegment<T>) mGson.fromJson(
                response.response,
                segmentType
        );
    }

    /**
     * Fetches one object by its self URL and reconciles it with any copy already in
     * mResultObjectCache; a non-success code throws GroupException before the cache is touched.
     */
    private <T> T getLinkedGroupObject(String url, Type groupType) throws Exception {

        PassThruRequester.REQUEST_METHOD method = PassThruRequester.REQUEST_METHOD.GET;
        PassThruRequester.SynchronousResponse response = mPassRequester.synchronousRequest(
                method,
                url,
                /*headers*/ null,
                /*query params*/ null,
                /*content*/ null,
                /*querySigningP*/true
        );
        if (response.httpCode != method.getSuccessHttpResponseCode()) {
            throw new GroupException(response.httpCode, response.response);
        }
        T typed = (T) mResultObjectCache.get(url);
        if (typed != null) {
            // When PassThruRequester served the answer from its own cache, the stored object is
            // kept as it is and the body is not decoded again.
            if (!response.isCached) {
                // we have a newer copy
                T newer = (T) mGson.fromJson(response.response, groupType);
                // try to synchronize anything that implements Synchronizer
                Synchronizer syncer;
                if (typed instanceof Synchronizer &&
                        ((syncer = (Synchronizer) typed).synchronize(newer))) {
                    CLog.d(TAG, "Updated newly retrieved object: " + newer + " using " + syncer);
                }
                // The newer object replaces the old one whether or not synchronize succeeded; its
                // return value only decides whether the update is logged.
                mResultObjectCache.put(url, typed = newer);
            }
        } else {
            // First sight of this URL, so the body is decoded and stored.
            typed = (T) mGson.fromJson(response.response, groupType);
            mResultObjectCache.put(url, typed);
        }

        return typed;
    }

    private void subscribeDrivingPlans(MaybeEmitter emitter) throws Exception {
        String url = DataEndpoint.DRIVING_PLANS.buildUrl().build();
        ArrayList<DrivingPlan> allPlans = getAllSegmentData(DrivingPlan.RESULTSEGMENT_TYPE,
                url);
        // An empty list completes the Maybe with no value instead of emitting an empty list; the
        // same rule holds for user plans and stats below.
        if (allPlans.isEmpty()) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(allPlans);
        }
    }

    private void subscribeUserDrivingPlans(MaybeEmitter emitter) throws Exception {
        String url = DataEndpoint.USER_DRIVING_PLANS.buildUrl().build();
        ArrayList<UserDrivingPlan> allPlans = getAllSegmentData(UserDrivingPlan.RESULTSEGMENT_TYPE,
                url);
        if (allPlans.isEmpty()) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(allPlans);
        }
    }

    private void subscribeUserDrivingStats(MaybeEmitter emitter) throws Exception {
        String url = DataEndpoint.USER_DRIVING_STATS.buildUrl().build();
        ArrayList<UserDrivingStats> userStats = getAllSegmentData(UserDrivingStats.RESULTSEGMENT_TYPE,
                url);
        if (userStats.isEmpty()) {
            emitter.onComplete();
        } else {
            emitter.onSuccess(userStats);
        }
    }

    private void subscribeCurrentDrivingPlan(MaybeEmitter emitter) throws Exception {
        // Reused by processItem for each plan's end date, while currentCal and nextCal fix the two
        // months that count as current.
        Calendar calendar = Calendar.getInstance();

        Calendar currentCal = Calendar.getInstance();
        Calendar nextCal = Calendar.getInstance();
        Date date = new Date();
        currentCal.setTime(date);
        nextCal.setTime(date);
        // Calendar.add carries into the year, so from December nextCal lands in January of the
        // next year; that is why the test compares years as well as months.
        nextCal.add(Calendar.MONTH, 1);

        String url = DataEndpoint.USER_DRIVING_PLANS.buildUrl().build();
        searchSegmentedData(UserDrivingPlan.RESULTSEGMENT_TYPE,
                url,
                new QuerySpec<UserDrivingPlan>(false, false, false) {
                    @Override
                    public boolean processItem(UserDrivingPlan object, int ix) {
                        // match on the month of the plan's end date
                        calendar.setTime(object.end_date);
                        int endMonth = calendar.get(Calendar.MONTH);

                        // The current month and the next month must each match on both month and
                        // year.
                        if ((currentCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && currentCal.get(Calendar.MONTH) == endMonth) || (nextCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && nextCal.get(Calendar.MONTH) == endMonth)) {
                            emitter.onSuccess(object);
                            // In searchSegmentedData a false return ends the walk. Scanning
                            // therefore stops at the first plan that matches, while each
                            // non-matching plan lets it continue.
                            return false;
                        } else {
                            return true;
                        }
                    }
                });

        // onSuccess disposes a Maybe emitter, so this is skipped after a match or when the
        // subscriber disposed early; if every page was walked without a match, the Maybe completes
        // empty.
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    private void subscribeSelectMonthlyDrivingPlan(DrivingPlan selectedDrivingPlan, SingleEmitter emitter) throws Exception {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 before adding a month yields the first day of the following month, keeping
        // the current time of day; from any day in December it moves to 1 January of the next
        // year.
        calendar.set(Calendar.DATE, 1);
        calendar.add(Calendar.MONTH, 1);
        Date date = calendar.getTime();
        String dateString = FrontendUtilities.getFormattedDate(date);

        // The chosen plan's id and that start date form the JSON body of the POST.
        SelectedDrivingPlan selectDrivingPlan = new SelectedDrivingPlan(selectedDrivingPlan.id, dateString);

        // The created record replaces whatever was cached under the collection URL.
        UserDrivingPlan plan = createObject(DataEndpoint.USER_DRIVING_PLANS,
                selectDrivingPlan.toJSONString(),
                UserDrivingPlan.SERIALIZABLE_TYPE);

        emitter.onSuccess(plan);
    }

    private void subscribeUpdateMonthlyDrivingPlan(int id, int resourceId, SingleEmitter emitter) throws Exception {
        // Only the plan id is set; no start date is given.
        SelectedDrivingPlan selectDrivingPlan = new SelectedDrivingPlan(id, null);
        // id names the driving plan to switch to, and resourceId the user driving plan record
        // whose URL the PUT targets.
        emitter.onSuccess(updateObject(resourceId,
                DataEndpoint.USER_DRIVING_PLANS,
                selectDrivingPlan.toJSONString(),
                UserDrivingPlan.SERIALIZABLE_TYPE));
    }

    public <T extends SerializableToJSON> T createObject(
            DataEndpoint source,
            String json,
            Type itemType
    ) throws Exception {
        final String url = source.buildUrl().build();
        PassThruRequester.REQUEST_METHOD method = PassThruRequester.REQUEST_METHOD.POST;
        PassThruRequester.SynchronousResponse response = checkRequestResponse(method,
                mPassRequester.synchronousRequest(
                        method,
                        url,
                        /*headers*/ null,
                        /*query params*/ null,
                        json,
                        /*querySigningP*/true
                )
        );
        // Decoded with itemType, then cached under the collection URL it was posted to.
        T created = (T) mGson.fromJson(response.response, itemType);
        mResultObjectCache.put(url, created);
        return created;
    }

    public <T extends SerializableToJSON> T updateObject(
            int resourceId,
            DataEndpoint source,
            String json,
            Type itemType
    ) throws Exception {
        // The id and a slash are appended as text to the built collection URL, so with resourceId
        // 7 the URL ends in 7/ after whatever build() returned.
        final String url = source.buildUrl().build() + resourceId + "/";
        PassThruRequester.REQUEST_METHOD method = PassThruRequester.REQUEST_METHOD.PUT;
        PassThruRequester.SynchronousResponse response = checkRequestResponse(method,
                mPassRequester.synchronousRequest(
                        method,
                        url,
                        /*headers*/ null,
                        /*query params*/ null,
                        json,
                        /*querySigningP*/true
                )
        );
        T updated = (T) mGson.fromJson(response.response, itemType);
        // Cached under the resource URL rather than the collection URL.
        mResultObjectCache.put(url, updated);
        return updated;
    }

    /**
     * Each of these four builds a new Maybe whose operation code, 0 to 3, selects the load in
     * DrivingPlanAction; nothing is fetched until subscription, and each subscription fetches
     * again.
     */
    public Maybe getUserDrivingStats() {
        return Maybe.create(new DrivingPlanAction(this, 0));
    }

    public Maybe getUserDrivingPlans() {
        return Maybe.create(new DrivingPlanAction(this, 1));
    }

    public Maybe getDrivingPlans() {
        return Maybe.create(new DrivingPlanAction(this, 2));
    }

    public Maybe currentDrivingPlan() {
        return Maybe.create(new DrivingPlanAction(this, 3));
    }

    public Single selectMonthlyDrivingPlan(DrivingPlan selectedDrivingPlan) {
        // The lambda defers the POST until subscription, and failures reach onError through
        // Single.create.
        return Single.create(emitter -> emitSelectedMonthlyDrivingPlan(this, selectedDrivingPlan, emitter));
    }

    public Single updateMonthlyDrivingPlan(int id, int resourceId) {
        return Single.create(emitter -> emitUpdatedMonthlyDrivingPlan(this, id, resourceId, emitter));
    }

    // Walks all result pages starting at baseUrl and collects their items
    public <T extends SerializableToJSON> ArrayList<T> getAllSegmentData(
            Type segmentType, String baseUrl) throws Exception {
        final ArrayList<T> allResults = new ArrayList<T>();
        // Follows next links until a page has none, costing one GET per page.
        for (String url = baseUrl; url != null; ) {
            ResultSegment<T> page = getDataSegment(segmentType, url);
            for (T res : page.results) {
                // items are both put into the cache and returned
                if (res instanceof Selectable) {
                    Selectable selectable = (Selectable) res;
                    // With the flag on, each Selectable item costs one extra GET of its self URL
                    // and the fetched copy is cached, yet the list still receives the item as it
                    // came in the page.
                    if (mPullEachResultSegmentItemP) {
                        //re-fetch each item into the cache, following its self_url
                        mResultObjectCache.put(selectable.getSelfUrl(),
                                getLinkedGroupObject(selectable.getSelfUrl(),
                                        selectable.getSerializableType()));
                    } else {
                        mResultObjectCache.put(selectable.getSelfUrl(), res);
                    }
                }
                // Items that are not Selectable are returned but never cached.
                allResults.add(res);
            }
            url = page.next;
        }
        return (allResults);
    }

    public <T extends SerializableToJSON> ResultSegment<T> searchDataSegment(Type segmentType,
            String url, QuerySpec querySpec) throws Exception {
        Map<String, String> queryParams = querySpec.getQueryParams();
        // Forcing fresh data adds the no-cache parameters into the map that getQueryParams
        // returned, before the request is sent.
        if (querySpec.isForceFresh()) {
            queryParams.putAll(GroupNetworkManager.getNO_CACHE_PARAMS());
        }

        PassThruRequester.REQUEST_METHOD method = PassThruRequester.REQUEST_METHOD.GET;
        PassThruRequester.SynchronousResponse response = mPassRequester.synchronousRequest(
                method,
                url,
                /*headers*/ null,
                /*query params*/ queryParams,
                /*content*/ null,
                /*querySigningP*/true
        );
        if (response.httpCode != method.getSuccessHttpResponseCode()) {
            throw new Exception("Failed to return response to " + url + ": " + response);
        }
        return (ResultSegment<T>) mGson.fromJson(
                response.response,
                segmentType
        );
    }

    public <T extends SerializableToJSON> void searchSegmentedData(
            Type segmentType,
            String url,
            QuerySpec<T> querySpec
    ) throws Exception {
        // A null spec ends the search before any request is made.
        if (querySpec == null) {
            return;
        }
        // The index keeps counting across pages: if the first page holds 20 items, the first item
        // of the second page is processed with index 20.
        int itemCounter = 0;
        for (; url != null; ) {
            ResultSegment<T> result = searchDataSegment(segmentType, url, querySpec);
            for (T res : result.results) {
                if (res instanceof Selectable) {
                    Selectable selectable = (Selectable) res;
                    if (querySpec.shouldUpdateCachePerItem()) {
                        //re-fetch each item into the cache, following its self_url
                        mResultObjectCache.put(selectable.getSelfUrl(),
                                getLinkedGroupObject(
                                        selectable.getSelfUrl(),
                                        selectable.getSerializableType()
                                ));
                    } else {
                        mResultObjectCache.put(selectable.getSelfUrl(), res);
                    }
                }
                // Caching happens before processItem, so the item that stops the search is still
                // cached.
                if (!querySpec.processItem(res, itemCounter)) {
                    //query asked us to stop searching
                    return;
                }
                itemCounter++;
            }
            url = result.next;
        }
    }

    /**
     * Blocking counterparts of the Rx loads: they throw request failures directly and return an
     * empty list rather than completing empty.
     */
    public ArrayList<DrivingPlan> getDrivingPlansArrayList() throws Exception {
        String url = DataEndpoint.DRIVING_PLANS.buildUrl().build();
        ArrayList<DrivingPlan> allPlans = getAllSegmentData(DrivingPlan.RESULTSEGMENT_TYPE,
                url);
        return allPlans;
    }

    public ArrayList<UserDrivingPlan> getUserDrivingPlansArrayList() throws Exception {
        String url = DataEndpoint.USER_DRIVING_PLANS.buildUrl().build();
        ArrayList<UserDrivingPlan> userDrivingPlans = getAllSegmentData(UserDrivingPlan.RESULTSEGMENT_TYPE,
                url);
        return userDrivingPlans;
    }

    public ArrayList<UserDrivingStats> getUserDrivingStatsArrayList() throws Exception {
        String url = DataEndpoint.USER_DRIVING_STATS.buildUrl().build();
        ArrayList<UserDrivingStats> userStats = getAllSegmentData(UserDrivingStats.RESULTSEGMENT_TYPE,
                url);
        return userStats;
    }

    /**
     * Each endpoint pairs its collection path with Gson Types for a page of results and for a
     * single item; the anonymous TypeToken subclasses keep the generic arguments available at
     * runtime.
     */
    public enum DataEndpoint {
        DRIVING_PLANS("/api/v1/driving_plans/",
                new TypeToken<ResultSegment<DrivingPlan>>() {
                }.getType(),
                new TypeToken<DrivingPlan>() {
                }.getType()
        ),
        USER_DRIVING_PLANS("/api/v1/user_driving_plans/",
                new TypeToken<ResultSegment<UserDrivingPlan>>() {
                }.getType(),
                new TypeToken<UserDrivingPlan>() {
                }.getType()
        ),
        USER_DRIVING_STATS("/api/v1/user_driving_stats/",
                new TypeToken<ResultSegment<UserDrivingStats>>() {
                }.getType(),
                new TypeToken<UserDrivingStats>() {
                }.getType()
        );

        String baseUrl;
        Type resultType;
        Type itemType;

        DataEndpoint(String baseUrl, Type resultType, Type linkType) {
            this.baseUrl = baseUrl;
            this.resultType = resultType;
            // The third constructor argument is what getItemType returns.
            this.itemType = linkType;
        }

        public String getUrlWithResource(int resourceId) {
            return getUrlWithResource(resourceId + "");
        }

        public String getUrlWithResource(String resourceId) {
            // Unlike updateObject, this adds the id with appendPathSegment; the int overload
            // converts its id to text and delegates here.
            return buildUrl().appendPathSegment(resourceId + "").build();
        }

        public PathBuilder buildUrl() {
            return PathBuilder.make(baseUrl);
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public Type getItemType() {
            return itemType;
        }

        public Type getResultSegmentType() {
            return resultType;
        }
    }

}
