// Plain stand-in for the QQ SDK's IUiListener: how a share reports back to the app.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
