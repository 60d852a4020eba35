package com.selrolix.thankyougettopup.offerwall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.binding.CpxBinding;

/**
 * Opens the CPX Research offerwall in a WebView for the signed-in user.
 */
public final class CpxActivity extends AppCompatActivity {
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

        // Build the offer wall URL for the signed-in user
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The user id is joined as is; with no signed-in user the URL ends in "ext_user_id=null".
        String url = "https://offers.cpx-research.com/index.php?app_id=YOUR_CPX_APP_ID&ext_user_id=" + (user != null ? user.getUid() : null);
        // Load the URL in the WebView
        binding.webView.loadUrl(url);

        // Enable JavaScript and zoom support
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setSupportZoom(true);

        // Handle the back button click
        binding.closeButton.setOnClickListener(v -> {
            // The close button goes through the same back path, so the transition is skipped too.
            onBackPressed();
        });
    }
}
