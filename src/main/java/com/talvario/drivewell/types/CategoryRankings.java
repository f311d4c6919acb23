/*
 * Deprecated server response wrapping a list of CategoryRanking entries, with size and get
 * forwarding to that list.
 */
package com.talvario.drivewell.types;

import com.talvario.sdk.types.AppServerResponse;

import java.util.List;

@Deprecated
@SuppressWarnings("unused")
public class CategoryRankings extends AppServerResponse {
    public final List<CategoryRanking> categoryRankings;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through size and get. A null list makes both methods throw NullPointerException.
     */
    public CategoryRankings(List<CategoryRanking> rankings) {
        this.categoryRankings = rankings;
    }

    public int size() {
        return categoryRankings.size();
    }

    public CategoryRanking get(int index) {
        return categoryRankings.get(index);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CategoryRankings{");
        sb.append("categoryRankings=").append(categoryRankings);
        sb.append('}');
        return sb.toString();
    }
}
