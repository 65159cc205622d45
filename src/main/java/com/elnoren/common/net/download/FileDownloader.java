/*
 * Downloads one URL into a file through the shared OkHttpClient. download builds the request and
 * the target file and enqueues the call, and on a response save streams the body to disk. OkHttp
 * calls back on its own worker thread, so every listener call, progress included, is posted
 * through ThreadHelper. A bad status or an IO error deletes the partial file and reports
 * onFailure.
 */
package com.elnoren.common.net.download;

import com.elnoren.common.net.HttpClient;
import com.elnoren.common.thread.ThreadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Description: 文件下载，进度与结果在主线程回调
 **/
public class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    public interface OnDownloadListener {
        void onSuccess(File file);

        void onProgress(int progress);

        void onFailure();
    }

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * 下载 url 到目录 saveDir，文件名取 url 的最后一段
     */
    public void download(String url, String saveDir, OnDownloadListener listener) {
        // An unparsable URL makes the builder throw IllegalArgumentException; the listener then
        // gets onFailure and no request is made.
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            ThreadHelper.runOnUiThread(listener::onFailure);
            return;
        }
        // A URL whose path is "/a/app.apk" saves as saveDir/app.apk, and any existing file of that
        // name is overwritten.
        File file = new File(saveDir, request.url().pathSegments().get(request.url().pathSize() - 1));
        HttpClient.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ThreadHelper.runOnUiThread(listener::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The try closes the body in every case. A non-2xx status or a missing body
                // becomes an IOException, so it takes the same delete-and-fail path as a write
                // error.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    save(body, file, listener);
                    ThreadHelper.runOnUiThread(() -> listener.onSuccess(file));
                } catch (IOException e) {
                    file.delete();
                    ThreadHelper.runOnUiThread(listener::onFailure);
                }
            }
        });
    }

    private static void save(ResponseBody body, File file, OnDownloadListener listener) throws IOException {
        // contentLength is -1 when the length is unknown, so progress then stays 0 until success.
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // The product is computed in long, so large files do not overflow: with total
                // 20000, 8192 bytes give 40.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // Posting only when the whole percent changes limits progress calls to about 101
                // per download.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    ThreadHelper.runOnUiThread(() -> listener.onProgress(progress));
                }
            }
        }
    }
}
