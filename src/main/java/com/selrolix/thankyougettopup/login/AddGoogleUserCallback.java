/*
 * Handles the server's reply to the request, posted from LoginActivity after Firebase sign-in
 * succeeds, that registers a Google-signed-in user. In every case it first closes the progress
 * dialog LoginActivity opened, reaching it through that activity's static accessor. Any reply
 * leads to MainActivity as a fresh task. A failed request keeps the user on the login screen with
 * a failure toast.
 */
package com.selrolix.thankyougettopup.login;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.selrolix.thankyougettopup.R;
import com.selrolix.thankyougettopup.main.MainActivity;

import app.network.RequestException;
import app.ui.Toasts;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

final class AddGoogleUserCallback implements JSONObjectRequestListener {
    final LoginActivity activity;

    AddGoogleUserCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final JSONObject response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            if (LoginActivity.getProgressDialog(activity).isShowing()) {
                LoginActivity.getProgressDialog(activity).dismiss();
            }
            Intent intent;
            // When result equals this exact string the user moves on without the success toast,
            // and any other value counts as a new registration. A reply with no result key makes
            // getString throw JSONException.
            if (Intrinsics.areEqual(response.getString("result"), "Email Sudah Ada")) {
                intent = new Intent(activity, MainActivity.class);
            } else {
                Toasts.showSuccess(activity, R.string.berhasildaftar, Toast.LENGTH_SHORT).show();
                intent = new Intent(activity, MainActivity.class);
            }
            // Clearing the task leaves MainActivity as the only activity, so Back does not return
            // to the login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    @Override
    public void onError(RequestException anError) {
        Intrinsics.checkNotNullParameter(anError, "anError");
        if (LoginActivity.getProgressDialog(activity).isShowing()) {
            LoginActivity.getProgressDialog(activity).dismiss();
        }
        // The user stays on the login screen and is told.
        Log.d("ErrorTambahData", "" + anError.getErrorType());
        Toasts.showNoIcon(activity, R.string.gagaldaftar, Toast.LENGTH_LONG).show();
    }

    // Passes the checked exception on unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the JSONException leaves onResponse as itself even
        // though onResponse declares no checked exceptions.
        throw (T) thrown;
    }
}
