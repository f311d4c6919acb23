/*
 * Builds TagConnectionManager instances. It combines the dependencies fixed at construction with
 * the listener and TagSynchronousAccess passed to each create call. Each call returns a new
 * manager, and all managers from one factory share the same environment, database, status and mule
 * managers, impact manager, connection flow, dispatchers and coroutine scope.
 */
package com.talvario.sdk;

import com.talvario.sdk.internal.tag.TagConnectionFlow;
import com.talvario.sdk.internal.tag.TagMuleManager;
import com.talvario.sdk.util.Dispatchers;

import kotlinx.coroutines.CoroutineScope;

public final class TagConnectionManagerFactoryImpl implements TagConnectionManagerFactory {

    private final CoreEnv coreEnv;

    private final TagEnv tagEnv;
    private final TagStatusManager tagStatusManager;
    private final TagDb tagDb;
    private final TagMuleManager tagMuleManager;
    private final ImpactRecordingManager impactManagerObservable;
    private final TagConnectionFlow tagConnectionFlow;
    private final Dispatchers dispatchers;
    private final CoroutineScope scope;

    public TagConnectionManagerFactoryImpl(CoreEnv coreEnv,
                                           TagEnv tagEnv,
                                           TagStatusManager tagStatusManager,
                                           TagDb tagDb,
                                           TagMuleManager tagMuleManager,
                                           ImpactRecordingManager impactManagerObservable,
                                           TagConnectionFlow tagConnectionFlow,
                                           Dispatchers dispatchers,
                                           CoroutineScope scope
    ) {
        this.coreEnv = coreEnv;
        this.tagEnv = tagEnv;
        this.tagStatusManager = tagStatusManager;
        this.tagDb = tagDb;
        this.tagMuleManager = tagMuleManager;
        this.impactManagerObservable = impactManagerObservable;
        this.tagConnectionFlow = tagConnectionFlow;
        this.dispatchers = dispatchers;
        this.scope = scope;
    }

    /**
     * Returns a new manager on every call and does not cache it. Arguments go to the constructor
     * in the order it expects, with the per-call listener and tag access placed among the shared
     * dependencies.
     */
    @Override
    public TagConnectionManager create(TagConnectionListener tagConnectionListener, TagSynchronousAccess tagSynchronousAccess) {
        return new TagConnectionManager(coreEnv,
                tagEnv,
                tagConnectionListener,
                tagStatusManager,
                tagDb,
                tagMuleManager,
                tagSynchronousAccess,
                impactManagerObservable,
                tagConnectionFlow,
                dispatchers,
                scope);
    }
}
