/*
 * Shows the FAQ layout. Its close button and the system back both go through onBackPressed, which
 * finishes the screen with no transition animation.
 */
package com.selrolix.thankyougettopup.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.FaqBinding;

public final class FaqActivity extends AppCompatActivity {
    private FaqBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero for both animations makes the screen vanish without sliding.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = FaqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.closeButton.setOnClickListener(v -> {
            onBackPressed();
        });
    }
}
