/*
 * Order confirmation screen that posts a top-up order as soon as it is created, then shows the
 * outcome. onCreate shows a progress dialog and hides the result views before submitOrder posts
 * values taken from the launching intent together with the Firebase user id. Each response
 * callback dismisses the dialog and reveals the result views. On a network error, a false status
 * or a failure while handling the response, the views switch to a cancel animation and message.
 * Both the continue button and Back restart the main screen as a fresh task.
 */
package com.selrolix.thankyougettopup.diamond;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.selrolix.thankyougettopup.R;
import com.selrolix.thankyougettopup.main.MainActivity;

import app.binding.ActivityConfirmBinding;
import app.network.RequestException;
import app.util.ApiClient;
import app.util.SessionManager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

public final class ConfirmDiamond extends AppCompatActivity {

    private ActivityConfirmBinding binding;
    /**
     * Created in showLoadingDialog, then dismissed by the request callbacks or in onDestroy.
     */
    private ProgressDialog progressDialog;

    private static final void goToMain(ConfirmDiamond activity, View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private final void showLoadingDialog() {
        // The helper's result is null-checked, and the dialog is shown only when one was returned.
        progressDialog = ApiClient.instance.createProgressDialog(this);
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private final void submitOrder() {
        String game = getIntent().getStringExtra("game");
        ANRequest.PostRequestBuilder request = AndroidNetworking.post("https://testapp.topup.example/ApiAndroid/tambahffpubg");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The body fields come from the intent extras id, idakun, nickname and game, plus the
        // fixed status value Request.
        request.addBodyParameter("nofirebase", String.valueOf(user != null ? user.getUid() : null)).addBodyParameter("id_koin", getIntent().getStringExtra("id")).addBodyParameter("pesanan_status", "Request");

        request.addBodyParameter("id_ign", getIntent().getStringExtra("idakun")).addBodyParameter("user_ign" , getIntent().getStringExtra("nickname")).addBodyParameter("games", game).setPriority(Priority.HIGH).setTag("Tambah Data").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(RequestException anError) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("ErrorTambahData", "" + anError.getErrorMessage());
                binding.animasiconfirm.setVisibility(View.VISIBLE);
                binding.teksorder.setVisibility(View.VISIBLE);
                binding.animasiconfirm.setAnimation(R.raw.cancel);
                binding.teksorder.setText(getResources().getString(R.string.requestgagal));
            }

            @Override
            public void onResponse(JSONObject response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                binding.animasiconfirm.setVisibility(View.VISIBLE);
                binding.teksorder.setVisibility(View.VISIBLE);
                Log.d("cekTambah", "" + response);
                try {
                    // Called inside the try, so an exception here is also shown to the user as a
                    // failed request.
                    SessionManager.instance.loadNativeAt(ConfirmDiamond.this, 0);
                    // getBoolean throws when status is missing or not a boolean, which lands in
                    // the catch below. When status is true, the views are only made visible and
                    // keep whatever the layout gave them.
                    if (!response.getBoolean("status")) {
                        binding.animasiconfirm.setAnimation(R.raw.cancel);
                        binding.teksorder.setText(getResources().getString(R.string.pesananaktif));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.animasiconfirm.setAnimation(R.raw.cancel);
                    binding.teksorder.setText(getResources().getString(R.string.requestgagal));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen; the main screen is then started on a cleared task, so the
        // confirmation cannot be navigated back to.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Shown before submitOrder, so the dialog covers the whole request.
        showLoadingDialog();

        binding.animasiconfirm.setVisibility(View.GONE);
        binding.teksorder.setVisibility(View.GONE);

        submitOrder();
        SessionManager.instance.loadNative(this);

        ConfirmDiamond activity = this;
        binding.btnContinue.setOnClickListener(view3 -> goToMain(activity, view3));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also dismissed here, because a dialog still showing when the activity is destroyed would
        // outlive its window.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                ProgressDialog progressDialog2 = progressDialog;
                progressDialog2.dismiss();
            }
        }
    }
}
