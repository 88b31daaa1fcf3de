// Stand-in for Firebase Instance ID: hands out one token for this installation, made on first use.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            // A random UUID is given at once, where Firebase may give null until a token has been
            // issued.
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
