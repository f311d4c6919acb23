/*
 * Fetches a user's score history over three windows: 14 days, 91 days and one year. Each method
 * builds a URI with TrendsUtils, adding ISO-8601 duration values for page_size and max_age, then
 * issues a blocking GET through BaseService and parses the body as ScoreHistoryResponse. The
 * continuation parameter is not used; each method returns synchronousRequestGet's result directly.
 */
package com.talvario.drivewell.features.trends.data.service;

import com.talvario.drivewell.app.ServerResponse;
import com.talvario.drivewell.app.service.BaseService;
import com.talvario.drivewell.features.trends.data.model.ScoreHistoryResponse;
import com.talvario.drivewell.util.TrendsUtils;

import kotlin.coroutines.Continuation;

public final class TrendsService extends BaseService implements ITrendsService {
    public static final int $stable = 0;

    @Override // com.talvario.drivewell.features.trends.data.service.ITrendsService
    public Object getScoreHistory(long userId, Continuation<? super ServerResponse<ScoreHistoryResponse>> continuation) {
        // P14D is an ISO-8601 duration of fourteen days, given to both page_size and max_age.
        return synchronousRequestGet(TrendsUtils.Companion.getScoreHistoryUri(userId, "?page_size=P14D&max_age=P14D"),
                ScoreHistoryResponse.class);
    }

    @Override // com.talvario.drivewell.features.trends.data.service.ITrendsService
    public Object getNinetyOneScoreHistory(long userId, Continuation<? super ServerResponse<ScoreHistoryResponse>> continuation) {
        return synchronousRequestGet(TrendsUtils.Companion.getScoreHistoryUri(userId, "?page_size=P91D&max_age=P91D"),
                ScoreHistoryResponse.class);
    }

    @Override // com.talvario.drivewell.features.trends.data.service.ITrendsService
    public Object getCumulativeScoreHistory(long userId, Continuation<? super ServerResponse<ScoreHistoryResponse>> continuation) {
        // P1Y is an ISO-8601 duration of one year.
        return synchronousRequestGet(TrendsUtils.Companion.getScoreHistoryUri(userId, "?page_size=P1Y&max_age=P1Y"),
                ScoreHistoryResponse.class);
    }
}
