/*
 * Static helpers that ask the system input method manager to show or hide the soft keyboard.
 * Showing can target a given view, the focused view of an Activity context, or a view after a
 * delay by posting the request to that view. Hiding takes any number of views and dismisses the
 * keyboard from each view's window.
 */
package com.norverex.assistant.mp.util.medkit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    // 显示软键盘
    public static void showInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 1);
        }
    }

    public static void showInputMethod(Context ctx) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only an Activity context can report a focused view, so any other context always falls
        // through to the toggle below.
        View focus = ctx instanceof Activity ? ((Activity) ctx).getCurrentFocus() : null;
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            return;
        }
        // Without a focused view this toggles rather than shows, so a keyboard that is already open gets hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 延迟显示软键盘
    public static void showInputMethod(final View view, long delayMillis) {
        if (view == null) return;
        // The request runs later on the view's own message queue, which gives the view time to be
        // laid out and focused before the keyboard is requested.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethod(view);
            }
        }, delayMillis);
    }

    /*
     * 隐藏软键盘
     */
    public static void hideInputSoftware(View... v) {
        // A null or empty argument list does nothing, and null entries inside it are skipped.
        if (v == null || v.length == 0) return;
        for (View view : v) {
            if (view == null) continue;
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm == null) continue;
            // The keyboard is hidden only while the manager reports itself active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        }
    }
}
