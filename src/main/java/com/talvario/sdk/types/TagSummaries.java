package com.talvario.sdk.types;

import java.util.ArrayList;
import java.util.List;

/** Posted on the SDK bus with the summaries of all known tags. */
public class TagSummaries {
    public List<TagSummary> tags = new ArrayList<>();

    public TagSummaries() {
    }

    public TagSummaries(List<TagSummary> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "TagSummaries{" + tags + "}";
    }
}
