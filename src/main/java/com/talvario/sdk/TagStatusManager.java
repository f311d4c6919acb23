package com.talvario.sdk;

import com.talvario.sdk.internal.types.TagStatus;

/**
 * The status of the tags the phone connects to: which tag is connected, and the last status read
 * from each (kept in TagStatusStore).
 */
public class TagStatusManager {
    private static final String TAG = "TagStatusManager";
    private static TagStatusManager instance;
    private final TagStatusStore store;

    TagStatusManager(TagStatusStore store) {
        this.store = store;
    }

    public static synchronized TagStatusManager get(CoreEnv coreEnv) {
        if (instance == null) {
            instance = new TagStatusManager(TagStatusStore.get(coreEnv.getContext()));
        }
        return instance;
    }

    /** Null while no tag is connected. */
    public String getConnectedTagMacAddress() {
        return store.getConnectedTagMacAddress();
    }

    /** A status read from a tag marks that tag connected. */
    public void updateTagStatus(TagStatus tagStatus) {
        CLog.i(TAG, "updateTagStatus " + tagStatus.getTagMacAddress());
        store.save(tagStatus);
        store.setConnectedTagMacAddress(tagStatus.getTagMacAddress());
    }

    public void onTagDisconnected() {
        CLog.i(TAG, "onTagDisconnected " + store.getConnectedTagMacAddress());
        store.setConnectedTagMacAddress(null);
    }

    public TagStatus getPreviousStatus(String tagMacAddress) {
        return store.load(tagMacAddress);
    }
}
