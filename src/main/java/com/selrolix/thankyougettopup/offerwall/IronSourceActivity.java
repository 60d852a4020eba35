/*
 * Shows the IronSource offerwall for the signed-in user, with a loading dialog in front until the
 * SDK answers. onCreate sets the user id, starts the SDK for the offerwall unit, turns on
 * client-side callbacks and registers this activity as the listener. The wall then opens either at
 * once, if it is already available, or later from onOfferwallAvailable. Both paths share the
 * offerwallShown flag, so the wall opens only once. Closing the wall or a failed show finishes the
 * activity.
 */
package com.selrolix.thankyougettopup.offerwall;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import app.dialog.AdConfig;
import app.util.ApiClient;

public final class IronSourceActivity extends AppCompatActivity implements OfferwallListener {
    private ProgressDialog progressDialog;
    /**
     * Set just before either of the two showOfferwall calls.
     */
    private boolean offerwallShown;

    public void onGetOfferwallCreditsFailed(@org.jetbrains.annotations.Nullable IronSourceError ironSourceError) {
    }

    /**
     * Credits are not handled here: every credit event returns false and its counts are ignored.
     */
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        return false;
    }

    public void onOfferwallOpened() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        showLoadingDialog();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // The id is set before init, and with no signed-in user it becomes the text "null".
        IronSource.setUserId(String.valueOf(user != null ? user.getUid() : null));
        final AdConfig config = AdConfig.INSTANCE;
        IronSource.init(this, config.getSdkKey(), IronSource.AD_UNIT.OFFERWALL);
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setOfferwallListener(this);

        if (IronSource.isOfferwallAvailable()) {
            offerwallShown = true;
            IronSource.showOfferwall(config.getProductKey());
        } else {
            // When the wall is not ready yet, the dialog is removed and the screen waits for
            // onOfferwallAvailable.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void showLoadingDialog() {
        progressDialog = ApiClient.instance.createProgressDialog(this);

        // The dialog is shown only when one was created.
        if (progressDialog != null) progressDialog.show();
    }

    public void onOfferwallAvailable(boolean z) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Shown once, and only when the SDK says it is there.
        if (!z || offerwallShown) return;
        offerwallShown = true;
        AdConfig config = AdConfig.INSTANCE;
        IronSource.showOfferwall(config.getProductKey());
    }

    protected void onDestroy() {
        super.onDestroy();
        // The SDK keeps its listener, so this finished screen is let go.
        IronSource.setOfferwallListener(null);
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    public void onOfferwallClosed() {
        // Closing the offerwall also ends this activity, returning to the screen that opened it.
        finish();
    }

    public void onOfferwallShowFailed(@org.jetbrains.annotations.Nullable IronSourceError ironSourceError) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (ironSourceError != null) {
            // The toast shows the SDK's message; a null error gives no toast, but the screen still
            // finishes.
            Toast.makeText(this, "Error: " + ironSourceError.getErrorMessage(), Toast.LENGTH_LONG).show();
        }
        finish();
    }

    protected void onPause() {
        super.onPause();
        // Each pause and resume of this activity is passed on to the SDK.
        IronSource.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
