/*
 * Stand-in for PiracyChecker's trusted installers, by their package names.
 */
package com.github.javiersantos.piracychecker.enums;

public enum InstallerID {
    GOOGLE_PLAY("com.android.vending"),
    GALAXY_APPS("com.sec.android.app.samsungapps");

    public final String packageName;

    InstallerID(String packageName) {
        this.packageName = packageName;
    }
}
