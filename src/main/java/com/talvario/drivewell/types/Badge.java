/*
 * Deprecated, serializable record of a badge: a handle, progress, an optional achievement date,
 * text and a claim date, plus three transient display strings. Equality and hashing look only at
 * persisted fields. Ordering uses the achievement date alone.
 */
package com.talvario.drivewell.types;

import java.io.Serializable;
import java.util.Date;

@Deprecated
@SuppressWarnings("unused")
public class Badge implements Comparable, Serializable{
    public static String TAG = "Badge";

    /**
     * Marked transient, so Java serialization drops these display strings and they come back null
     * after deserialization.
     */
    public transient String summary;
    public transient String title;
    public transient String achievedUrl;

    public final String handle;
    public final int progress;
    public final Date date;
    public final String text;
    public final String claimDate;

    public Badge(String handle, int progress, Date date, String text, String claimDate) {
        super();
        this.handle = handle;
        this.progress = progress;
        this.date = date;
        this.text = text;
        this.claimDate = claimDate;
    }

    /**
     * Copies the Date into a new instance, so later changes to the source's Date do not reach this
     * badge. The other fields are strings or primitives and are shared as is.
     */
    public Badge(Badge badge) {
        this.handle = badge.handle;
        this.progress = badge.progress;
        this.date = badge.date == null ? null : new Date(badge.date.getTime());
        this.text = badge.text;
        this.claimDate = badge.claimDate;
    }

    /**
     * Compares handle, progress, date and text; claimDate and the transient fields play no part.
     * This matches hashCode, which hashes the same four fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Badge badge = (Badge) o;

        if (progress != badge.progress) return false;
        if (handle != null ? !handle.equals(badge.handle) : badge.handle != null) return false;
        if (date != null ? !date.equals(badge.date) : badge.date != null) return false;
        if (date == null && badge.date != null) return false;

        return (text != null ? !text.equals(badge.text) : badge.text != null) ? false : true;
    }

    @Override
    public int hashCode() {
        int result = handle != null ? handle.hashCode() : 0;
        result = 31 * result + progress;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    public boolean isAchieved(){
        return date != null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Badge{");
        sb.append("handle='").append(handle).append('\'');
        sb.append(", progress=").append(progress);
        sb.append(", date=").append(date);
        sb.append(", text='").append(text).append('\'');
        sb.append(", summary='").append(summary).append('\'');
        sb.append(", achievedUrl='").append(achievedUrl).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Puts badges without a date first, then orders the rest by date ascending. Two undated badges
     * compare as 0 even when their handles differ, so compareTo can return 0 for badges that
     * equals treats as different.
     */
    @Override
    public int compareTo(Object another) {
        Badge other = (Badge) another;
        if (date == null && other.date == null) return 0;
        if (date == null) return -1;
        if (other.date == null) return 1;
        return date.compareTo(other.date);
    }
}
