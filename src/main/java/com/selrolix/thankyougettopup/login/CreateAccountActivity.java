/*
 * Registers a new user in two asynchronous stages. It checks the email, name and password fields,
 * then creates a Firebase email/password account. If that succeeds, it posts the new Firebase uid
 * with the name and email to the backend. A progress dialog shown before the Firebase call is
 * shared by every callback, and each outcome dismisses it. A backend reply of "Email Sudah Ada"
 * keeps the user on the form with an email error; any other reply opens MainActivity in a fresh
 * task.
 */
package com.selrolix.thankyougettopup.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.selrolix.thankyougettopup.R;
import com.selrolix.thankyougettopup.main.MainActivity;

import app.binding.ActivityBuatakunBinding;

import app.network.RequestException;
import app.ui.Toasts;
import app.util.ApiClient;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateAccountActivity extends AppCompatActivity {
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private ActivityBuatakunBinding binding;
    /**
     * Assigned only in showLoading, which attemptRegister calls before starting any request. The
     * callbacks dereference it without a null check and rely on that order.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    private void showLoading() {
        progressDialog = ApiClient.instance.createProgressDialog(this);
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBuatakunBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A null transformation shows the password as plain text; a new
        // PasswordTransformationMethod masks it again.
        binding.showPassCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.passwordEdit.setTransformationMethod(null);
            } else {
                binding.passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
            }
        });
        binding.closeButton.setOnClickListener((view) -> {
            onBackPressed();
        });
        // This button starts registration, not sign-in.
        binding.loginButton.setOnClickListener((view) -> {
            attemptRegister();
        });
    }

    /**
     * The checks run in order and stop at the first failing field. All values are trimmed first,
     * so a password of "  abc  " counts as 3 characters and gets passkurang, while 6 or more
     * passes. The trimmed password is what Firebase receives.
     */
    private void attemptRegister() {
        if (StringsKt.trim(String.valueOf(binding.emailEdit.getText())).toString().length() == 0) {
            binding.emailEdit.setError(getResources().getString(R.string.LengkapiData));
        } else if (StringsKt.trim(String.valueOf(binding.nameEdit.getText())).toString().length() == 0) {
            binding.nameEdit.setError(getResources().getString(R.string.LengkapiData));
        } else if (StringsKt.trim(String.valueOf(binding.passwordEdit.getText())).toString().length() == 0) {
            binding.passwordEdit.setError(getResources().getString(R.string.LengkapiData));
        } else if (StringsKt.trim(String.valueOf(binding.passwordEdit.getText())).toString().length() < 6) {
            binding.passwordEdit.setError(getResources().getString(R.string.passkurang));
        } else {
            showLoading();
            FirebaseAuth firebaseAuth = auth;
            String email = StringsKt.trim(String.valueOf(binding.emailEdit.getText())).toString();
            String password = StringsKt.trim(String.valueOf(binding.passwordEdit.getText())).toString();
            // The completion listener runs after the Firebase call finishes, with the loading
            // dialog already showing.
            firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener((task) -> {
                onRegisterComplete(task);
            });
        }

    }

    /**
     * Failure ends the flow here with a long toast. Success hands on to the backend post, which
     * then owns dismissing the dialog.
     */
    private void onRegisterComplete(Task task) {
        if (task.isSuccessful()) {
            sendAccountToServer();
        } else {
            Exception exception = task.getException();
            Log.d("FirebaseAuth", "onComplete" + exception.getMessage());
            Toasts.showNoIcon(getApplicationContext(), R.string.gagaldaftar, Toast.LENGTH_LONG).show();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    private void sendAccountToServer() {
        // If Firebase reports no current user, String.valueOf turns the null uid into the text
        // "null". Name and email are re-read and trimmed from the fields at send time, not from
        // the values checked earlier.
        AndroidNetworking.post("https://backend.example/ApiAndroid/tambahgoogle").addBodyParameter("nofirebase", String.valueOf(auth.getCurrentUser() != null ? auth.getCurrentUser().getUid() : null)).addBodyParameter("nama", StringsKt.trim(String.valueOf(binding.nameEdit.getText())).toString()).addBodyParameter("email", StringsKt.trim(String.valueOf(binding.emailEdit.getText())).toString()).setPriority(Priority.HIGH).setTag("Tambah Data").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(RequestException anError) {
                Log.d("ErrorTambahData", "" + anError.getErrorMessage());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toasts.showNoIcon(getApplicationContext(), R.string.gagaldaftar, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The dialog is dismissed before the reply is parsed, so it closes even if
                    // reading "result" later throws.
                    if (CreateAccountActivity.this.progressDialog.isShowing()) {
                        CreateAccountActivity.this.progressDialog.dismiss();
                    }

                    Log.d("cekTambah", "" + response);
                    // Only this exact string is treated as a duplicate email; every other result
                    // value takes the success path.
                    if ("Email Sudah Ada".equals(response.getString("result"))) {
                        Toasts.showSuccess(CreateAccountActivity.this, R.string.gagaldaftar, Toast.LENGTH_SHORT).show();
                        CreateAccountActivity.this.binding.emailEdit.setError(CreateAccountActivity.this.getResources().getString(R.string.emailada));
                    } else {
                        Toasts.showSuccess(CreateAccountActivity.this, R.string.berhasildaftar, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(CreateAccountActivity.this, MainActivity.class);
                        // Start a new task and clear the back stack
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        CreateAccountActivity.this.startActivity(intent);
                        CreateAccountActivity.this.finish();
                    }

                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from staying attached to an activity that
        // is being destroyed.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the checked exception is thrown as is. The RuntimeException
        // return type only lets the call site use "throw"; the method never returns.
        throw (T) thrown;
    }
}
