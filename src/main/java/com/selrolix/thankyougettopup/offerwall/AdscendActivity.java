package com.selrolix.thankyougettopup.offerwall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.CpxBinding;

/**
 * Shows an offerwall page whose URL comes from the "OfferWallWebViewUrl" intent extra.
 */
public final class AdscendActivity extends AppCompatActivity {
    private CpxBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero animations make the screen close without a transition.
        overridePendingTransition(0, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate and set the view binding
        binding = CpxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Set up the WebViewClient to handle links within the WebView
        binding.webView.setWebViewClient(new WebViewClient());

        // Get the URL from the intent
        String url = getIntent().getStringExtra("OfferWallWebViewUrl");
        // Without the extra nothing is loaded and the page stays blank.
        if (url != null) {
            // Load the URL in the WebView
            binding.webView.loadUrl(url);
        }

        // Enable JavaScript and zoom support
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);

        // Handle the back button click
        binding.closeButton.setOnClickListener(v -> {
            // The close button takes the same path as the system back button.
            onBackPressed();
        });
    }
}
