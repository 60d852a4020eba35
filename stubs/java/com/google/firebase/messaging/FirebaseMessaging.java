/*
 * Stand-in for Firebase Cloud Messaging's entry point: the served SDK needs Google Play services
 * for a token, which this machine lacks. The token is made once per install and kept.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Completes at once; FCM gets its token from servers.
     */
    public Task<String> getToken() {
        android.content.SharedPreferences store = FirebaseApp.preferences("firebase_messaging_stand_in");
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
