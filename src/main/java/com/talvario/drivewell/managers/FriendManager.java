/*
 * Keeps the friend requests the user received and sends invitation, accept and ignore requests to
 * the app server. saveFriendRequestsReceived replaces the kept list. Each push method sends its
 * body through the shared post helper. A ResultObserver turns the server's answer into success or
 * failure. A successful accept or ignore then drops that invite from the kept list through
 * removeRequest. The list and the started flag are guarded by the instance lock, because server
 * callbacks change the list while screens read it.
 */
package com.talvario.drivewell.managers;

import android.content.Context;

import com.talvario.drivewell.types.friends.FriendInviteAcceptRequest;
import com.talvario.drivewell.types.friends.FriendInviteIgnoreRequest;
import com.talvario.drivewell.types.friends.FriendRequest;
import com.talvario.drivewell.types.friends.FriendRequestsResponse;
import com.talvario.drivewell.types.friends.InviteFriendRequest;
import com.talvario.drivewell.types.friends.InviteFriendResponse;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppServerResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The user's friend invitations: sends invitations, accepts or ignores received ones and keeps the
 * received requests the dashboard last loaded. Invitation results are posted on the bus.
 */
public class FriendManager {
    private static final String TAG = "FriendManager";
    static final String INVITE_PATH = "/mobile/v3/invite_friends";
    static final String ACCEPT_PATH = "/mobile/v3/accept_friend_invites";
    static final String IGNORE_PATH = "/mobile/v3/ignore_friend_invites";

    private final Model mModel;
    /**
     * Changed only by saveFriendRequestsReceived, which replaces the whole list, and by
     * removeRequest, which shrinks it.
     */
    private final List<FriendRequest> mRequestsReceived = new ArrayList<>();
    private boolean mStarted;

    public FriendManager(Model model) {
        mModel = model;
    }

    public synchronized void onStart() {
        mStarted = true;
    }

    public synchronized void onStop() {
        mStarted = false;
    }

    /** Logs whether the manager runs and how many received requests it holds. */
    public synchronized void checkState() {
        CLog.v(TAG, "started=" + mStarted + " requestsReceived=" + mRequestsReceived.size());
    }

    public synchronized void saveFriendRequestsReceived(FriendRequestsResponse response) {
        mRequestsReceived.clear();
        // The list is cleared first, so a null response or a null list leaves it empty rather than
        // keeping the old requests.
        if (response != null && response.requestsReceived != null) {
            mRequestsReceived.addAll(response.requestsReceived);
        }
    }

    public synchronized List<FriendRequest> getFriendRequestsReceived() {
        // Returns a copy, so a caller can iterate it while a later accept or ignore callback
        // removes entries from the kept list.
        return new ArrayList<>(mRequestsReceived);
    }

    /**
     * Sends the invitations; the outcome goes to observer when one is given and is posted on the bus
     * as an InviteFriendResponse.
     */
    public void pushInvite(Context context, InviteFriendRequest request, Observer<InviteFriendResponse> observer) {
        post(context, INVITE_PATH, request, InviteFriendRequest.class, new ResultObserver() {
            @Override
            void onResult(boolean success) {
                // success is true only when the request delivered a response; an error gives
                // false.
                InviteFriendResponse response = new InviteFriendResponse(success);
                // The observer is optional; when given it gets exactly one value and then
                // completion.
                if (observer != null) {
                    observer.onNext(response);
                    observer.onComplete();
                }
                // The bus post happens in every case, with or without an observer.
                BusProvider.getInstance().post(response);
            }
        });
    }

    public void pushAcceptFriendInvite(Context context, int inviteId) {
        post(context, ACCEPT_PATH, new FriendInviteAcceptRequest(inviteId), FriendInviteAcceptRequest.class, new ResultObserver() {
            @Override
            void onResult(boolean success) {
                if (success) {
                    // On failure the invite stays in the kept list.
                    removeRequest(inviteId);
                }
            }
        });
    }

    public void pushIgnoreFriendInvite(int inviteId) {
        // No caller context is taken here, so the model's context is used.
        post(mModel.getContext(), IGNORE_PATH, new FriendInviteIgnoreRequest(inviteId), FriendInviteIgnoreRequest.class, new ResultObserver() {
            @Override
            void onResult(boolean success) {
                if (success) {
                    removeRequest(inviteId);
                }
            }
        });
    }

    synchronized void removeRequest(int inviteId) {
        // The loop runs backwards so that removing index i shifts no entry still to be visited.
        // Every entry with the id is removed: for ids [5, 7, 5] and inviteId 5, index 2 goes,
        // index 1 stays and index 0 goes, leaving [7].
        for (int i = mRequestsReceived.size() - 1; i >= 0; i--) {
            if (mRequestsReceived.get(i).inviteId == inviteId) {
                mRequestsReceived.remove(i);
            }
        }
    }

    private <T> void post(Context context, String path, T body, Class<T> bodyType, ResultObserver observer) {
        // A null context falls back to the model's context.
        Context target = context != null ? context : mModel.getContext();
        PassThruRequester.get(target).post(path, body, bodyType, AppServerResponse.class, observer);
    }

    /** Turns the answer of a request into success or failure. */
    private abstract static class ResultObserver implements Observer<AppServerResponse> {
        abstract void onResult(boolean success);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(AppServerResponse response) {
            // Any delivered response counts as success; its content is not read.
            onResult(true);
        }

        @Override
        public void onError(Throwable e) {
            // The failure is logged and then reported as false, so callers never see the exception
            // itself.
            CLog.e(TAG, "friend request failed: " + e);
            onResult(false);
        }

        @Override
        public void onComplete() {
        }
    }
}
