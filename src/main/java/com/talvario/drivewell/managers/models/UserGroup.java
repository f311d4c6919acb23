/*
 * Gson model that adds a group id and a creation date to the inherited id, user id and links.
 */
package com.talvario.drivewell.managers.models;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class UserGroup extends BaseUserIdWithLinks {
    @SerializedName("group_id")
    public Integer groupId;

    @SerializedName("created_date")
    public Date createdDate;

    public Date getCreatedDate() {
        return createdDate;
    }
}
