package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.RegisterTagConnection;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;
import com.talvario.sdk.internal.types.TagStatus;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The status of the tags the phone connects to: which tag is connected, and the last status read
 * from each (kept in TagStatusStore); the registration of each connection with the server, whose
 * answers go to the subscribers, and the log chunks the server still misses from each tag.
 */
public class TagStatusManager {
    private static final String TAG = "TagStatusManager";
    private static TagStatusManager instance;
    private final Context context;
    private final TagStatusStore store;
    private final PublishSubject<RegisterTagConnection> registrations = PublishSubject.create();
    private final Map<String, Deque<LogChunkDesc>> missingLogs = new HashMap<>();

    TagStatusManager(Context context, TagStatusStore store) {
        this.context = context;
        this.store = store;
    }

    public static synchronized TagStatusManager get(CoreEnv coreEnv) {
        if (instance == null) {
            instance = new TagStatusManager(coreEnv.getContext(), TagStatusStore.get(coreEnv.getContext()));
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

    /**
     * Registers the connection with the server, off the calling thread; a successful answer
     * becomes the tag's missing log chunks and goes to the subscribers with its request.
     */
    public void registerTagConnection(TagConnectionRequest request) {
        Schedulers.io().scheduleDirect(() -> {
            AppServerRegisterTagConnectionTask task = new AppServerRegisterTagConnectionTask(context, request);
            if (task.makeRequest() != NetworkResultStatus.SUCCESS) {
                CLog.w(TAG, "register_tag_connection failed code=" + task.getCode());
                return;
            }
            TagConnectionResponse response = task.getResponse();
            List<LogChunkDesc> missing = response.getMissingLogChunks();
            synchronized (missingLogs) {
                missingLogs.put(key(request.getTagMacAddress()), missing == null ? new ArrayDeque<>() : new ArrayDeque<>(missing));
            }
            synchronized (registrations) {
                registrations.onNext(new RegisterTagConnection(request, response));
            }
        });
    }

    public void subscribeToRegisterTagConnections(Observer observer, Scheduler scheduler) {
        registrations.observeOn(scheduler).subscribe(observer);
    }

    /** The next log chunk the server misses from the tag, or null. */
    public LogChunkDesc getNextMissingLog(String tagMacAddress) {
        synchronized (missingLogs) {
            Deque<LogChunkDesc> missing = missingLogs.get(key(tagMacAddress));
            return missing == null || missing.isEmpty() ? null : missing.peekFirst().clone();
        }
    }

    public void onMissingLogPulled(String tagMacAddress, LogChunkDesc chunk) {
        synchronized (missingLogs) {
            Deque<LogChunkDesc> missing = missingLogs.get(key(tagMacAddress));
            if (missing != null) {
                missing.remove(chunk);
            }
        }
    }

    /** The tag carried out the server's instructions: they are not given to it again. */
    public void onInstructionsApplied(String tagMacAddress) {
        TagStatus status = store.load(tagMacAddress);
        if (status != null && status.getInstructions() != null && !status.getInstructions().isEmpty()) {
            status.getInstructions().clear();
            store.save(status);
        }
    }

    public void setTagCompanyId(String tagMacAddress, short companyId) {
        TagDb.get(context).setTagCompanyId(tagMacAddress, companyId);
    }

    /** A tag is connectable unless it is blacklisted. */
    public boolean isConnectable(String tagMacAddress) {
        return !TagDb.get(context).isBlacklisted(tagMacAddress);
    }

    private static String key(String tagMacAddress) {
        return String.valueOf(tagMacAddress).toUpperCase(Locale.US);
    }
}
