/*
 * Settings screen whose buttons go back, show a contact dialog, open the FAQ or info screens, or
 * sign out. Sign-out clears the Firebase session, starts the Google sign-out, and then replaces
 * the whole task with the login screen. onCreate builds the Google sign-in client before attaching
 * the listeners, because the logout handler reads that client.
 */
package com.selrolix.thankyougettopup;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.selrolix.thankyougettopup.login.LoginActivity;
import com.selrolix.thankyougettopup.setting.FaqActivity;
import com.selrolix.thankyougettopup.setting.InfoActivity;

import app.binding.SettingBinding;

public final class SettingActivity extends AppCompatActivity {

    private SettingBinding binding;
    /**
     * Set by initGoogleSignIn during onCreate. signOutAndLogin uses it without a null check, so it
     * must be built before the logout button can be pressed.
     */
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * The dialog is non-cancelable and ignores outside touches, so the continue button is the only
     * way to close it.
     */
    private final void showContactDialog() {
        View view = getLayoutInflater().inflate(R.layout.contactus_dialog, null);
        AlertDialog robotdialog = new AlertDialog.Builder(this,0).create();
        robotdialog.setView(view);
        robotdialog.setCancelable(false);
        robotdialog.show();
        Window window = robotdialog.getWindow();
        if (window != null) {
            // A transparent background, so only what the inflated layout draws is visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        robotdialog.setCanceledOnTouchOutside(false);
        // Looked up after show(), once the dialog has installed its content view. If the id is
        // missing, no close handler is attached.
        Button button = robotdialog.findViewById(R.id.continue_btn);
        if (button != null) {
            button.setOnClickListener(clickedView -> dismissDialog(robotdialog, clickedView));
        }
    }

    private static final void dismissDialog(AlertDialog robotdialog, View v) {
        robotdialog.dismiss();
    }

    private static final void onBackClicked(SettingActivity activity, View v) {
        activity.onBackPressed();
    }

    private static final void onContactClicked(SettingActivity activity, View v) {
        activity.showContactDialog();
    }

    private static final void openFaq(SettingActivity activity, View v) {
        activity.startActivity(new Intent(activity, FaqActivity.class));
    }

    private static final void openInfo(SettingActivity activity, View v) {
        activity.startActivity(new Intent(activity, InfoActivity.class));
    }

    /**
     * The Google sign-out runs asynchronously and its completion handler is empty, so the login
     * screen is started without waiting for it.
     */
    private static final void signOutAndLogin(SettingActivity activity, View v) {
        FirebaseAuth.getInstance().signOut();
        GoogleSignInClient googleSignInClient = activity.mGoogleSignInClient;
        googleSignInClient.signOut().addOnCompleteListener(activity, task -> onSignOutComplete(task));
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to the signed-in
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private static final void onSignOutComplete(Task it) {
    }

    private final void initGoogleSignIn() {
        // Requests an ID token for the configured web client id, and the account email as well.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(this, gso);
        mGoogleSignInClient = client;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing zero for both animations disables the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initGoogleSignIn();
        SettingActivity activity = this;
        binding.settingsClose.setOnClickListener(view -> onBackClicked(activity, view));
        binding.btnContact.setOnClickListener(view -> onContactClicked(activity, view));
        binding.btnFaq.setOnClickListener(view -> openFaq(activity, view));
        binding.btnInfoapp.setOnClickListener(view -> openInfo(activity, view));
        binding.settingsLogout.setOnClickListener(view -> signOutAndLogin(activity, view));
    }
}
