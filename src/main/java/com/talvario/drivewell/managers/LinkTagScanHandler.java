package com.talvario.drivewell.managers;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.TagConstants;
import com.talvario.sdk.VehicleDb;
import com.talvario.sdk.internal.types.SetVehicleTagRequest;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.VehicleTagLinkingError;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Links a tag to a vehicle through the SDK model; the one instance is made when the application
 * starts and kept for the link-tag screens. A linking attempt scans for the tags' service beacon,
 * asks the subscriber to confirm the first tag found (saying whether the tag or the vehicle is
 * already linked elsewhere, from the cached vehicles), then links them at the app server.
 */
public class LinkTagScanHandler {
    private static final String TAG = "LinkTagScanHandler";
    /** How long an attempt scans for a tag before it reports that none was found. */
    static final long SCAN_TIMEOUT_MS = 30_000L;
    static final String SET_VEHICLE_TAG_PATH = "/mobile/v3/set_vehicle_tag";

    private static LinkTagScanHandler sInstance;

    private final Model mModel;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WeakReference<LinkTagScanSubscriber> mSubscriber = new WeakReference<>(null);
    private long mVehicleId;
    private String mFoundTagMac;
    private ScanCallback mScanCallback;
    private final Runnable mScanTimeout = this::onScanTimeout;

    private LinkTagScanHandler(Model model) {
        mModel = model;
    }

    public static synchronized LinkTagScanHandler getInstance(Model model) {
        if (sInstance == null || sInstance.mModel != model) {
            sInstance = new LinkTagScanHandler(model);
        }
        return sInstance;
    }

    public void subscribeToTagLinkingStatus(LinkTagScanSubscriber subscriber) {
        mSubscriber = new WeakReference<>(subscriber);
    }

