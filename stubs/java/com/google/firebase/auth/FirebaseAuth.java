/*
 * Stand-in for Firebase Auth, which cannot be reached here. A plain sign-in kept on the device:
 * e-mail accounts it created (password checked), Google credentials accepted, and the signed-in
 * user, so that a session survives a restart. Results are play-services-tasks Tasks.
 */
package com.google.firebase.auth;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences store() {
        return FirebaseApp.preferences("firebase_auth_stand_in");
    }

    public FirebaseUser getCurrentUser() {
        String uid = store().getString("current.uid", null);
        return uid == null ? null : new FirebaseUser(uid, store().getString("current.email", null));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Accounts live only in this device's preferences, and every Task returned here is already
        // complete, where Firebase Auth checks with its server and completes tasks later.
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new IllegalArgumentException("The password must be 6 characters long or more."));
        }
        if (store().contains("account." + email + ".uid")) {
            return Tasks.forException(new IllegalStateException("The email address is already in use by another account."));
        }
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        store().edit().putString("account." + email + ".uid", uid)
                .putString("account." + email + ".password", hash(password)).apply();
        return signIn(uid, email);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String uid = store().getString("account." + email + ".uid", null);
        if (uid == null || !hash(password).equals(store().getString("account." + email + ".password", ""))) {
            return Tasks.forException(new IllegalArgumentException("The password is invalid or the user does not have a password."));
        }
        return signIn(uid, email);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.token == null || credential.token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Invalid credential"));
        }
        // Any non-empty token is accepted and turned into a uid by hashing provider and token,
        // where Firebase Auth verifies the token with Google.
        return signIn(hash(credential.provider + credential.token).substring(0, 28), null);
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!store().contains("account." + email + ".uid")) {
            return Tasks.forException(new IllegalArgumentException("There is no user record corresponding to this identifier."));
        }
        // No e-mail is sent; the task just succeeds for a known account, where Firebase Auth mails
        // a reset link.
        return Tasks.forResult(null);
    }

    public void signOut() {
        store().edit().remove("current.uid").remove("current.email").apply();
    }

    private Task<AuthResult> signIn(String uid, String email) {
        store().edit().putString("current.uid", uid).putString("current.email", email).apply();
        FirebaseUser user = new FirebaseUser(uid, email);
        return Tasks.forResult(() -> user);
    }

    private static String hash(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
