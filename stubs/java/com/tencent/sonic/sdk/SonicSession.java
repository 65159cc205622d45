package com.tencent.sonic.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for VasSonic (not served here): a session for one URL. Once its client is ready it
 * fetches the page and hands it to the client (loadDataWithBaseUrlAndHeader), or lets the client
 * load the URL itself when the fetch fails. Asked for that URL again, it serves the fetched page.
 */
public class SonicSession {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final String url;
    private final SonicRuntime runtime;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SonicSessionClient client;
    private volatile String html;
    private volatile HashMap<String, String> headers = new HashMap<>();
    private volatile boolean destroyed;

    SonicSession(String url, SonicRuntime runtime) {
        this.url = url;
        this.runtime = runtime;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (this.client != null) {
            return false;
        }
        this.client = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return client;
    }

    /**
     * Fetches over the network on a new thread for each session, with no disk cache or page
     * diffing as in the library.
     */
    void onClientReady() {
        new Thread(() -> {
            String page = null;
            try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    for (String name : response.headers().names()) {
                        headers.put(name, response.header(name));
                    }
                    page = response.body().string();
                }
            } catch (IOException | IllegalArgumentException e) {
                page = null;
            }
            html = page;
            mainHandler.post(this::deliver);
        }, "sonic-session").start();
    }

    private void deliver() {
        if (destroyed || client == null) {
            return;
        }
        if (html != null) {
            client.loadDataWithBaseUrlAndHeader(url, html, "text/html", "utf-8", url, headers);
        } else {
            client.loadUrl(url, null);
        }
    }

    Object onClientRequestResource(String resourceUrl) {
        if (!url.equals(resourceUrl) || html == null) {
            return null;
        }
        return runtime.createWebResourceResponse("text/html", "utf-8",
                new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8)), headers);
    }

    public void destroy() {
        destroyed = true;
        client = null;
    }
}
