package com.selrolix.thankyougettopup.offerwall;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.selrolix.thankyougettopup.R;

import app.binding.ActivityBitlabBinding;

public final class BitlabActivity extends AppCompatActivity {
    private ActivityBitlabBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ActivityBitlabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        a.a_2.b_2 sdk = a.a_2.f;
        FirebaseUser user = FirebaseAuth.getInstance().d();

        sdk.d(
                this, // Context
                "YOUR_BITLABS_APP_TOKEN", // App-Token
                String.valueOf(user != null ? user.d1() : null) // User id
        );

//  Optionally set success and error callbacks
        sdk.c(new a.a_2.d_2() {
            @Override
            public void a(Object isFirstRun) {
                handleSuccess((Boolean) isFirstRun);
            }

            public void handleSuccess(boolean isFirstRun) {
                a.a_2.f.g(BitlabActivity.this);
            }
        }, new a.a_2.c_2() {
            @Override
            public void a(Error error) {
                Log.e("BitLabs", error.toString());
                r5.e_2.b(getApplicationContext(), R.string.pollfishnotavailable, Toast.LENGTH_SHORT).show();
            }
        });


//  Optionally set your custom reward reporter
        sdk.e(new CoinRewardReporter());
    }
}
