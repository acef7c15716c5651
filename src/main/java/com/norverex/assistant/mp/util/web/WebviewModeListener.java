/*
 * Hosts a DCloud SDK web view inside an activity's root view and links it to the app. onCoreReady
 * initialises the SDK, and onCoreInitEnd then creates the page for the stored URL. The state
 * callback attaches the page hidden and shows it once it has loaded. That method also installs
 * back-key handling and an "appSdk" JavaScript object that returns fields of the current user
 * token or finishes the activity. onBackPressed and the layout forwarding use the webview field,
 * which stays null until onCoreInitEnd has run.
 */
package com.norverex.assistant.mp.util.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.norverex.assistant.mp.MateApplication;
import com.norverex.assistant.mp.ui.WebViewActivity;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IJsInterface;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.feature.internal.sdk.SDK;

import org.json.JSONArray;

public class WebviewModeListener implements ICore.ICoreStatusListener {


    /**
     * Set only in onCoreInitEnd; the layout listener skips forwarding while it is null.
     */
    IWebview webview = null;

    LinearLayout btns = null;

    Activity activity = null;

    ViewGroup mRootView = null;
    String url = "http://www.baidu.com";


    /**
     * An empty or null url_ keeps the default URL in the field.
     */
    public WebviewModeListener(Activity activity,  ViewGroup rootView,String url_) {
        this.activity = activity;
        if(!TextUtils.isEmpty(url_)){
            url =url_;
        }
        mRootView = rootView;

        btns = new LinearLayout(activity);


        mRootView.setBackgroundColor(Color.WHITE);

        // Every global layout pass of the root view is forwarded to the SDK page, once it exists,
        // so it can react to size changes.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (webview != null)
                            webview.onRootViewGlobalLayout(mRootView);

                    }
                });

    }

    /**
     * Asks the page's uni runtime to go back instead of finishing the activity. It relies on
     * onCoreInitEnd having set the webview first.
     */
    public void onBackPressed(){
        this.webview.evalJS("uni.navigateBack()");
    }
    @Override
    public void onCoreInitEnd(ICore coreHandler) {
        webview = SDK.createWebview(activity, url, "test1",
                new IWebviewStateListener() {

                    @Override
                    public Object onCallBack(int pType, Object pArgs) {
                        // Type -1 carries the newly created webview in pArgs and attaches it while
                        // invisible. Type 1 makes the stored webview's main view visible. Every
                        // other type is ignored, and each call returns null.
                        switch (pType) {

                            // webview已创建：先隐藏再挂到根布局
                            case -1:
                                IWebview newWebview = (IWebview) pArgs;


                                newWebview.obtainFrameView().obtainMainView()
                                        .setVisibility(View.INVISIBLE);

                                SDK.attach(mRootView, newWebview);
                                break;
                            // 页面加载完成后显示
                            case 1:
                                webview.obtainFrameView().obtainMainView()
                                        .setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                        return null;
                    }
                });

        // The back key is consumed only when the web history can go back; otherwise false lets the
        // event pass on.
        WebView webviewInstance = (WebView) webview.obtainWebview();
        webviewInstance.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && webviewInstance.canGoBack()) {  //表示按返回键 时的操作
                    webviewInstance.goBack();   //后退
                    return true;    //已处理
                }
                return false;
            }
        });


        // Of the SDK interface methods, prompt and both exec variants return null and forceStop
        // does nothing. Each @JavascriptInterface getter reads the current user token afresh on
        // every call.
        webview.addJsInterface("appSdk", new IJsInterface() {
            @Override
            public String prompt(String eq, String command) {
                return null;
            }

            @Override
            public String exec(String service, String action, JSONArray args) {
                return null;
            }

            @Override
            public String exec(String service, String action, String args) {
                return null;
            }

            @Override
            public void forceStop(String id) {

            }

            @JavascriptInterface
            public String getUserName() {
                return MateApplication.Companion.getUserToken().getNick_name();
            }

            @JavascriptInterface
            public String getUserToken() {
                return MateApplication.Companion.getUserToken().getAccess_token();
            }

            @JavascriptInterface
            public String getUserId() {
                return MateApplication.Companion.getUserToken().getUser_id();
            }

            @JavascriptInterface
            public String getUserType() {
                return MateApplication.Companion.getUserToken().getUser_type();
            }

            @JavascriptInterface
            public String getDeptId() {
                return MateApplication.Companion.getUserToken().getDept_id();
            }

            @JavascriptInterface
            public String getRoleName() {
                return MateApplication.Companion.getUserToken().getRole_name();
            }

            @JavascriptInterface
            public void finishActivity() {
                activity.finish();
            }
            @JavascriptInterface
            public void finishResultActivity(String datas) {

                Intent intent = new Intent();
                intent.putExtra(WebViewActivity.STRINGDATA,datas);
                activity.setResult(Activity.RESULT_OK, intent);

                activity.finish();
            }
        });
    }

    @Override
    public void onCoreReady(ICore coreHandler) {
        // The SDK is initialised before all features are requested. Any exception is only printed,
        // so the core callbacks continue regardless.
        try {
            SDK.initSDK(coreHandler);

            SDK.requestAllFeature();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCoreStop() {
        return false;
    }


}
