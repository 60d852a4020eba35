/*
 * Builds the User-Agent header for an outgoing HTTPS request from the app's label and a readable
 * device name, then logs it. setUserAgent looks up the label through the PackageManager, chooses
 * one of two header formats from the static RaltetiaClient.debugMode flag, and fills in
 * getDeviceName, which joins Build.MANUFACTURER and Build.MODEL and passes them through
 * capitalizeWords.
 */
package app.raltetia;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import javax.net.ssl.HttpsURLConnection;

import util.Formatter;

public class BaseApi {
    private String tag = Formatter.makeTag(getClass().getSimpleName());

    /**
     * Upper-cases the first letter at the start and after any whitespace; a non-letter before it
     * leaves the flag set, so "1st phone" becomes "1St Phone". Null or empty input is returned
     * unchanged.
     */
    private static String capitalizeWords(String string) {
        if (!TextUtils.isEmpty(string)) {
            char[] charArray = string.toCharArray();
            boolean capitalizeNext = true;
            String result = "";
            for (char c : charArray) {
                if (capitalizeNext && Character.isLetter(c)) {
                    c = Character.toUpperCase(c);
                    capitalizeNext = false;
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                result = result + c;
            }
            return result;
        }
        return string;
    }

    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // When the model already begins with the manufacturer name (case-sensitive), the
        // manufacturer is not repeated.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        }
        // For this one manufacturer, matched ignoring case, a fixed upper-case prefix is used and
        // neither part goes through capitalizeWords.
        if (manufacturer.equalsIgnoreCase("HTC")) {
            return "HTC " + model;
        }
        return capitalizeWords(manufacturer) + " " + model;
    }

    public void setUserAgent(Context context, HttpsURLConnection httpsURLConnection) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;

        // A NameNotFoundException is swallowed, which leaves applicationInfo null so the label
        // falls back to "Unknown".
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
        }

        String appName = applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo).toString() : "Unknown";
        // Call this before the connection connects, because request properties can't be set
        // afterwards. The two formats differ only in the platform token inside the parentheses.
        httpsURLConnection.setRequestProperty("User-Agent", RaltetiaClient.debugMode ? String.format("%s Adscend-SDK (Android-UNITY/%s)", appName, getDeviceName()) : String.format("%s Adscend-SDK (Android/%s)", appName, getDeviceName()));
        Log.d(this.tag, "User-Agent: " + httpsURLConnection.getRequestProperty("User-Agent"));
    }
}
