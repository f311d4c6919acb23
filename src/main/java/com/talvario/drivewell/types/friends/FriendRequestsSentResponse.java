/*
 * Server response listing sent friend requests; the list starts empty rather than null.
 */
package com.talvario.drivewell.types.friends;

import com.talvario.sdk.types.AppServerResponse;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestsSentResponse extends AppServerResponse {

    public List<FriendRequestSent> requestsSent = new ArrayList<FriendRequestSent>();

    @Override
    public String toString() {
        return "FriendRequestsSentResponse [requestsSent=" + requestsSent + "]";
    }
}
