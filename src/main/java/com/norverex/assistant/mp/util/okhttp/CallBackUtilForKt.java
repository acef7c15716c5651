package com.norverex.assistant.mp.util.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A text callback in success/failure form: onSuccess gets the call and the body, onFailure the
 * call and the I/O error. Both run on the main thread.
 */
public abstract class CallBackUtilForKt extends CallBackUtil.CallBackString {

    private Call mCall;

    public abstract void onSuccess(Call call, String result);

    public abstract void onFailure(Call call, IOException e);

    @Override
    public String onParseResponse(Call call, Response response) throws IOException {
        mCall = call;
        return super.onParseResponse(call, response);
    }

    @Override
    public void onResponse(String response) {
        onSuccess(mCall, response);
    }

    @Override
    public void onFailure(Call call, Exception e) {
        onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
    }
}
