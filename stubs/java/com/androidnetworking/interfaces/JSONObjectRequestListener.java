/*
 * Replacement for Fast Android Networking's JSON listener (not served here): one of its methods is
 * called on the main thread when the request ends.
 */
package com.androidnetworking.interfaces;

import app.network.RequestException;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(RequestException anError);
}
