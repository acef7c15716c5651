// Stand-in for PictureSelector v3's OnKeyValueResultCallbackListener: a source and what became of
// it (the compressed path, or null when compressing failed).
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
