/*
 * Stand-in for PiracyChecker (not served here). The Play licence server cannot be reached, and its
 * stand-in always refuses: with Play licensing enabled the check fails, the result (false) is
 * saved where asked, and the dialog tells the user and closes the app. The check stays in force;
 * nothing here lets it pass.
 */
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PiracyChecker {
    private final Context context;
    private String licenseKey;
    private Display display = Display.DIALOG;
    private final List<InstallerID> installers = new ArrayList<>();
    private String preferencesName;
    private String preferenceKey;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker enableGooglePlayLicensing(String licenseKeyBase64) {
        this.licenseKey = licenseKeyBase64;
        return this;
    }

    public PiracyChecker display(Display display) {
        this.display = display;
        return this;
    }

    public PiracyChecker enableInstallerId(InstallerID... installerIds) {
        installers.addAll(Arrays.asList(installerIds));
        return this;
    }

    public PiracyChecker saveResultToSharedPreferences(String preferencesName, String preferenceKey) {
        this.preferencesName = preferencesName;
        this.preferenceKey = preferenceKey;
        return this;
    }

    public void start() {
        // Any Play licence key makes the check fail in this stub, where PiracyChecker asks the
        // Play licensing server and can pass.
        boolean valid = licenseKey == null && installedFromTrustedStore();
        if (preferencesName != null) {
            context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE).edit()
                    .putBoolean(preferenceKey, valid).apply();
        }
        // With Display.ACTIVITY this stub shows nothing, where PiracyChecker opens its own licence
        // activity.
        if (!valid && display == Display.DIALOG && context instanceof Activity) {
            Activity activity = (Activity) context;
            new AlertDialog.Builder(activity)
                    .setTitle("This app is not licensed")
                    .setMessage("This copy of the app could not be verified. Please install it from a trusted store.")
                    .setCancelable(false)
                    .setPositiveButton("Close", (dialog, which) -> activity.finish())
                    .show();
        }
    }

    private boolean installedFromTrustedStore() {
        if (installers.isEmpty()) {
            return true;
        }
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        for (InstallerID id : installers) {
            if (id.packageName.equals(installer)) {
                return true;
            }
        }
        return false;
    }
}
