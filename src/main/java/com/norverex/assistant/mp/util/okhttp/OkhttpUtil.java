package com.norverex.assistant.mp.util.okhttp;

import com.norverex.assistant.mp.util.LogUtils;
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Plain OkHttp requests outside Retrofit: GET with query parameters, form and JSON POST, file
 * upload and download. Each request runs on OkHttp's threads and answers through its CallBackUtil
 * on the main thread. A request given no header map carries the same headers as the Retrofit
 * clients (GeneralRequestParamsStorage.headerMap()).
 */
public class OkhttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient sClient;

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    // ---------------------------------------------------------------- GET

    public static void okHttpGet(String url, Map<String, ?> paramsMap, CallBackUtil callBack) {
        okHttpGet(url, paramsMap, null, callBack);
    }

    /**
     * GET url with paramsMap as query parameters; null values are left out.
     */
    public static void okHttpGet(String url, Map<String, ?> paramsMap, Map<String, String> headerMap, CallBackUtil callBack) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            callBack.onError(null, new IOException("bad url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (paramsMap != null) {
            for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
                if (entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        send(builder, headerMap, callBack);
    }

    // ---------------------------------------------------------------- POST

    /**
     * POST url with paramsMap as a form; null values are left out.
     */
    public static void okHttpPost(String url, Map<String, ?> paramsMap, Map<String, String> headerMap, CallBackUtil callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (paramsMap != null) {
            for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        send(new Request.Builder().url(url).post(form.build()), headerMap, callBack);
    }

    /**
     * POST url with jsonStr as an application/json body.
     */
    public static void okHttpPostJson(String url, String jsonStr, Map<String, String> headerMap, CallBackUtil callBack) {
        RequestBody body = RequestBody.create(JSON, jsonStr == null ? "" : jsonStr);
        send(new Request.Builder().url(url).post(body), headerMap, callBack);
    }

    // ---------------------------------------------------------------- upload

    /**
     * POST url as multipart: the file under fileKey with the media type fileType, plus paramsMap
     * as text parts. Upload progress goes to callBack.onProgress.
     */
    public static void okHttpUploadFile(String url, File file, String fileKey, String fileType,
                                        Map<String, ?> paramsMap, Map<String, String> headerMap,
                                        CallBackUtil callBack) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addParams(multipart, paramsMap);
        multipart.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse(fileType), file));
        send(new Request.Builder().url(url).post(new ProgressRequestBody(multipart.build(), callBack)), headerMap, callBack);
    }

    /**
     * POST url as multipart with every file of fileMap. A key may carry a suffix after ':' to
     * keep several files under one part name: "file:0" and "file:1" are both sent as "file".
     */
    public static void okHttpUploadMapFile(String url, Map<String, File> fileMap, String fileType,
                                           Map<String, ?> paramsMap, Map<String, String> headerMap,
                                           CallBackUtil callBack) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addParams(multipart, paramsMap);
        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                String key = entry.getKey();
                int colon = key.indexOf(':');
                String partName = colon >= 0 ? key.substring(0, colon) : key;
                File file = entry.getValue();
                multipart.addFormDataPart(partName, file.getName(), RequestBody.create(MediaType.parse(fileType), file));
            }
        }
        send(new Request.Builder().url(url).post(new ProgressRequestBody(multipart.build(), callBack)), headerMap, callBack);
    }

    // ---------------------------------------------------------------- download

    /**
     * GET url and save the body where callBack says; progress goes to callBack.onProgress.
     */
    public static void okHttpDownloadFile(String url, CallBackUtil.CallBackFile callBack) {
        okHttpGet(url, null, null, callBack);
    }

    // ---------------------------------------------------------------- common

    private static void addParams(MultipartBody.Builder multipart, Map<String, ?> paramsMap) {
        if (paramsMap == null) return;
        for (Map.Entry<String, ?> entry : paramsMap.entrySet()) {
            if (entry.getValue() != null) {
                multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    private static void send(Request.Builder builder, Map<String, String> headerMap, final CallBackUtil callBack) {
        Map<String, String> headers = headerMap != null ? headerMap : GeneralRequestParamsStorage.headerMap();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.build();
        // Callers join BASE_URL (ending in "/") and paths starting with "/": one slash is kept.
        if (request.url().encodedPath().startsWith("//")) {
            request = request.newBuilder().url(request.url().newBuilder()
                    .encodedPath(request.url().encodedPath().substring(1)).build()).build();
        }
        LogUtils.d("OkhttpUtil", request.method() + " " + request.url());
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) callBack.onError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callBack != null) {
                    callBack.onSeccess(call, response);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Reports the bytes written so far to the callback while the body is sent.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody mDelegate;
        private final CallBackUtil mCallBack;

        ProgressRequestBody(RequestBody delegate, CallBackUtil callBack) {
            mDelegate = delegate;
            mCallBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (mCallBack != null && total > 0) {
                        mCallBack.postProgress(written * 100f / total, total);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            mDelegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
