/*
 * Replacement for Fast Android Networking's request priority (not served here); a higher one is
 * taken from the queue first.
 */
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
