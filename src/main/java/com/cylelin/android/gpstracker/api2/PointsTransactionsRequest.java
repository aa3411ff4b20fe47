/*
 * Gathers user, group, date range, tag and field filters and sends them to
 * api.getPointsTransactions. When setDateRange runs, DateFormatter turns the dates into strings,
 * so the stored from and to are already formatted text.
 */
package com.cylelin.android.gpstracker.api2;

import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.utils.DateFormatter;

import java.util.List;

public class PointsTransactionsRequest {

    private ApiService api;
    private long userId;
    private long groupId;
    private boolean onlyOwn;
    private String from;
    private String to;
    private List<String> tags;
    private List<String> fields;

    public PointsTransactionsRequest(ApiService api) {
        this.api = api;
    }

    public i.c.i_2<List<PointsTransaction>> getPointsTransactions() {
        // Lists and dates that were never set are passed as null, and unset ids as 0.
        return api.getPointsTransactions(userId, groupId, onlyOwn, from, to, tags, fields);
    }

    public void setOnlyOwn(boolean onlyOwn) {
        this.onlyOwn = onlyOwn;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * Both bounds are formatted and stored together; this class has no way to set only one end of
     * the range.
     */
    public void setDateRange(q.c.a.b from, q.c.a.b to) {
        this.from = DateFormatter.format(from);
        this.to = DateFormatter.format(to);
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
