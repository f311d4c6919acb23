/*
 * Shared in-memory store for app state, reached through the lazily created instance from get().
 * Typed values go through the post overloads into private MutableLiveData holders, and the public
 * LiveData fields expose them as one-shot (SingleLiveData), null-skipping (NonNullLiveData) or
 * direct views. Untyped values live in a string-keyed map of timestamped CacheEntry objects.
 * post(key, value) stores a value and pushes it to a per-key PublishSubject, while getData serves
 * a fresh entry, calls a registered RX.Producer on an IO thread, or else waits for the next post.
 * clear() drops both kinds of state and completes keyed subscriptions that still have observers.
 */
package com.talvario.drivewell.util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ClientConfigurationManager;
import com.talvario.drivewell.features.streaks.data.model.Streaks;
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse;
import com.talvario.drivewell.groups.GroupDataManager;
import com.talvario.drivewell.groups.GroupNetworkManager;
import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.managers.LeaderboardManager;
import com.talvario.drivewell.managers.ScoreManager;
import com.talvario.drivewell.managers.models.GroupUserProfile;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.drivewell.types.VehicleSpecMap;
import com.talvario.drivewell.types.groups.Score;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Clock;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.Vehicle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCache {
    public static final String TAG = "DataCache";
    /**
     * Hands each observer only the first non-null profile and then detaches it; allProfiles or
     * subscribeToProfile keep receiving later updates.
     */
    public final LiveData<Profile> currentProfile;
    /**
     * Mapped through identityProfile, so observers get every posted value, including the null
     * written by clear(), for as long as they observe.
     */
    public final LiveData<Profile> allProfiles;
    public final LiveData<ClientConfigurationManager> currentConfigurationManager;
    public final LiveData<GroupNetworkManager> currentNetworkingManager;
    public final LiveData<ScoreManager> scoreManager;
    public final LiveData<String> tagMacAddressManager;
    public final LiveData<LeaderboardManager> leaderboardManager;
    public final LiveData<FriendManager> friendManager;
    /**
     * NonNullLiveData: observers never see the null written by clear(), and getValue keeps
     * returning the last non-null summary.
     */
    public final LiveData<UserSummary> usersummary;
    /**
     * Exposed as the holder itself, so observers also receive the null written by clear().
     */
    public final LiveData<Score> currentScore;
    /**
     * The same direct exposure applies to both driver lists, so observers get nulls after clear().
     */
    public final LiveData<List<GroupUserProfile>> connectedDrivers;
    public final LiveData<List<GroupUserProfile>> nonConnectedDrivers;
    public final LiveData<ScoreHistoryResponse> scoreHistory;
    public final LiveData<Streaks> streaks;
    public final LiveData<ClientConfiguration> activeUserConfiguration;
    public final LiveData<VehicleSpecMap> vehicleSpecMap;
    public final LiveData<List<Vehicle>> getVehicles;
    /**
     * Hot stream of ActivityIntentResponse values. A PublishSubject keeps nothing, so only
     * subscribers present when post(ActivityIntentResponse) runs receive a value, and they receive
     * it on the posting thread.
     */
    public final Observable activityResponse;
    /**
     * Key under which the rewards helpers at the end of the class store and fetch the balance.
     */
    public static final String DATA_KEY_REWARDS_BALANCE = "DATA_KEY_REWARDS_BALANCE";
    /**
     * Created lazily by get(); the public constructors make separate instances that share no state
     * with this one.
     */
    private static DataCache mDataCache;
    /**
     * Keyed values with their creation time from getNow(). Every method that touches this map
     * holds the instance lock.
     */
    Map<String, CacheEntry> mCache;

    /**
     * One PublishSubject per key that has ever been subscribed to. Entries are replaced by
     * removeKey but never removed, so clear() walks every key ever subscribed.
     */
    HashMap<String, PublishSubject<CacheEntry>> mDelayedObserverMap;
    /**
     * When true, getNow() reads the SDK Clock instead of the system clock. Every freshness
     * comparison assumes that stored times and the current time come from the same source.
     */
    public boolean USE_SDK_CLOCK;
    /**
     * Fallback producers per key; getData calls one when the cached entry is missing or too old.
     */
    HashMap<String, RX.Producer> mDefaultDataProviderMap;
    /**
     * Chooses the delivery scheduler for keyed observers: the Android main thread when true, the
     * IO pool otherwise.
     */
    boolean mObserveOnMainThread;

    private final MutableLiveData<Profile> mProfileProvider = new MutableLiveData<>();
    private final MutableLiveData<GroupNetworkManager> mGroupNetworkManagerProvider = new MutableLiveData<>();
    private final MutableLiveData<GroupDataManager> mGroupDataManagerProvider = new MutableLiveData<>();
    private final MutableLiveData<ClientConfigurationManager> mClientConfigurationProvider = new MutableLiveData<>();
    private final MutableLiveData<Score> mCurrentScoreProvider = new MutableLiveData<>();
    private final MutableLiveData<List<GroupUserProfile>> mConnectedDriversProvider = new MutableLiveData<>();
    private final MutableLiveData<List<GroupUserProfile>> mNonConnectedDriversProvider = new MutableLiveData<>();
    private final MutableLiveData<ScoreHistoryResponse> mScoreHistoryProvider = new MutableLiveData<>();
    private final MutableLiveData<Streaks> mStreaksProvider = new MutableLiveData<>();
    private final MutableLiveData<ScoreManager> mScoremanagerProvider = new MutableLiveData<>();
    private final MutableLiveData<String> mTagMacAddressProvider = new MutableLiveData<>();
    private final MutableLiveData<LeaderboardManager> mLeaderboardManager = new MutableLiveData<>();
    private final MutableLiveData<FriendManager> mFriendManager = new MutableLiveData<>();
    private final MutableLiveData<UserSummary> mUserSummaryProvider = new MutableLiveData<>();
    private final MutableLiveData<ClientConfiguration> mActiveUserConfigurationProvider = new MutableLiveData<>();
    private final MutableLiveData<VehicleSpecMap> mVehicleSpecMapProvider = new MutableLiveData<>();
    private final MutableLiveData<List<Vehicle>> mVehiclesProvider = new MutableLiveData<>();
    private final PublishSubject<ActivityIntentResponse> mActivityResponse = PublishSubject.create();
    

    /**
     * Lazily creates the shared instance under the class lock. The first call must happen on the
     * main thread, because the constructor calls observeForever, which LiveData only allows there.
     */
    static public synchronized DataCache get() {
        if (mDataCache == null) {
            mDataCache = new DataCache();
        }

        return mDataCache;
    }

    public DataCache() {
        mObserveOnMainThread = true;
        // Each wrapper subscribes to its source with observeForever and never removes that
        // observer, so it follows its provider for the life of the cache.
        currentProfile =  new DataCache.SingleLiveData<>(mProfileProvider);
        // Transformations.map yields a MediatorLiveData, which follows the provider only while it
        // has active observers.
        allProfiles = Transformations.map(mProfileProvider, DataCache::identityProfile);
        currentConfigurationManager = new DataCache.SingleLiveData<>(mClientConfigurationProvider);
        currentNetworkingManager = new DataCache.SingleLiveData<>(mGroupNetworkManagerProvider);
        scoreManager = new SingleLiveData<>(mScoremanagerProvider);
        tagMacAddressManager = new SingleLiveData<>(mTagMacAddressProvider);
        leaderboardManager = new SingleLiveData<>(mLeaderboardManager);
        friendManager = new SingleLiveData<>(mFriendManager);
        usersummary = new NonNullLiveData<>(mUserSummaryProvider);
        // Assigned directly, so reads and observers see exactly what the provider holds, nulls
        // included.
        currentScore = mCurrentScoreProvider;
        connectedDrivers = mConnectedDriversProvider;
        nonConnectedDrivers = mNonConnectedDriversProvider;
        scoreHistory = new NonNullLiveData<>(mScoreHistoryProvider);
        streaks = new NonNullLiveData<>(mStreaksProvider);
        activeUserConfiguration = new SingleLiveData<>(mActiveUserConfigurationProvider);
        vehicleSpecMap = new DataCache.SingleLiveData<>(mVehicleSpecMapProvider);
        getVehicles = new DataCache.SingleLiveData<>(mVehiclesProvider);
        activityResponse = mActivityResponse;

        this.USE_SDK_CLOCK = false;
        this.mCache = new HashMap<>();
        this.mDelayedObserverMap = new HashMap<>();
        this.mDefaultDataProviderMap = new HashMap<>();
    }

    /**
     * Builds an independent instance with the same LiveData wiring; keyed results go to the IO
     * pool when observeOnMainThread is false.
     */
    public DataCache(boolean observeOnMainThread) {
        this();
        mObserveOnMainThread =  observeOnMainThread;
    }

    /**
     * Passed to Transformations.map, so allProfiles republishes each value unchanged.
     */
    public static Profile identityProfile(Profile profile) {
        return profile;
    }

    /**
     * Immutable pair of a cached value and its creation time from getNow(). Freshness checks
     * compare this time against getNow() minus a maximum age.
     */
    public static class CacheEntry {
        private long _createTime;
        private Object _value;

        public long getCreateTime() {
            return _createTime;
        }

        public Object getValue() {
            return _value;
        }

        public CacheEntry(Object value, long createTime) {
            _createTime = createTime;
            _value = value;
        }
    }

    /**
     * Called from the getData lookup, which runs on an IO thread, so the put happens under the
     * instance lock.
     */
    private synchronized void addCacheEntry(String key, CacheEntry entry) {
        mCache.put(key, entry);
    }

    private synchronized CacheEntry getEntry(String key) {
        return mCache.get(key);
    }

    /**
     * Clears all cached values and LiveData providers and completes
     * pending keyed subscriptions that still have observers.
     */
    public synchronized DataCache clear() {
        // removeKey only replaces values of keys already in the map and adds none, so the key set
        // being iterated does not change.
        for (String key : mDelayedObserverMap.keySet()) {
            removeKey(key);
        }

        mCache.clear();
        // setValue throws when called off the main thread, so clear() and onLogout() must run
        // there.
        mProfileProvider.setValue(null);
        mGroupNetworkManagerProvider.setValue(null);

        // Empties the current group data manager's own cache before the holder drops the
        // reference.
        GroupDataManager groupDataManager = mGroupDataManagerProvider.getValue();
        if (groupDataManager != null) {
            groupDataManager.clearCache();
        }
        mGroupDataManagerProvider.setValue(null);

        mScoremanagerProvider.setValue(null);
        mLeaderboardManager.setValue(null);
        mUserSummaryProvider.setValue(null);
        mFriendManager.setValue(null);
        mConnectedDriversProvider.setValue(null);
        mNonConnectedDriversProvider.setValue(null);
        mVehicleSpecMapProvider.setValue(null);
        mVehiclesProvider.setValue(null);
        mCurrentScoreProvider.setValue(null);
        mScoreHistoryProvider.setValue(null);
        mTagMacAddressProvider.setValue(null);
        mStreaksProvider.setValue(null);

        return this;
    }


    public DataCache postConnectedDrivers(List<GroupUserProfile> list) {
        post(mConnectedDriversProvider, list);
        return this;
    }

    public DataCache postNonConnectedDrivers(List<GroupUserProfile> list) {
        post(mNonConnectedDriversProvider, list);
        return this;
    }

    /**
     * Emits synchronously on the caller's thread; with no subscribers the response is dropped.
     */
    public DataCache post(ActivityIntentResponse response) {
        mActivityResponse.onNext(response);
        return this;
    }

    /**
     * A null list is ignored, so getVehicles keeps its last list; only clear() resets the holder
     * to null.
     */
    public DataCache post(List<Vehicle> list) {
            if (list != null) {
                post(mVehiclesProvider,list);
            }
            return this;
        }


    /**
     * When the incoming profile has no rawBody but the current one does, the old rawBody is copied
     * onto the new object before posting, so partial updates keep it. The current value is the
     * SingleLiveData mirror, so a value posted from a background thread and not yet delivered is
     * not seen here.
     */
    public DataCache post(Profile profile) {
        if (profile.rawBody == null && this.currentProfile.getValue() != null && this.currentProfile.getValue().rawBody != null) {
            profile.rawBody = this.currentProfile.getValue().rawBody;
        }

        post(mProfileProvider,profile);
        return this;
    }

    public DataCache post(UserSummary userSummary) {
        post(mUserSummaryProvider,userSummary);
        return this;
    }

    /**
     * Same thread choice as the generic post helper below, written out inline.
     */
    public DataCache post(ClientConfiguration clientConfiguration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mActiveUserConfigurationProvider.setValue(clientConfiguration);
        } else {
            mActiveUserConfigurationProvider.postValue(clientConfiguration);
        }
        return this;
    }

    public DataCache post(GroupNetworkManager groupNetworkManager) {
        post(mGroupNetworkManagerProvider,groupNetworkManager);
        return this;
    }

    public DataCache post(GroupDataManager groupDataManager) {
        post(mGroupDataManagerProvider,groupDataManager);
        return this;
    }

    public DataCache post(ClientConfigurationManager clientConfigurationManager) {
        post(mClientConfigurationProvider,clientConfigurationManager);
        return this;
    }

    public DataCache post(Score score) {
        post(mCurrentScoreProvider,score);
        return this;
    }

    public DataCache post(ScoreHistoryResponse scoreHistory) {
        post(mScoreHistoryProvider,scoreHistory);
        return this;
    }

    public DataCache post(Streaks streakData) {
        post(mStreaksProvider,streakData);
        return this;
    }

    /**
     * On the main thread setValue updates at once. Elsewhere postValue queues the update for the
     * main thread, and if several posts arrive before it runs, only the last value is delivered.
     */
    private <T> void post(MutableLiveData<T> t_holder, T object) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            t_holder.setValue(object);
        } else  {
            t_holder.postValue(object);
        }
    }

    public DataCache post(LeaderboardManager manager) {
        post(mLeaderboardManager, manager);
        return this;
    }

    public DataCache post(FriendManager manager) {
        post(mFriendManager, manager);
        return this;
    }

    public DataCache post(ScoreManager scoreManager) {
        post(mScoremanagerProvider, scoreManager);
        return this;
    }

    /**
     * A single String argument resolves to this overload; post(String, Object) needs the extra
     * value argument.
     */
    public DataCache post(String  mac) {
        post(mTagMacAddressProvider, mac);
        return this;
    }

    public DataCache post(VehicleSpecMap vehicleSpecMap) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mVehicleSpecMapProvider.setValue(vehicleSpecMap);
        } else  {
            mVehicleSpecMapProvider.postValue(vehicleSpecMap);
        }
        return this;
    }

    /**
     * Caches the value under the key and forwards it to any pending subscriptions for that key.
     */
    public synchronized DataCache post(String key, Object value) {
        // Overwrites any earlier entry for the key, so later getData and hasData calls see this
        // value and its new time.
        CacheEntry entry = new CacheEntry(value, getNow());
        mCache.put(key, entry);
        // Only keys that someone has subscribed to have a subject; otherwise the value is just
        // stored. A PublishSubject does not replay, so only subscriptions attached now receive it.
        PublishSubject<CacheEntry> subject = mDelayedObserverMap.get(key);
        if (subject != null) {
            subject.onNext(entry);
        }
        return this;
    }

    /**
     * Returns the system time in milliseconds since the epoch, or the SDK Clock value when
     * USE_SDK_CLOCK is set.
     */
    private long getNow() {
        if (this.USE_SDK_CLOCK) {
            return Clock.now();
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * Age -1 disables the freshness filter. The subscription stays attached and gets every later
     * post for the key until it is disposed or the key is removed.
     */
    public <T> void subscribeTo(String key, io.reactivex.Observer<T> observer) {
        subscribeTo(key, -1, observer);
    }

        
    /**
     * Attaches observer to the key's subject, creating the subject if needed, and forwards each
     * posted value that passes the age filter. Only values posted after this call arrive; a value
     * already cached is not replayed. With singleShot the subscription disposes itself after the
     * first delivered value, so the observer gets one onNext and no onComplete.
     */
    private <T> void subscribeTo(final String key, final long maxCachedLifeSpanMs, final io.reactivex.Observer<T> observer, boolean singleShot) {
        final PublishSubject<CacheEntry> sub;
        // Created and fetched under the lock, so concurrent callers for the same key share one
        // subject.
        synchronized (this) {
            if (!mDelayedObserverMap.containsKey(key)) {
                mDelayedObserverMap.put(key, PublishSubject.<CacheEntry>create());
            }

            sub = mDelayedObserverMap.get(key);
        }

        // A negative age accepts any entry. Example with max 5000 and now 100000: an entry created
        // at 96000 passes (96000 >= 95000), while one created at 94000 is dropped.
        Predicate<CacheEntry> hasLifeSupplier = entry -> maxCachedLifeSpanMs < 0 || entry.getCreateTime() >= getNow() - maxCachedLifeSpanMs;

        // The filter runs on the posting thread; observeOn then moves delivery to the main thread
        // or the IO pool.
        sub.filter(hasLifeSupplier).observeOn(mObserveOnMainThread ? AndroidSchedulers.mainThread() : Schedulers.io()).subscribe(new io.reactivex.Observer<CacheEntry>() {
            Disposable saved = null;

            @Override
            public void onSubscribe(Disposable disposable) {
                // The caller receives the disposable, so it can stop the subscription itself.
                observer.onSubscribe(disposable);
                saved = disposable;
            }

            @Override
            public void onNext(CacheEntry tComplexFuture) {
                // Unchecked cast: a stored value of another type fails inside the caller's
                // observer, not here.
                observer.onNext((T) tComplexFuture.getValue());
                if (singleShot) {
                    saved.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                // Reached when removeKey or clear() completes the key's subject.
                observer.onComplete();;
            }
        });
    }

    public <T> void subscribeTo(String key, long maxCachedLifeSpanMs, io.reactivex.Observer<T> observer) {
        subscribeTo(key, maxCachedLifeSpanMs, observer, false);
    }

    public synchronized boolean hasData(String key, long maxCachedLifeSpanMs) {
        // A negative age means any stored entry counts. A stored null also counts as data, because
        // only the entry is checked.
        return mCache.get(key) != null && (maxCachedLifeSpanMs<0 || mCache.get(key).getCreateTime() >= getNow() - maxCachedLifeSpanMs);
    }

    /**
     * Applies the same freshness test. When allowDefaultDataProvider is true it also requires a
     * registered provider, and a provider alone never counts as data.
     */
    public synchronized boolean hasData(String key, long maxCachedLifeSpanMs, boolean allowDefaultDataProvider) {
        return mCache.get(key) != null && (maxCachedLifeSpanMs<0 || mCache.get(key).getCreateTime() >= getNow() - maxCachedLifeSpanMs)
              && (!allowDefaultDataProvider || (allowDefaultDataProvider && mDefaultDataProviderMap.containsKey(key))) ;
    }


    /**
     *  This must not be used w/o knowing the cached value is <T>.
     */
    public synchronized <T> T getData(String key) {
        // Returns null both for a missing key and for a stored null.
        CacheEntry entry = mCache.get(key);
        T value = null;
        if (entry != null) {
            value = (T) entry.getValue();
        }
        return value;
    }

    public synchronized boolean hasData(String key) {
        return hasData(key, -1);
    }


    /**
     * Age -1: any cached entry is served without calling the default provider.
     */
    public <T> void getData(String key, io.reactivex.Observer<T> observer) {
        getData(key, -1, observer);
    }


    public boolean hasDefaultDataProvider(String key) {
        return mDefaultDataProviderMap.containsKey(key);
    }

    /**
     * Serves the key once. If a fresh entry or a default provider exists, the value is read or
     * produced on an IO thread; otherwise this waits, single-shot, for the next matching post.
     */
    public <T> void getData(String key, long maxCachedLifeSpanMs, io.reactivex.Observer<T> observer) {
        if (hasData(key, maxCachedLifeSpanMs) || hasDefaultDataProvider(key)) {

            ObservableOnSubscribe<T> subscribe = new ObservableOnSubscribe<T>() {
                @Override
                public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                    T value = null;
                    RX.Producer producer =mDefaultDataProviderMap.get(key);
                    try {
                        long now = getNow();
                        CacheEntry entry = getEntry(key);
                        // A missing or too old entry falls back to the producer. Example with max
                        // 5000 and now 100000: an entry from 94000 is stale and is replaced by
                        // producer output stamped 100000.
                        if (entry == null || (maxCachedLifeSpanMs >= 0 && entry.getCreateTime() < now - maxCachedLifeSpanMs)) {
                            // This happens when the entry was fresh at the outer check but has
                            // since aged out or been removed, and no provider exists. The emitter
                            // then gets neither a value nor an error.
                            if (producer == null ){
                                return;
                            }
                            // The producer runs on the IO scheduler set by subscribeOn. Its
                            // result, null included, is cached, so later calls within the age
                            // limit skip the producer.
                            value = (T) producer.get();
                            addCacheEntry(key, new CacheEntry((Object) value, now));
                        } else {
                            value = (T) (entry.getValue());
                        }

                        // The caller may have disposed while the producer ran. No onComplete
                        // follows, so the observer sees at most one onNext or onError.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(value);
                        }
                    } catch (Exception e) {
                        // Producer failures reach the observer through onError instead of escaping
                        // on the IO thread.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }
                }
            };

            // subscribeOn puts the lookup on the IO pool; observeOn then moves delivery as
            // mObserveOnMainThread dictates.
            Observable.create(subscribe)
                                    .observeOn(mObserveOnMainThread ? AndroidSchedulers.mainThread() : Schedulers.io())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(observer);
        } else {
            subscribeTo(key, maxCachedLifeSpanMs, observer, true); // treat as a single-shot subscription
        }
    }

    /**
     * Replaces any earlier producer for the key; getData calls it only when no fresh entry exists.
     */
    public DataCache registerDefaultDataProvider(String key, RX.Producer producer) {
        mDefaultDataProviderMap.put(key, producer);
        return this;
    }

    public DataCache removeDefaultDataProvider(String key) {
        mDefaultDataProviderMap.remove(key);
        return this;
    }


    /**
     * The key stays in mDelayedObserverMap; a completed entry is replaced by a fresh one, so later
     * subscribeTo calls for the key reuse that.
     */
    public synchronized DataCache removeKey(String key) {
        // The cached value is dropped whether or not anyone has subscribed.
        mCache.remove(key);
        PublishSubject<CacheEntry> subject = mDelayedObserverMap.get(key);

        if (  subject != null) {
            // Completing sends onComplete to every attached observer, and the fresh subject lets
            // later subscriptions and posts work again. Without observers, the old subject stays
            // and is reused.
            if (subject.hasObservers()) {
                subject.onComplete();
                mDelayedObserverMap.put(key, PublishSubject.<CacheEntry>create());
            }
        }
        return this;
    }



    /**
     * Observes the raw provider, so unlike currentProfile the observer stays attached and gets
     * every value, nulls included, while the owner is active.
     */
    public void subscribeToProfile(LifecycleOwner activity, Observer<Profile> observer) {
        mProfileProvider.observe(activity, observer);
    }

    /**
     * Has the same main-thread requirement as clear().
     */
    public void onLogout() {
        clear();
    }

    /**
     * LiveData view that hands each observer only the first non-null source value, then removes
     * that observer. Its own value mirrors the source through a permanent forever observer.
     */
    public static class SingleLiveData<T> extends LiveData<T> {
        LiveData<T> _source;

        public SingleLiveData(LiveData<T> source) {
            _source = source;
            setValue(source.getValue());
            source.observeForever(t -> {
                setValue(t);
            });
        }

        @Override
        public void observe(LifecycleOwner a, Observer<? super T> observer) {
            // The wrapper is registered on the source, not on this object, so removing it in
            // onChanged detaches it from the source. Nulls are skipped and leave it waiting.
            Observer<T> once = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (t != null) {
                        observer.onChanged(t);
                        // A source that already holds a non-null value delivers it once at
                        // registration and then detaches.
                        DataCache.SingleLiveData.this._source.removeObserver(this);
                    }
                }
            }; // releaseing after receipt of a non-null
            _source.observe(a, once);
        }

        @Override
        public void observeForever(Observer<? super T> observer) {
            // Same one-shot wrapper without a lifecycle; a source that never gets a non-null value
            // keeps this observer attached.
            Observer<T> once = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (t != null) {
                        observer.onChanged(t);
                        DataCache.SingleLiveData.this._source.removeObserver(this);
                    }
                }
            }; // releaseing after receipt of a non-null
            _source.observeForever(once);
        }
    }

    /**
     * Lets a caller replace, rather than add to, an owner's observers: all observers of that owner
     * are removed before the new one is added.
     */
    public static class SingleObserverLiveData<T> extends LiveData<T> {
        public void observeSingle(LifecycleOwner owner, Observer<? super T> observer) {
            synchronized (this) {
                removeObservers(owner);
                observe(owner, observer);
            }
        }
    }

    /**
     * LiveData view that never passes null. Its own value keeps the last non-null source value,
     * and observers receive source values with nulls filtered out.
     */
    public static class NonNullLiveData<T> extends LiveData<T> {
        LiveData<T> _source;

        public NonNullLiveData(LiveData<T> source) {
            _source = source;

            // Copies a value already present at construction; a null start leaves this view unset.
            if (source.getValue() != null) {
                this.setValue(source.getValue());
            }

            final NonNullLiveData<T> that = this;
            source.observeForever(new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (t != null) {
                        that.setValue(t);
                    }
                }
            });
        }

        @Override
        public void observe(LifecycleOwner a, Observer<? super T> observer) {
            // Registered on the source, so observers follow source changes directly rather than
            // the mirrored value.
            Observer<T> nonNull = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (t != null) {
                        observer.onChanged(t);
                    }
                }
            };
            _source.observe(a, nonNull);
        }

        @Override
        public void observeForever(Observer<? super T> observer) {
            Observer<T> nonNull = new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    if (t != null) {
                        observer.onChanged(t);
                    }
                }
            };
            _source.observeForever(nonNull);
        }
    }

    /**
     * When rewards are disabled this only logs and never calls observer. timeoutMs is passed as
     * the maximum cache age; null accepts any cached balance.
     */
    public void getRewardsData(Context context, Long timeoutMs, io.reactivex.Observer observer) {
        if (ConfigUtils.isRewardsEnabled(context)) {
            if (timeoutMs == null) {
                getData(DATA_KEY_REWARDS_BALANCE, observer);
            } else {
                getData(DATA_KEY_REWARDS_BALANCE, timeoutMs, observer);
            }
        } else {
            CLog.e(TAG, "Rewards feature is not enabled");
        }
    }

    /**
     * Synchronous read of the cached balance, null when rewards are disabled or nothing is cached.
     * If another type is stored under the key, the cast to RewardBalance fails here.
     */
    public RewardBalance getRewardsDataSync(Context context) {
        if (ConfigUtils.isRewardsEnabled(context)) {
            return getData(DATA_KEY_REWARDS_BALANCE);
        } else {
            CLog.e(TAG, "Rewards feature is not enabled");
            return null;
        }
    }

    /**
     * Registers producer as the default for the rewards key only when rewards are enabled;
     * otherwise the error is logged under the caller's tag.
     */
    public void registerRewardsBalanceFetcher(String tag, Context context, RX.Producer producer) {
        if (ConfigUtils.isRewardsEnabled(context)) {
            registerDefaultDataProvider(DATA_KEY_REWARDS_BALANCE, producer);
        } else {
            CLog.e(tag, "Rewards feature is not enabled");
        }
    }
}
