/*
 * Stand-in for PiracyChecker's ways of telling the user (PiracyChecker is not served).
 */
package com.github.javiersantos.piracychecker.enums;

public enum Display {
    DIALOG,
    ACTIVITY
}
