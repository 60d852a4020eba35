/*
 * Stand-in for Firebase's app object (Firebase is not served here): holds the application context
 * that the Auth and Messaging stand-ins keep their state under.
 */
package com.google.firebase;

import android.content.Context;
import android.content.SharedPreferences;

public final class FirebaseApp {
    private static Context context;

    private FirebaseApp() {
    }

    /**
     * Returns nothing, unlike Firebase, which returns the app.
     */
    public static void initializeApp(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** The stand-ins' state on the device, one preferences file each. */
    public static SharedPreferences preferences(String name) {
        if (context == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
