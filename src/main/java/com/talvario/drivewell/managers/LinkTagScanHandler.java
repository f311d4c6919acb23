package com.talvario.drivewell.managers;

import com.talvario.sdk.Model;

/**
 * Links a tag to a vehicle through the SDK model; the one instance is made when the application
 * starts and kept for the link-tag screens.
 */
public class LinkTagScanHandler {
    private static LinkTagScanHandler sInstance;

    private final Model mModel;

    private LinkTagScanHandler(Model model) {
        mModel = model;
    }

    public static synchronized LinkTagScanHandler getInstance(Model model) {
        if (sInstance == null || sInstance.mModel != model) {
            sInstance = new LinkTagScanHandler(model);
        }
        return sInstance;
    }
}
