/*
 * Adapts the Sonic SDK runtime by overriding how a cached response stream becomes a WebView
 * response object.
 */
package com.ui.main.webview.sonic;

import android.content.Context;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

/**
 * Sonic 运行时：把会话缓存的页面交给 X5 WebView
 */
public class SonicRuntime extends com.tencent.sonic.sdk.SonicRuntime {

    public SonicRuntime(Context context) {
        super(context);
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        // Wraps the stream, still unread, in the X5 response type and attaches the given headers;
        // the Object return type leaves the concrete class to this subclass.
        WebResourceResponse response = new WebResourceResponse(mimeType, encoding, data);
        response.setResponseHeaders(headers);
        return response;
    }
}
