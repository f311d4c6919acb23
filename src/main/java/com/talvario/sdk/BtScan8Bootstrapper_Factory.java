/*
 * A Dagger factory that builds a BtScan8Bootstrapper from twelve providers covering work
 * scheduling, the scan connection utility, the reactive planter, tag connection state,
 * authentication, environments, configurations, a coroutine scope, error conversion and
 * dispatchers. Each get() queries every provider once and passes the results to a new
 * bootstrapper. Whether those dependencies are shared across bootstrappers depends on how each
 * provider is bound, not on this class.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.sdk.btpersistentscan.BtReactivePlanter;
import com.talvario.sdk.internal.config.SdkConfiguration;
import com.talvario.sdk.internal.tag.TagConnectionFlow;
import com.talvario.sdk.util.Dispatchers;
import com.talvario.sdk.util.OneCmtErrorConverter;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class BtScan8Bootstrapper_Factory implements Factory<BtScan8Bootstrapper> {
    /**
     * The providers are held unresolved, so nothing is created until get() is called.
     */
    private final Provider<BtScan8WorkScheduler> workScheduler;

    private final Provider<BtScan8ConnectionUtility> connectionUtility;

    private final Provider<BtReactivePlanter> planter;

    private final Provider<TagConnectionFlow> flow;

    private final Provider<AuthenticationManager> authManager;

    private final Provider<CoreEnv> coreEnv;

    private final Provider<TagEnv> tagEnv;

    private final Provider<InternalConfiguration> configuration;

    private final Provider<CoroutineScope> scope;

    private final Provider<OneCmtErrorConverter> errorConverter;

    private final Provider<Dispatchers> dispatchers;

    private final Provider<SdkConfiguration> sdkConfiguration;

    /**
     * The providers are stored in the same order as the bootstrapper's constructor parameters;
     * create, newInstance and get all rely on that order.
     */
    public BtScan8Bootstrapper_Factory(Provider<BtScan8WorkScheduler> workScheduler, Provider<BtScan8ConnectionUtility> connectionUtility, Provider<BtReactivePlanter> planter, Provider<TagConnectionFlow> flow, Provider<AuthenticationManager> authManager, Provider<CoreEnv> coreEnv, Provider<TagEnv> tagEnv, Provider<InternalConfiguration> configuration, Provider<CoroutineScope> scope, Provider<OneCmtErrorConverter> errorConverter, Provider<Dispatchers> dispatchers, Provider<SdkConfiguration> sdkConfiguration) {
        this.workScheduler = workScheduler;
        this.connectionUtility = connectionUtility;
        this.planter = planter;
        this.flow = flow;
        this.authManager = authManager;
        this.coreEnv = coreEnv;
        this.tagEnv = tagEnv;
        this.configuration = configuration;
        this.scope = scope;
        this.errorConverter = errorConverter;
        this.dispatchers = dispatchers;
        this.sdkConfiguration = sdkConfiguration;
    }

    /**
     * Static entry point used to build the factory; it only forwards the twelve providers to the
     * constructor.
     */
    public static BtScan8Bootstrapper_Factory create(Provider<BtScan8WorkScheduler> workScheduler, Provider<BtScan8ConnectionUtility> connectionUtility, Provider<BtReactivePlanter> planter, Provider<TagConnectionFlow> flow, Provider<AuthenticationManager> authManager, Provider<CoreEnv> coreEnv, Provider<TagEnv> tagEnv, Provider<InternalConfiguration> configuration, Provider<CoroutineScope> scope, Provider<OneCmtErrorConverter> errorConverter, Provider<Dispatchers> dispatchers, Provider<SdkConfiguration> sdkConfiguration) {
        return new BtScan8Bootstrapper_Factory(workScheduler, connectionUtility, planter, flow, authManager, coreEnv, tagEnv, configuration, scope, errorConverter, dispatchers, sdkConfiguration);
    }

    /**
     * Builds a bootstrapper from already resolved dependencies, bypassing the providers entirely,
     * for callers that hold instances directly.
     */
    public static BtScan8Bootstrapper newInstance(BtScan8WorkScheduler workScheduler, BtScan8ConnectionUtility connectionUtility, BtReactivePlanter planter, TagConnectionFlow flow, AuthenticationManager authManager, CoreEnv coreEnv, TagEnv tagEnv, InternalConfiguration configuration, CoroutineScope scope, OneCmtErrorConverter errorConverter, Dispatchers dispatchers, SdkConfiguration sdkConfiguration) {
        return new BtScan8Bootstrapper(workScheduler, connectionUtility, planter, flow, authManager, coreEnv, tagEnv, configuration, scope, errorConverter, dispatchers, sdkConfiguration);
    }

    @Override
    public BtScan8Bootstrapper get() {
        // Each call resolves all twelve providers afresh and returns a new bootstrapper, so two
        // calls never return the same bootstrapper instance.
        return newInstance(workScheduler.get(), connectionUtility.get(), planter.get(), flow.get(), authManager.get(), coreEnv.get(), tagEnv.get(), configuration.get(), scope.get(), errorConverter.get(), dispatchers.get(), sdkConfiguration.get());
    }
}
