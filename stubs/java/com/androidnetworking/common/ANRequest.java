/*
 * Replacement for Fast Android Networking's request (not served here): a form-encoded POST sent by
 * OkHttp on the project's background executor, its JSON answer or its error handed to the listener
 * on the main thread through the project's MainThreadExecutor.
 */
package com.androidnetworking.common;

import app.network.RequestException;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.internal.InternalRunnable;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import util.executor.ExecutorHolder;

public final class ANRequest {
    /**
     * One default OkHttpClient serves every request here, whereas the library uses the client
     * passed to AndroidNetworking.initialize when one is given.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    private final String url;
    private final Map<String, String> bodyParameters;
    private final Priority priority;
    private final Object tag;
    /**
     * The number is taken when the request is built, while the library's queue assigns it when the
     * request is added, so here the build order breaks ties between equal priorities.
     */
    private final int sequence = SEQUENCE.incrementAndGet();

    private ANRequest(PostRequestBuilder builder) {
        this.url = builder.url;
        this.bodyParameters = builder.bodyParameters;
        this.priority = builder.priority;
        this.tag = builder.tag;
    }

    public Priority getPriority() {
        return priority;
    }

    public int getSequenceNumber() {
        return sequence;
    }

    /**
     * The library's request can also be cancelled and can answer as a string or a JSON array; this
     * stub can only deliver a JSON object.
     */
    public void getAsJSONObject(JSONObjectRequestListener listener) {
        ExecutorHolder.getInstance().getExecutorSupplier().getBackgroundExecutor()
                .submit(new InternalRunnable(this, () -> execute(listener)));
    }

    private void execute(JSONObjectRequestListener listener) {
        Executor mainThread = ExecutorHolder.getInstance().getExecutorSupplier().getMainThreadExecutor();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> parameter : bodyParameters.entrySet()) {
            form.add(parameter.getKey(), String.valueOf(parameter.getValue()));
        }
        Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                RequestException error = new RequestException(response);
                error.setStatusCode(response.code());
                error.setErrorType("responseFromServerError");
                error.setErrorMessage(body);
                mainThread.execute(() -> listener.onError(error));
                return;
            }
            JSONObject json = new JSONObject(body);
            mainThread.execute(() -> listener.onResponse(json));
        } catch (JSONException e) {
            RequestException error = new RequestException(e);
            error.setErrorType("parseError");
            mainThread.execute(() -> listener.onError(error));
        } catch (IOException e) {
            RequestException error = new RequestException(e);
            error.setErrorType("connectionError");
            mainThread.execute(() -> listener.onError(error));
        }
    }

    public static final class PostRequestBuilder {
        private final String url;
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();
        private Priority priority = Priority.MEDIUM;
        private Object tag;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
