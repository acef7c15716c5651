// Stand-in for PictureSelector v3's CompressFileEngine: the app compresses the picked files
// (uris of the picked copies) and reports each one's compressed path through the callback.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

public interface CompressFileEngine {
    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}
