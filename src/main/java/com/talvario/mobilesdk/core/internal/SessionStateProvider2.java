package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

/**
 * Builds a new SessionState on every get() and caches nothing here. The three providers are read
 * in storage, observer, value order.
 */
public final class SessionStateProvider2 implements c_2 {
    private final a_2 storageProvider;
    private final a_2 observerProvider;
    private final a_2 valueProvider;

    @Override
    public final SessionState get() {
        SessionStateStorage storage = (SessionStateStorage) storageProvider.get();
        SessionStateObserver observer = (SessionStateObserver) observerProvider.get();
        String value = (String) valueProvider.get();
        return new SessionState(storage, observer, value);
    }

    public SessionStateProvider2(a_2 storageProvider, a_2 observerProvider, a_2 valueProvider) {
        this.storageProvider = storageProvider;
        this.observerProvider = observerProvider;
        this.valueProvider = valueProvider;
    }

    public static SessionStateProvider2 create(a_2 storageProvider, a_2 observerProvider, a_2 valueProvider) {
        return new SessionStateProvider2(storageProvider, observerProvider, valueProvider);
    }

    /**
     * Direct factory for callers that already hold the three values.
     */
    public static SessionState createSessionState(SessionStateStorage storage, SessionStateObserver observer, String value) {
        return new SessionState(storage, observer, value);
    }
}
