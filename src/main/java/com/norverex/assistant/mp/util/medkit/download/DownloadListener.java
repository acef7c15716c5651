package com.norverex.assistant.mp.util.medkit.download;

/**
 * Events of a DownloadUtil download. They arrive on the download thread, not the main thread.
 */
public interface DownloadListener {
    void onStart();

    /**
     * Percent done, 0 to 100.
     */
    void onProgress(int currentLength);

    void onFinish(String localPath);

    void onFailure(String erroInfo);
}
