/*
 * Stand-in for ironSource's demand-only banner view (an SDK internal that sdk/f/a_2 uses).
 */
package com.ironsource.mediationsdk.demandOnly;

import android.content.Context;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.f_2;

public final class ISDemandOnlyBannerLayout extends FrameLayout {
    private final f_2 listener;

    public ISDemandOnlyBannerLayout(Context context, f_2 listener) {
        super(context);
        this.listener = listener;
    }

    public f_2 getListener() {
        return listener;
    }
}