    /** Starts an attempt for the vehicle: scans until a tag is found or the time is up. */
    @SuppressLint("MissingPermission")
    public void beginLinkingTag(long vehicleId) {
        stopScan();
        mVehicleId = vehicleId;
        mFoundTagMac = null;
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) {
            CLog.w(TAG, "no Bluetooth LE scanner: no tag can be found");
            fail(VehicleTagLinkingError.SCANNING_ERROR_NO_TAGS_FOUND);
            return;
        }
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                mHandler.post(() -> onTagFound(result.getDevice().getAddress()));
            }

            @Override
            public void onScanFailed(int errorCode) {
                CLog.w(TAG, "tag scan failed: " + errorCode);
                mHandler.post(() -> {
                    stopScan();
                    fail(VehicleTagLinkingError.SCANNING_ERROR_NO_TAGS_FOUND);
                });
            }
        };
        ScanFilter filter = new ScanFilter.Builder()
                .setServiceUuid(new ParcelUuid(TagConstants.DRIVEWELL_SERVICE_BEACON)).build();
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            scanner.startScan(Collections.singletonList(filter), settings, mScanCallback);
        } catch (SecurityException e) {
            CLog.w(TAG, "no permission to scan for tags: " + e.getMessage());
            mScanCallback = null;
            fail(VehicleTagLinkingError.SCANNING_ERROR_NO_TAGS_FOUND);
            return;
        }
        mHandler.postDelayed(mScanTimeout, SCAN_TIMEOUT_MS);
    }

    /**
     * Ends the attempt. When it is not safe to finish (a confirmed link is still on its way to the
     * server), only the scan stops and the server's answer is still reported.
     */
    public void finishLinkingTag(boolean isSafeToFinish) {
        stopScan();
        if (isSafeToFinish) {
            mFoundTagMac = null;
        }
    }

    /** The user confirmed: the found tag is linked to the vehicle at the app server. */
    public void confirmLinkingTag() {
        String mac = mFoundTagMac;
        long vehicleId = mVehicleId;
        if (mac == null) {
            fail(VehicleTagLinkingError.SCANNING_ERROR_TAG_NOT_FOUND);
            return;
        }
        Context context = mModel.getContext();
        SetVehicleTagRequest request = new SetVehicleTagRequest(vehicleId, mac, null);
        Single.fromCallable(() -> PassThruRequester.get(context).synchronousRequest(PassThruRequester.REQUEST_METHOD.POST,
                        SET_VEHICLE_TAG_PATH, null, null, mModel.getGson().toJson(request), false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.httpCode == PassThruRequester.REQUEST_METHOD.POST.getSuccessHttpResponseCode()) {
                        LinkTagScanSubscriber subscriber = mSubscriber.get();
                        if (subscriber != null) {
                            subscriber.notifyOnTagLinkingComplete(vehicleId, getVehicleName(vehicleId));
                        }
                    } else {
                        fail(response.httpCode == 409 ? VehicleTagLinkingError.SERVER_ERROR_TAG_ALREADY_LINKED
                                : VehicleTagLinkingError.SERVER_ERROR_UNKNOWN);
                    }
                }, e -> fail(mModel.isNetworkAvailable() ? VehicleTagLinkingError.SERVER_ERROR_UNKNOWN
                        : VehicleTagLinkingError.SERVER_ERROR_NETWORK_CONNECTION_NOT_AVAILABLE));
    }

    /**
     * Before a relink the tag would show the user which one it is; that needs a connection to the
     * tag, which this handler does not make, so it is only logged.
     */
    public void indicateLinkingTag(boolean isOtherTagLinked, boolean isOtherVehicleLinked) {
        CLog.i(TAG, "relink of tag " + mFoundTagMac + " (other tag linked " + isOtherTagLinked
                + ", other vehicle linked " + isOtherVehicleLinked + ")");
    }

    private void onTagFound(String mac) {
        if (mScanCallback == null || mFoundTagMac != null) {
            return;
        }
        stopScan();
        mFoundTagMac = mac;
        boolean otherVehicleLinked = false;
        boolean otherTagLinked = false;
        for (Vehicle vehicle : getCachedVehicles()) {
            if (vehicle.shortVehicleId == mVehicleId) {
                otherTagLinked = vehicle.tagMacAddress != null && !vehicle.tagMacAddress.equalsIgnoreCase(mac);
            } else if (mac.equalsIgnoreCase(vehicle.tagMacAddress)) {
                otherVehicleLinked = true;
            }
        }
        LinkTagScanSubscriber subscriber = mSubscriber.get();
        if (subscriber != null) {
            subscriber.notifyOnTagLinkingConfirm(getVehicleName(mVehicleId), otherVehicleLinked, otherTagLinked);
        }
    }

    private void onScanTimeout() {
        if (mScanCallback != null) {
            stopScan();
            fail(VehicleTagLinkingError.SCANNING_ERROR_NO_TAGS_FOUND);
        }
    }

    @SuppressLint("MissingPermission")
    private void stopScan() {
        mHandler.removeCallbacks(mScanTimeout);
        ScanCallback callback = mScanCallback;
        mScanCallback = null;
        BluetoothLeScanner scanner = callback != null ? getScanner() : null;
        if (scanner != null) {
            try {
                scanner.stopScan(callback);
            } catch (SecurityException | IllegalStateException e) {
                CLog.w(TAG, "could not stop the tag scan: " + e.getMessage());
            }
        }
    }

    private void fail(VehicleTagLinkingError error) {
        LinkTagScanSubscriber subscriber = mSubscriber.get();
        if (subscriber != null) {
            subscriber.notifyOnTagLinkingFailed(mVehicleId, getVehicleName(mVehicleId), error);
        }
    }

    private BluetoothLeScanner getScanner() {
        BluetoothManager manager = (BluetoothManager) mModel.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        return adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
    }

    private List<Vehicle> getCachedVehicles() {
        List<Vehicle> vehicles = VehicleDb.get(mModel.getContext()).getCachedVehicles();
        return vehicles != null ? vehicles : Collections.emptyList();
    }

    /** The vehicle's nickname, else make and model, as the vehicle screens name it. */
    private String getVehicleName(long vehicleId) {
        for (Vehicle vehicle : getCachedVehicles()) {
            if (vehicle.shortVehicleId == vehicleId) {
                if (vehicle.nickname != null && !vehicle.nickname.isEmpty()) {
                    return vehicle.nickname;
                }
                return ((vehicle.make != null ? vehicle.make : "") + " " + (vehicle.model != null ? vehicle.model : "")).trim();
            }
        }
        return "";
    }
}
