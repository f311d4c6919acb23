package com.talvario.sdk.types;

/** A message to the support team, with the address to answer to. */
public class EmailSupportRequest {
    public String body;
    public String email;

    public EmailSupportRequest(String body, String email) {
        this.body = body;
        this.email = email;
    }
}
