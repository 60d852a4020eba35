/*
 * Stand-in for AppLovin's SDK configuration (the served AppLovin versions do not fit this code).
 */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
