/*
 * Server response listing received friend requests; the list starts empty rather than null.
 */
package com.talvario.drivewell.types.friends;

import com.talvario.sdk.types.AppServerResponse;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestsResponse extends AppServerResponse {

    public List<FriendRequest> requestsReceived = new ArrayList<FriendRequest>();

    @Override
    public String toString() {
        return "FriendRequestsResponse [requestsReceived=" + requestsReceived + "]";
    }
}
