package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id service, which is not served here: it hands out one
 * token per process, the way the service hands one to an installed app.
 */
public class FirebaseInstanceId {

	private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

	private final String token = UUID.randomUUID().toString();

	public static FirebaseInstanceId getInstance() {
		return INSTANCE;
	}

	public String getToken() {
		return token;
	}
}
