package com.talvario.drivewell.types.v2;

/**
 * model generic api response
 */
public class AppServerResponseV2 {
	/**
	 * transient keeps both fields out of Gson parsing and serialization.
	 */
	public transient int    httpCode = 0;   // http code from the server
	public transient String rawBody; // raw body from the server

	@Override
	public String toString() {
		return "AppServerResponse [httpCode=" + httpCode + ", rawBody=" + rawBody + "]";
	}
}
