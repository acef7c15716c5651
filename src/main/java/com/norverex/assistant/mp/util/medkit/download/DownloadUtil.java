/*
 * Downloads a URL into a file in the app's external files folder, or its internal files folder
 * when there is none, and reports start, percent progress, finish or failure to a
 * DownloadListener. saveFilePath is set before the request is queued, so a second downloadFile
 * call overwrites it even while an earlier download is still running.
 */
package com.norverex.assistant.mp.util.medkit.download;

import com.norverex.assistant.mp.MateApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file into the app's external files folder (or its files folder when there is
 * none), named after the last segment of the URL.
 */
public class DownloadUtil {

    private final OkHttpClient client = new OkHttpClient();
    private String saveFilePath;

    /**
     * Where the last download was saved; null before the first one starts.
     */
    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void downloadFile(String url, final DownloadListener listener) {
        File dir = MateApplication.Companion.getCONTEXT().getExternalFilesDir(null);
        if (dir == null) dir = MateApplication.Companion.getCONTEXT().getFilesDir();
        String name = url.substring(url.lastIndexOf('/') + 1);
        // A URL ending in '/' leaves an empty name, so the file is saved as "download".
        if (name.isEmpty()) name = "download";
        final File file = new File(dir, name);
        saveFilePath = file.getAbsolutePath();
        // onStart runs on the caller's thread before the request is queued; the other events
        // follow on OkHttp's thread.
        listener.onStart();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure("下载失败: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response here releases it on every path, including the early failure
                // return.
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        listener.onFailure("下载失败: HTTP " + r.code());
                        return;
                    }
                    // contentLength is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Multiplying before dividing keeps small fractions: 4096 of 16384
                            // bytes gives 409600 / 16384 = 25.
                            if (total > 0) listener.onProgress((int) (sum * 100 / total));
                        }
                        fos.flush();
                    }
                    listener.onFinish(file.getAbsolutePath());
                } catch (IOException e) {
                    listener.onFailure("下载失败: " + e.getMessage());
                }
            }
        });
    }
}
