/*
 * Application base that builds the app's singleton dependency component on demand and injects the
 * application into it during onCreate. componentManager holds a supplier that builds the component
 * through DaggerMercuryGoApplication_HiltComponents_SingletonC, with this application as context.
 * generatedComponent returns that component, and hiltInternalInject casts it to
 * MercuryGoApplication_GeneratedInjector to inject fields.
 */
package com.talvario.enterprise.mercurygo;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import com.talvario.drivewell.app.DwApplication;

public abstract class Hilt_MercuryGoApplication extends DwApplication implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerMercuryGoApplication_HiltComponents_SingletonC.builder()
                                    .applicationContextModule(new ApplicationContextModule(Hilt_MercuryGoApplication.this))
                                    .build();
                        }
                    });

    @Override
    public final Object generatedComponent() {
        return componentManagerHolder().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerHolder();
    }

    public final ApplicationComponentManager componentManagerHolder() {
        return componentManager;
    }

    public void hiltInternalInject() {
      // The flag makes repeated calls inject only once, and the cast requires this object to be a
      // MercuryGoApplication.
      if (!injected) {
        injected = true;
        ((MercuryGoApplication_GeneratedInjector) generatedComponent()).injectMercuryGoApplication(((MercuryGoApplication) this));
      }
    }

    private boolean injected = false;

    @Override
    public void onCreate() {
        // Injects before super.onCreate so injected fields are set before DwApplication's onCreate
        // runs.
        hiltInternalInject();
        super.onCreate();
    }
}
