/*
 * Routes demand-only banner calls to per-instance objects that are built once, from the provider
 * settings list. The constructor keeps only settings whose reflection provider type is
 * SupersonicAds or IronSource (case-insensitive) and for which an adapter comes back non-null. It
 * wraps each one in a b_2 that shares a single f_2 listener, then keys it by its g() value in a
 * concurrent map. The public a methods look the id up in that map. On a miss they report an event
 * built from the shared parameters plus the id and log a non-existent-instance error; the load
 * variants also pass that error to the layout's listener.
 */
package com.ironsource.sdk.f;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.a.d_2;
import com.ironsource.mediationsdk.c_2;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.f_2;
import com.ironsource.mediationsdk.g_2;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ironsource.mediationsdk.model.h_2;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class a_2 {

    /**
     * Keyed by each instance's g() value. A later instance with the same key replaces the earlier
     * one, because put overwrites.
     */
    private ConcurrentHashMap<String, com.ironsource.mediationsdk.demandOnly.b_2> instances;
    /**
     * Base parameters that every reported event starts from. They are not changed after the
     * constructor, so each copy begins the same.
     */
    private final Map<String, Object> eventParams;

    public static final class a_3 {
        public String a;
        public String b;
        public String c;
    }

    public a_2(List<NetworkSettings> providerSettingsList, h_2 serverResponse, String userId, String mediationSessionId) {
        instances = new ConcurrentHashMap<>();

        // isOneFlow is added only when the flag is set, so events otherwise omit the key rather
        // than sending 0.
        HashMap<String,Object> sharedParams = new HashMap<>();
        sharedParams.put("provider", "Mediation");
        sharedParams.put("isDemandOnly", 1);
        if (serverResponse.i) {
            sharedParams.put("isOneFlow", 1);
        }

        this.eventParams = sharedParams;


        String debugMode = serverResponse.h;

        boolean isOneFlow = serverResponse.i;

        String sessionId = IronSourceUtils.getSessionId();
        // One configuration and one listener are built before the loop, and every instance created
        // below shares them.
        g_2 configurations = new g_2(debugMode,isOneFlow, sessionId);
        f_2 demandOnlyBannerListener = new f_2(configurations);

        for (NetworkSettings providerSettings : providerSettingsList) {

            // only the SupersonicAds / IronSource providers can be loaded here
            if (!providerSettings.getProviderTypeForReflection().equalsIgnoreCase("SupersonicAds") && !providerSettings.getProviderTypeForReflection().equalsIgnoreCase("IronSource")) {
                IronLog.INTERNAL.error("cannot load " + providerSettings.getProviderTypeForReflection());
                continue;
            }

            // A null result skips this provider silently, unlike the type check above, which logs.
            AbstractAdapter baseAdapter = c_2.a().a(providerSettings, providerSettings.getBannerSettings(), true, false);
            if (baseAdapter == null) {
                continue;
            }

            com.ironsource.mediationsdk.demandOnly.b_2 sharedInstance = new com.ironsource.mediationsdk.demandOnly.b_2(userId, mediationSessionId, providerSettings, serverResponse.c, baseAdapter);
            sharedInstance.b = demandOnlyBannerListener;
            sharedInstance.a(isOneFlow);


            instances.put(sharedInstance.g(), sharedInstance);
        }
    }

    /**
     * A fresh copy per event keeps the per-call spId out of the shared map.
     */
    private HashMap<String,Object> copyEventParams() {
        return new HashMap<>(eventParams);
    }

    private void sendEvent(int eventId, String instanceId) {
        HashMap<String,Object> params = copyEventParams();
        // A null id is sent as an empty string, so every event carries an spId key.
        params.put("spId", instanceId == null ? "" : instanceId);

        d_2 report = new d_2(eventId, new JSONObject(params));
        com.ironsource.mediationsdk.a.f_2.d().b(report);
    }

    /**
     * Event 3503 marks a load on an unknown id. The caller hears of the failure only through the
     * layout's listener, not through a return value or exception.
     */
    public void a(ISDemandOnlyBannerLayout bannerLayout, String instanceId) {
        com.ironsource.mediationsdk.demandOnly.b_2 instance = instances.get(instanceId);
        if (instance == null) {
            sendEvent(3503, instanceId);
            IronSourceError error = ErrorBuilder.buildNonExistentInstanceError("Banner");
            IronLog.API.error(error.getErrorMessage());
            bannerLayout.getListener().a(instanceId, error);
            return;
        }
        instance.a(bannerLayout);
    }

    /**
     * Same lookup and miss handling as the two-argument load, but strParams is forwarded to the
     * instance.
     */
    public void a(ISDemandOnlyBannerLayout bannerLayout, String instanceId, String strParams) {
        com.ironsource.mediationsdk.demandOnly.b_2 instance = instances.get(instanceId);
        if (instance == null) {
            sendEvent(3503, instanceId);
            IronSourceError error = ErrorBuilder.buildNonExistentInstanceError("Banner");
            IronLog.API.error(error.getErrorMessage());
            bannerLayout.getListener().a(instanceId, error);
            return;
        }
        instance.a(bannerLayout, strParams);
    }

    /**
     * Synchronized, unlike the loads. On an unknown id it sends event 3507 and logs only, with no
     * listener callback because no layout is involved.
     */
    public synchronized void a(String instanceId) {
        com.ironsource.mediationsdk.demandOnly.b_2 instance = instances.get(instanceId);
        if (instance == null) {
            sendEvent(3507, instanceId);
            IronSourceError error = ErrorBuilder.buildNonExistentInstanceError("Banner");
            IronLog.API.error(error.getErrorMessage());
            return;
        }
        instance.b();
    }


}
