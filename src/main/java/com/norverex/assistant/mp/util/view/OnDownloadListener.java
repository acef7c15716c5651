/*
 * Callbacks for a download: start, progress counts, finished file, failure.
 */
package com.norverex.assistant.mp.util.view;

import java.io.File;

public interface OnDownloadListener {

    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void error(Exception e);
}
