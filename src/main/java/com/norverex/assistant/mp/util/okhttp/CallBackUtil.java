package com.norverex.assistant.mp.util.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Result of an OkhttpUtil request. The response is read on OkHttp's thread by onParseResponse;
 * onResponse, onFailure and onProgress then run on the main thread. Every HTTP answer, whatever
 * its status, goes to onResponse: the callers read the code out of the body.
 */
public abstract class CallBackUtil<T> {

    static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Upload or download progress in percent (0 to 100) and the total size in bytes.
     */
    public void onProgress(float progress, long total) {
    }

    void onError(final Call call, final Exception e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, e);
            }
        });
    }

    void onSeccess(Call call, Response response) {
        final T obj;
        try {
            obj = onParseResponse(call, response);
        } catch (Exception e) {
            onError(call, e);
            return;
        } finally {
            response.close();
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResponse(obj);
            }
        });
    }

    void postProgress(final float progress, final long total) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(progress, total);
            }
        });
    }

    /**
     * Turns the response into the result; runs on OkHttp's thread.
     */
    public abstract T onParseResponse(Call call, Response response) throws IOException;

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    /**
     * The body as text.
     */
    public static abstract class CallBackString extends CallBackUtil<String> {
        @Override
        public String onParseResponse(Call call, Response response) throws IOException {
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        }
    }

    /**
     * The body saved as destFileDir/destFileName; onResponse gets the file.
     */
    public static abstract class CallBackFile extends CallBackUtil<File> {
        private final String mDestFileDir;
        private final String mDestFileName;

        public CallBackFile(String destFileDir, String destFileName) {
            mDestFileDir = destFileDir;
            mDestFileName = destFileName;
        }

        @Override
        public File onParseResponse(Call call, Response response) throws IOException {
            if (!response.isSuccessful()) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("download failed: empty body");
            }
            File dir = new File(mDestFileDir);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, mDestFileName);
            long total = body.contentLength();
            long sum = 0;
            byte[] buf = new byte[8192];
            try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    if (total > 0) {
                        postProgress(sum * 100f / total, total);
                    }
                }
                fos.flush();
            }
            return file;
        }
    }
}
