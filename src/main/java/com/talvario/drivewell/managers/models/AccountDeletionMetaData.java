/*
 * Mutable holder for seven optional identity strings (email, mobile number, short user id,
 * username, account id, customer key and name), with plain getters and setters. toString turns
 * whichever of them are set into a newline-separated block without labels, always in that same
 * field order.
 */
package com.talvario.drivewell.managers.models;

@SuppressWarnings("unused")
public final class AccountDeletionMetaData {
    public static final int $stable = 8;
    private String email;
    private String mobileNum;
    private String shortUserId;
    private String username;
    private String accountId;
    private String customerKey;
    private String name;

    public final String getEmail() {
        return this.email;
    }

    public final String getMobileNum() {
        return this.mobileNum;
    }

    public final String getShortUserId() {
        return this.shortUserId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getCustomerKey() {
        return this.customerKey;
    }

    public final String getName() {
        return this.name;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public final void setShortUserId(String shortUserId) {
        this.shortUserId = shortUserId;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public final void setCustomerKey(String customerKey) {
        this.customerKey = customerKey;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Starts with a newline, then writes each non-null field followed by its own newline. A null
     * field leaves no line at all, so the text alone does not show which field a line came from.
     * Example: with only email "x" and name "y" set, the result is "\nx\ny\n". With every field
     * null, the result is just "\n".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("\n");
        String email = this.email;
        if (email != null) {
            builder.append(email);
            builder.append('\n');
        }
        String mobileNum = this.mobileNum;
        if (mobileNum != null) {
            builder.append(mobileNum);
            builder.append('\n');
        }
        String shortUserId = this.shortUserId;
        if (shortUserId != null) {
            builder.append(shortUserId);
            builder.append('\n');
        }
        String username = this.username;
        if (username != null) {
            builder.append(username);
            builder.append('\n');
        }
        String accountId = this.accountId;
        if (accountId != null) {
            builder.append(accountId);
            builder.append('\n');
        }
        String customerKey = this.customerKey;
        if (customerKey != null) {
            builder.append(customerKey);
            builder.append('\n');
        }
        String name = this.name;
        if (name != null) {
            builder.append(name);
            builder.append('\n');
        }
        String result = builder.toString();
        return result;
    }
}
