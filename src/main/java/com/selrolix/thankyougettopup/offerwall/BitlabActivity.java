/*
 * Opens a BitLabs survey screen for the signed-in user. Its own back button and the system back
 * both close it with no transition animation. onCreate initialises the SDK with the Firebase user
 * id, asks whether surveys exist, and registers a CoinRewardReporter. The survey query and the
 * reward hook are set on the SDK only after init.
 */
package com.selrolix.thankyougettopup.offerwall;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.selrolix.thankyougettopup.R;

import ai.bitlabs.sdk.BitLabsSDK;
import ai.bitlabs.sdk.util.ErrorListener;
import ai.bitlabs.sdk.util.Listener;

import app.binding.ActivityBitlabBinding;
import app.ui.Toasts;

public final class BitlabActivity extends AppCompatActivity {
    private ActivityBitlabBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0, 0 drops the exit animation, so the screen closes at once.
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

        BitLabsSDK.Companion sdk = BitLabsSDK.Companion;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // With no signed-in user, String.valueOf turns the null id into the text "null", so the
        // SDK still receives a user id.
        sdk.init(
                this, // Context
                "YOUR_BITLABS_APP_TOKEN", // App-Token
                String.valueOf(user != null ? user.getUid() : null) // User id
        );

//  Optionally set success and error callbacks
        sdk.hasSurveys(new Listener<Boolean>() {
            @Override
            public void onResponse(Boolean isFirstRun) {
                handleSuccess(isFirstRun);
            }

            // The flag is never read, so any answer leads straight to the BitLabs screen being
            // shown over this activity.
            public void handleSuccess(boolean isFirstRun) {
                BitLabsSDK.Companion.show(BitlabActivity.this);
            }
        }, new ErrorListener() {
            @Override
            public void onError(Error error) {
                // On failure the error goes to the log and a short toast tells the user, while
                // this screen stays open.
                Log.e("BitLabs", error.toString());
                Toasts.showNoIcon(getApplicationContext(), R.string.pollfishnotavailable, Toast.LENGTH_SHORT).show();
            }
        });


//  Optionally set your custom reward reporter
        sdk.onReward(new CoinRewardReporter(getApplicationContext()));
    }
}
