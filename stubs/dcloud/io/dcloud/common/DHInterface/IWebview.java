// Plain stand-in for DCloud's web view handle, as the app calls it.
package io.dcloud.common.DHInterface;

import android.view.View;
import android.webkit.WebView;

public interface IWebview {
    IFrameView obtainFrameView();

    WebView obtainWebview();

    void evalJS(String js);

    void onRootViewGlobalLayout(View rootView);

    void addJsInterface(String name, IJsInterface jsInterface);
}
