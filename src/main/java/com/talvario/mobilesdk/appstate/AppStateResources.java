/*
 * Non-instantiable holder class with no members; the private constructor blocks any instances.
 */
package com.talvario.mobilesdk.appstate;

public final class AppStateResources {
    private AppStateResources() {}
}
