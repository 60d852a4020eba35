/*
 * Stand-in for ironSource's network adapter base (an SDK internal that sdk/f/a_2 uses).
 */
package com.ironsource.mediationsdk;

public abstract class AbstractAdapter {
}
