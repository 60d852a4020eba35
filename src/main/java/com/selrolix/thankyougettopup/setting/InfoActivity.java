/*
 * Shows the info layout, closed by its settingsClose button or by back. Both paths run
 * onBackPressed, so each exit skips the transition animation.
 */
package com.selrolix.thankyougettopup.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityInfoBinding;

public final class InfoActivity extends AppCompatActivity {
    private ActivityInfoBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ActivityInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The button reuses onBackPressed rather than finish, so it keeps the same animation-free
        // exit.
        binding.settingsClose.setOnClickListener(v -> {
            onBackPressed();
        });
    }
}
