package com.talvario.drivewell.types.friends;

import java.util.List;

/**
 * Request to invite people to be friends; each invitee is named by e-mail.
 */
public class InviteFriendRequest {
    List<Invitee> invitees;

    public InviteFriendRequest(List<Invitee> invitees) {
        this.invitees = invitees;
    }

    /** An invitee with the given name (may be null) and e-mail address. */
    public static Invitee getInviteeByEmail(String name, String email) {
        return new Invitee(name, email);
    }

    public static class Invitee {
        public final String name;
        public final String email;

        public Invitee(String name, String email) {
            this.name = name;
            this.email = email;
        }

        @Override
        public String toString() {
            return "Invitee [name=" + name + ", email=" + email + "]";
        }
    }

    @Override
    public String toString() {
        return "InviteFriendRequest [invitees=" + invitees + "]";
    }
}
