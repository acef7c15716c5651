package com.norverex.assistant.mp.util.web;

import android.graphics.Color;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.norverex.assistant.mp.ui.MallWebActivity;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.feature.internal.sdk.SDK;

/**
 * Follows the uni-app engine of the mall screen: when the engine is ready it starts the SDK, and
 * when its start ends the screen creates its web view, which is then attached to rootView.
 * isLoadEnd turns true once the web view is attached; until then the screen swallows key presses.
 */
public class MallWebviewModeListener implements ICore.ICoreStatusListener {

    private final MallWebActivity activity;
    private final ViewGroup mRootView;

    public boolean isLoadEnd = false;

    public MallWebviewModeListener(MallWebActivity activity, ViewGroup rootView) {
        this.activity = activity;
        mRootView = rootView;
        mRootView.setBackgroundColor(Color.WHITE);
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isLoadEnd) {
                    MallWebviewModeListener.this.activity.getWebview().onRootViewGlobalLayout(mRootView);
                }
            }
        });
    }

    @Override
    public void onCoreReady(ICore coreHandler) {
        try {
            SDK.initSDK(coreHandler);
            SDK.requestAllFeature();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCoreInitEnd(ICore coreHandler) {
        activity.onCoreInitEnd();
        SDK.attach(mRootView, activity.getWebview());
        isLoadEnd = true;
    }

    @Override
    public boolean onCoreStop() {
        return false;
    }
}
