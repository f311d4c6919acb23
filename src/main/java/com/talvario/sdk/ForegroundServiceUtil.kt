/*
 * Computes the foreground service type bitmask for a CmtService. guessBestForegroundServiceTypes
 * reads the types the service declares in its manifest through the package manager. It then asks
 * one helper per type (location, connected device, special use) whether that type is declared and
 * also allowed by granted permissions, SDK level or app foreground state. Each helper returns its
 * type bit or 0, and the results are OR-ed together. The helpers keep no state and share only
 * hasForegroundServiceType and hasAnyPermission.
 */
package com.talvario.sdk

import android.Manifest
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.talvario.sdk.types.AppImportance
import com.talvario.sdk.util.BatteryOptimizationUtils

object ForegroundServiceUtil {

    private val bluetoothPermissions = listOf(
        Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN
    )

    private fun isAppForegroundImportance(importance: AppImportance): Boolean {
        return listOf(AppImportance.FOREGROUND, AppImportance.FOREGROUND_SERVICE).contains(importance)
    }

    private fun hasConnectedDeviceType(info: ServiceInfo): Boolean {
        return hasForegroundServiceType(info, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
    }

    private fun hasLocationServiceType(info: ServiceInfo): Boolean {
        return hasForegroundServiceType(info, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
    }

    /**
     * sdkInt defaults to the running device's API level, and callers can pass another level for
     * the connected-device rule. Throws NameNotFoundException when the component has no service
     * entry. Example: declared location and connectedDevice, coarse location granted, app in
     * background without background location, SDK 31 with BLUETOOTH_SCAN granted: location gives
     * 0, connected device gives its bit, so the result is FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
     * alone.
     */
    @JvmStatic
    @JvmOverloads
    @Throws(PackageManager.NameNotFoundException::class)
    fun guessBestForegroundServiceTypes(
            service: CmtService,
            sdkInt: Int = Build.VERSION.SDK_INT
    ): Int {
        // The component is built from the runtime class, so a subclass is looked up under its own
        // manifest entry.
        val componentName = ComponentName(service, service.javaClass)
        val info = service.packageManager.getServiceInfo(componentName, 0)

        val locationServiceFlag = locationServiceFlag(info, service)
        val connectedDeviceFlag = connectedDeviceFlag(sdkInt, info, service)

        // Special use depends only on its declaration and its permission, not on SDK level or
        // foreground state.
        val specialUseTypeFlag = specialUseTypeFlag(info, service)

        // Please add new blocks above this line

        return locationServiceFlag or
                connectedDeviceFlag or
                specialUseTypeFlag
    }

    private fun hasLocationPermission(service: CmtService): Boolean {
        return hasAnyPermission(
            permissions = listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            service = service
        )
    }

    private fun specialUseTypeFlag(info: ServiceInfo, service: CmtService): Int {
        return if (hasSpecialUseType(info) && hasAnyPermission(
                permissions = listOf(Manifest.permission.FOREGROUND_SERVICE_SPECIAL_USE),
                service = service
            )
        ) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
    }

    private fun hasForegroundServiceType(info: ServiceInfo, type: Int): Boolean {
        // Infix `and` binds tighter than `==`, so this holds only when every bit of type is set in
        // the declared mask.
        return info.foregroundServiceType and type == type
    }

    private fun hasBackgroundLocationPermission(service: CmtService): Boolean {
        return hasAnyPermission(
            permissions = listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            service = service
        )
    }

    /**
     * Importance is read on each call, so the location decision reflects the app's state at the
     * moment the types are computed.
     */
    private fun isAppInForeground(): Boolean {
        val importance = BatteryOptimizationUtils.getAppImportance()
        return isAppForegroundImportance(importance)
    }

    private fun locationServiceFlag(info: ServiceInfo, service: CmtService): Int {
        // Needs the declared type, coarse or fine location, and either background location or the
        // app at foreground or foreground-service importance; a backgrounded app lacking
        // background location gets 0.
        return if (hasLocationServiceType(info) && hasLocationPermission(service) &&
                (hasBackgroundLocationPermission(service) || isAppInForeground())
        ) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0
    }

    private fun hasSpecialUseType(info: ServiceInfo): Boolean {
        return hasForegroundServiceType(info, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
    }

    private fun connectedDeviceFlag(sdkInt: Int, info: ServiceInfo, service: CmtService): Int {
        // Needs the declared type, API level S or higher, and at least one of BLUETOOTH_CONNECT or
        // BLUETOOTH_SCAN; below S this is always 0.
        return if (hasConnectedDeviceType(info) && sdkInt >= Build.VERSION_CODES.S &&
                hasAnyPermission(bluetoothPermissions, service)
        ) ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE else 0
    }

    /**
     * Every permission is checked before the results are scanned, and an empty list yields false.
     */
    private fun hasAnyPermission(permissions: List<String>, service: CmtService): Boolean {
        // true if at least one of the permissions is granted
        return permissions.map {
            val permissionResult: Int = ContextCompat.checkSelfPermission(service, it)
            permissionResult
        }.let { permissionResultList ->
            if (permissionResultList.isEmpty()) {
                false
            } else {
                permissionResultList.any { permissionResult: Int ->
                    permissionResult == PackageManager.PERMISSION_GRANTED
                }
            }
        }
    }
}
