package com.talvario.sdk.types;

/** Asks the server to send the user a pin code (first login step), by email or text message. */
public class RequestPinRequest {
    public String email;
    public String accountId;
    public String zaId;
    public String mobile;

    public RequestPinRequest() {
    }

    public static RequestPinRequest withEmail(String email) {
        RequestPinRequest request = new RequestPinRequest();
        request.email = email;
        return request;
    }

    public static RequestPinRequest withMobile(String mobile) {
        RequestPinRequest request = new RequestPinRequest();
        request.mobile = mobile;
        return request;
    }
}
