package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.AppServerResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * GET get_tags during a sync: the tags registered to the user; their MAC addresses become the tag
 * whitelist, the tags the SDK may connect to.
 */
public class AppServerGetTagsTask extends AppServerTask<Void, AppServerGetTagsTask.Tags> {

    static final String PATH = "/mobile/v3/get_tags";

    public AppServerGetTagsTask(Context context) {
        super(context, "get_tags", PassThruRequester.REQUEST_METHOD.GET, PATH, null, Tags.class);
    }

    @Override
    protected void onSuccess(Tags response) {
        if (response == null || response.tags == null) {
            return;
        }
        Set<String> whitelist = new HashSet<>();
        for (Tag tag : response.tags) {
            if (tag.tagMacAddress != null) {
                whitelist.add(tag.tagMacAddress);
            }
        }
        SdkComponentImpl.getInstance().getTagWhitelistManager().setTagWhitelist(whitelist);
    }

    public static class Tags extends AppServerResponse {
        List<Tag> tags;
    }

    public static class Tag {
        String tagMacAddress;
    }
}
