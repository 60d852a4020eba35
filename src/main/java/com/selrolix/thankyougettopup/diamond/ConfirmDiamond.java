package com.selrolix.thankyougettopup.diamond;

import android.app.Dialog;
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

import util.ApiClient;
import util.SessionManager;

import org.json.JSONObject;

public final class ConfirmDiamond extends AppCompatActivity {

    private ActivityConfirmBinding binding;
    private ProgressDialog progressDialog;

    private static final void goToMain(ConfirmDiamond activity, View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(268468224);
        activity.startActivity(intent);
        activity.finish();
    }

    private final void showLoadingDialog() {
        progressDialog = ApiClient.INSTANCE.createProgressDialog(this);
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    private final void submitOrder() {
        String string = getIntent().getStringExtra("game");
        p2.a_2.h_2 t = o2.a_2.a("https://testapp.topup.example/ApiAndroid/tambahffpubg");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        t.s("nofirebase", String.valueOf(user != null ? user.d1() : null)).s("id_koin", getIntent().getStringExtra("id")).s("pesanan_status", "Request");

        t.s("id_ign", getIntent().getStringExtra("idakun")).s("user_ign" , getIntent().getStringExtra("nickname")).s("games", string).u(p2.e_2.HIGH).v("Tambah Data").t().o(new t2.c_2() {
            @Override
            public void a(r2.a_2 anError) {
                Dialog dialog = progressDialog;
                if (dialog.isShowing()) {
                    Dialog dialog2 = progressDialog;
                    dialog2.dismiss();
                }
                Log.d("ErrorTambahData", "" + anError.a());
                View view = binding.animasiconfirm;
                view.setVisibility(0);
                View view2 = binding.teksorder;
                view2.setVisibility(0);
                binding.animasiconfirm.setAnimation(R.raw.cancel);
                binding.teksorder.setText(getResources().getString(R.string.requestgagal));
            }

            @Override
            public void b(JSONObject response) {
                Dialog dialog = progressDialog;
                if (dialog.isShowing()) {
                    Dialog dialog2 = progressDialog;
                    dialog2.dismiss();
                }
                View view = binding.animasiconfirm;
                view.setVisibility(0);
                View view2 = binding.teksorder;
                view2.setVisibility(0);
                Log.d("cekTambah", "" + response);
                try {
                    SessionManager.INSTANCE.save(ConfirmDiamond.this, 0);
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
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(268468224);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityConfirmBinding inflate = ActivityConfirmBinding.inflate(getLayoutInflater());
        binding = inflate;
        setContentView(inflate.getRoot());
        showLoadingDialog();

        View view = binding.animasiconfirm;
        view.setVisibility(8);
        View view2 = binding.teksorder;
        view2.setVisibility(8);

        submitOrder();
        SessionManager.INSTANCE.load(this);

        ConfirmDiamond activity = this;
        binding.btnContinue.setOnClickListener(view3 -> goToMain(activity, view3));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                ProgressDialog progressDialog2 = progressDialog;
                progressDialog2.dismiss();
            }
        }
    }
}
