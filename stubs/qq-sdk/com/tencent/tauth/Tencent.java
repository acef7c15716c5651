// Plain stand-in for the QQ SDK's Tencent entry point. Sharing needs the QQ app and Tencent's
// servers, neither of which is here, so shareToQQ reports an error to the listener at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ is not available here"));
    }
}
