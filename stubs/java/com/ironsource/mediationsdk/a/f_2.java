/*
 * Stand-in for ironSource's event recorder (an SDK internal that sdk/f/a_2 uses): keeps the
 * reports, as nothing can receive them here.
 */
package com.ironsource.mediationsdk.a;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private final List<d_2> events = new ArrayList<>();

    public static f_2 d() {
        return INSTANCE;
    }

    public synchronized void b(d_2 event) {
        events.add(event);
    }
}
