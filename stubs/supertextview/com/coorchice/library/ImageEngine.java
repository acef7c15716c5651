// Stand-in for SuperTextView's ImageEngine (com.coorchice.library, JitPack-only): the place the
// app installs the image loader (its SuperTextViewGlideEngine) that SuperTextView would load URL
// images through.
package com.coorchice.library;

import android.graphics.drawable.Drawable;

public final class ImageEngine {

    /** An image loader: load the image at url and hand the drawable to the callback. */
    public interface Engine {
        void load(String url, Callback callback);
    }

    public interface Callback {
        void onCompleted(Drawable drawable);
    }

    private static Engine sEngine;

    private ImageEngine() {
    }

    public static void install(Engine engine) {
        sEngine = engine;
    }
}
