/*
 * Stand-in for ironSource's demand-only banner instance (an SDK internal that sdk/f/a_2 uses):
 * one network's banner, loaded into a layout and destroyed.
 */
package com.ironsource.mediationsdk.demandOnly;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.f_2;
import com.ironsource.mediationsdk.model.NetworkSettings;

public final class b_2 {
    public f_2 b;
    private final String instanceId;
    private final AbstractAdapter adapter;
    private boolean isOneFlow;
    private ISDemandOnlyBannerLayout layout;

    public b_2(String userId, String sessionId, NetworkSettings settings, int loadTimeout, AbstractAdapter adapter) {
        this.instanceId = settings.getProviderTypeForReflection();
        this.adapter = adapter;
    }

    public void a(boolean isOneFlow) {
        this.isOneFlow = isOneFlow;
    }

    public String g() {
        return instanceId;
    }

    public void a(ISDemandOnlyBannerLayout layout) {
        this.layout = layout;
    }

    public void a(ISDemandOnlyBannerLayout layout, String params) {
        this.layout = layout;
    }

    public void b() {
        if (layout != null) {
            layout.removeAllViews();
            layout = null;
        }
    }
}
