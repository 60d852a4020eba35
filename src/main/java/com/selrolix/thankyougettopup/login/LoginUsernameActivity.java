/*
 * Email and password sign-in through Firebase, with a toggle to show the password, a link to
 * account creation, and a forgotten-password flow. The login button runs attemptLogin, which
 * checks both fields, opens the shared progress dialog and starts the Firebase sign-in.
 * onLoginComplete closes that dialog and either opens MainActivity as a fresh task or shows a
 * failure toast. The forgotten-password button opens InputDialog, and onResult, from the
 * ResultListener interface, sends a reset email whose outcome onResetPasswordComplete reports.
 */
package com.selrolix.thankyougettopup.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.selrolix.thankyougettopup.R;
import com.selrolix.thankyougettopup.main.MainActivity;

import app.binding.ActivityLoginemailBinding;

import app.dialog.InputDialog;
import app.dialog.ResultListener;

import app.ui.Toasts;
import app.util.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class LoginUsernameActivity extends AppCompatActivity implements ResultListener {
    private ProgressDialog progressDialog;
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private ActivityLoginemailBinding binding;

    /**
     * Picks the success or failure toast by the task's outcome and shows it; the failure message
     * does not say why the reset failed.
     */
    private void onResetPasswordComplete(final LoginUsernameActivity activity, Task task) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(task, "task");
        (task.isSuccessful() ?
                Toasts.showSuccess(activity.getApplicationContext(), R.string.berhasillupapass, Toast.LENGTH_LONG) :
                Toasts.showNoIcon(activity.getApplicationContext(), R.string.gagallupapass, Toast.LENGTH_LONG)
        ).show();
    }

    private void onPasswordVisibilityChanged(final LoginUsernameActivity activity, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityLoginemailBinding current = activity.binding;
        if (isChecked) {
            // A null transformation shows the typed text plainly, and a new
            // PasswordTransformationMethod masks it again when unchecked.
            current.etPassword.setTransformationMethod(null);
        } else {
            current.etPassword.setTransformationMethod(new PasswordTransformationMethod());
        }
    }

    private void onBackClicked(final LoginUsernameActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.onBackPressed();
    }

    private void onLoginClicked(final LoginUsernameActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.attemptLogin();
    }

    private void onRegisterClicked(final LoginUsernameActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.startActivity(new Intent(activity, CreateAccountActivity.class));
    }

    private void onForgotPasswordClicked(final LoginUsernameActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        InputDialog df = new InputDialog();
        df.show(activity.getSupportFragmentManager(), null);
    }

    private void showProgressDialog() {
        progressDialog = ApiClient.instance.createProgressDialog(this);
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private void attemptLogin() {
        ActivityLoginemailBinding current = binding;
        TextView view;
        // Fields are checked in order and only the first empty one gets the error, so with both
        // blank only the email field is marked. Whitespace alone counts as empty after trim.
        if (StringsKt.trim(String.valueOf(current.etEmail.getText())).toString().length() == 0) {
            view = current.etEmail;
        } else if (StringsKt.trim(String.valueOf(current.etPassword.getText())).toString().length() == 0) {
            view = current.etPassword;
        } else {
            showProgressDialog();
            // Both values are trimmed before sending, so a password typed as "abc " is sent as
            // "abc". The dialog opened just above is closed in onLoginComplete.
            auth.signInWithEmailAndPassword(StringsKt.trim(String.valueOf(current.etEmail.getText())).toString(), StringsKt.trim(String.valueOf(current.etPassword.getText())).toString()).addOnCompleteListener(task -> onLoginComplete(LoginUsernameActivity.this, task));
            return;
        }
        // Reached only from the two empty-field branches, since the sign-in branch returns early.
        view.setError(getResources().getString(R.string.LengkapiData));
    }

    private void onLoginComplete(final LoginUsernameActivity activity, Task<AuthResult> signIn) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(signIn, "signIn");
        if (signIn.isSuccessful()) {
            // The dialog is dismissed in both branches, so it does not outlive the attempt
            // whatever the outcome.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Toasts.showSuccess(activity.getApplicationContext(), R.string.berhasillogin, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(activity, MainActivity.class);
            // Clearing the task leaves MainActivity as the only activity, so Back returns to
            // neither login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Toasts.showNoIcon(activity.getApplicationContext(), R.string.gagallogin, Toast.LENGTH_LONG).show();
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero for both animation resources turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginemailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LoginUsernameActivity activity = this;
        binding.showPassCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onPasswordVisibilityChanged(activity, buttonView, isChecked);
        });
        binding.btnClose.setOnClickListener(view -> onBackClicked(activity, view));
        binding.btnLogin.setOnClickListener(view -> onLoginClicked(activity, view));
        binding.btnCreateAccount.setOnClickListener(view -> onRegisterClicked(activity, view));
        binding.btnForgotPassword.setOnClickListener(view -> onForgotPasswordClicked(activity, view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing when the activity is destroyed, for example mid-login, so
        // its window is not left attached to a finished activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResult(final String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        // An empty email gets the fill-in toast instead of a Firebase call; only length zero is
        // checked, so a value of spaces alone passes through.
        if (email.length() == 0) {
            Toasts.showNoIcon(getApplicationContext(), R.string.LengkapiData, Toast.LENGTH_LONG).show();
        } else {
            auth.sendPasswordResetEmail(email).addOnCompleteListener(task -> onResetPasswordComplete(LoginUsernameActivity.this, task));
        }
    }
}
