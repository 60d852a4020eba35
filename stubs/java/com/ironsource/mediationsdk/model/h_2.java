/*
 * Stand-in for ironSource's server configuration (an SDK internal that sdk/f/a_2 uses): c the
 * banner load timeout, h the debug mode, i whether one flow is on.
 */
package com.ironsource.mediationsdk.model;

public final class h_2 {
    public int c;
    public String h;
    public boolean i;
}
