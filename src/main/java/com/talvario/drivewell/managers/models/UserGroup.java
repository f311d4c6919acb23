package com.talvario.drivewell.managers.models;

import java.util.Date;

import l4.b;

public class UserGroup extends BaseUserIdWithLinks {
    @b("group_id")
    public Integer groupId;

    @b("created_date")
    public Date createdDate;

    /**
     * Returns the stored Date itself, not a copy, so callers share it.
     */
    public Date getCreatedDate() {
        return createdDate;
    }
}
