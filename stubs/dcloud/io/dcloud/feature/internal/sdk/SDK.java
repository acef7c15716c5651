// Plain stand-in for DCloud's integration SDK: the uni-app/5+ runtime is not here, so a web view
// is a plain android WebView that loads the url and reports creation (-1) and page end (1).
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.IJsInterface;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;

/**
 * createWebview turns on JavaScript, reports -1 before loading the url and 1 from each
 * onPageFinished, and returns a PlainWebview that is also its own frame view; initSDK and
 * requestAllFeature do nothing, and onRootViewGlobalLayout is ignored.
 */
public class SDK {

    public enum IntegratedMode { WEBVIEW }

    public static void initSDK(ICore core) {
    }

    public static void requestAllFeature() {
    }

    public static IWebview createWebview(Activity activity, String url, String id,
                                         IWebviewStateListener listener) {
        PlainWebview webview = new PlainWebview(new WebView(activity));
        webview.webView.getSettings().setJavaScriptEnabled(true);
        webview.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                listener.onCallBack(1, webview);
            }
        });
        listener.onCallBack(-1, webview);
        webview.webView.loadUrl(url);
        return webview;
    }

    public static void attach(ViewGroup parent, IWebview webview) {
        parent.addView(webview.obtainWebview(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class PlainWebview implements IWebview, IFrameView {
        final WebView webView;

        PlainWebview(WebView webView) {
            this.webView = webView;
        }

        @Override
        public IFrameView obtainFrameView() {
            return this;
        }

        @Override
        public View obtainMainView() {
            return webView;
        }

        @Override
        public WebView obtainWebview() {
            return webView;
        }

        @Override
        public void evalJS(String js) {
            webView.evaluateJavascript(js, null);
        }

        @Override
        public void onRootViewGlobalLayout(View rootView) {
        }

        @Override
        public void addJsInterface(String name, IJsInterface jsInterface) {
            webView.addJavascriptInterface(jsInterface, name);
        }
    }
}
