/*
 * Turns this app's own manifest services and broadcast receivers on or off at runtime through
 * PackageManager. enableComponents lists every service and receiver of the app, keeps the ones
 * whose class name starts with the given prefix, removes the classes passed as exceptions, and
 * hands each remaining name to enableComponent. The new state persists on the device, so later
 * runs see it until it is changed again. Missing package info is rethrown unchecked through
 * sneakyThrow.
 */
package com.talvario.mobilesdk.drivedetector.util.internal.componentenabler;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.talvario.mobilesdk.drivedetector.util.tminternal.componentenabler.ComponentEnabler;

import java.util.ArrayList;
import java.util.List;

public final class ComponentEnablerImpl implements ComponentEnabler {
    private final Context context;
    private final PackageManager packageManager;

    public ComponentEnablerImpl(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public void enableComponent(String component, boolean enabled) {
        // The package comes from the context and the class name is used exactly as given, so it
        // must be fully qualified, as the names read from PackageInfo are.
        ComponentName thisComponent = new ComponentName(context, component);

        // DONT_KILL_APP lets the change apply without stopping the running app process.
        packageManager.setComponentEnabledSetting(
                thisComponent,
                enabled
                        ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );
    }

    @Override
    public void enableComponents(
            String libraryPackageName,  // should be a prefix of the component names
            boolean enabled,
            List<? extends Class<?>> exceptions
    ) {
        PackageInfo packageInfo;
        try {
            // GET_DISABLED_COMPONENTS is needed so that components already switched off still
            // appear in the list and can be turned back on.
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SERVICES
                            | PackageManager.GET_RECEIVERS
                            | PackageManager.GET_DISABLED_COMPONENTS
            );
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found; if it is not, the checked exception
            // escapes without being declared.
            throw sneakyThrow(e);
        }

        List<String> receiverNames = new ArrayList<>();
        ActivityInfo[] receivers = packageInfo.receivers;
        // The arrays are null when the manifest declares no receivers or no services.
        if (receivers != null) {
            for (ActivityInfo receiver : receivers) {
                receiverNames.add(receiver.name);
            }
        }

        List<String> serviceNames = new ArrayList<>();
        ServiceInfo[] services = packageInfo.services;
        if (services != null) {
            for (ServiceInfo service : services) {
                serviceNames.add(service.name);
            }
        }

        List<String> libraryComponentsName = new ArrayList<>(serviceNames);
        libraryComponentsName.addAll(receiverNames);

        List<String> libraryComponents = new ArrayList<>();
        for (String componentName : libraryComponentsName) {
            // A plain string prefix test: for example, the prefix "com.x" also matches
            // "com.xyz.Foo", so passing the prefix with a trailing dot keeps the match narrower.
            if (componentName.startsWith(libraryPackageName)) {
                libraryComponents.add(componentName);
            }
        }

        List<String> filtered = new ArrayList<>();
        for (String componentName : libraryComponents) {
            boolean isException = false;
            // Matching uses exact Class.getName equality, so nested classes must match their
            // binary names, which use '$'; an empty list excludes nothing.
            for (Class<?> exception : exceptions) {
                if (exception.getName().equals(componentName)) {
                    isException = true;
                    break;
                }
            }
            if (!isException) {
                filtered.add(componentName);
            }
        }

        // Each component is changed in its own call, so if one call throws, the components changed
        // before it keep their new state.
        for (String componentName : filtered) {
            enableComponent(componentName, enabled);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is never checked at runtime, so the original exception
        // is thrown unchanged; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
