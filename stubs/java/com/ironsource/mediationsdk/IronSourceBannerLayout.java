/*
 * Stand-in for ironSource's banner view: a loaded banner shows the stand-in creative.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

import standin.AdNetwork;

public final class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    void show() {
        removeAllViews();
        addView(AdNetwork.creative(getContext(), "ironSource"));
    }
}
