/*
 * Replacement for Fast Android Networking (not served here): the entry point of its form POST
 * requests. The project holds that library's executors (util/executor) and its error type
 * (app/network/RequestException); this folder adds the rest the app calls, over OkHttp.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
