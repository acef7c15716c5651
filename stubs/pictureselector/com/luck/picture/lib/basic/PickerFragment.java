// Part of the PictureSelector stand-in, not of the library's API: a headless (platform) fragment
// that starts the system picker for v3's forResult and receives its answer, so the caller gets
// the media through its listener without touching onActivityResult. Picked files are copied into
// the app's cache; with a compress engine, each compressed path is set before onResult. The
// listener lives only as long as the fragment instance: if the activity is recreated meanwhile,
// the answer is dropped.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.SystemGallery;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class PickerFragment extends Fragment {
    private static final String TAG = "com.luck.picture.lib.picker";
    private static final int REQUEST_PICK = 0x5e1;

    private boolean multiple;
    private int max;
    private CompressFileEngine compressEngine;
    private OnResultCallbackListener<LocalMedia> listener;

    static void start(Activity activity, boolean multiple, int max, CompressFileEngine compressEngine,
                      OnResultCallbackListener<LocalMedia> listener) {
        PickerFragment fragment = new PickerFragment();
        fragment.multiple = multiple;
        fragment.max = max;
        fragment.compressEngine = compressEngine;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            finish();
        } else {
            startActivityForResult(SystemGallery.pickIntent(multiple), REQUEST_PICK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) return;
        OnResultCallbackListener<LocalMedia> target = listener;
        Activity activity = getActivity();
        finish();
        if (target == null || activity == null) return;
        if (resultCode != Activity.RESULT_OK) {
            target.onCancel();
            return;
        }
        ArrayList<LocalMedia> media = SystemGallery.picked(activity, data, max);
        if (compressEngine == null || media.isEmpty()) {
            target.onResult(media);
            return;
        }
        ArrayList<Uri> sources = new ArrayList<>();
        for (LocalMedia m : media) sources.add(Uri.fromFile(new File(m.getPath())));
        boolean[] answered = new boolean[media.size()];
        int[] left = {media.size()};
        Handler main = new Handler(Looper.getMainLooper());
        compressEngine.onStartCompress(activity, sources, (src, result) -> {
            int index = indexOf(media, sources, answered, src);
            if (index < 0) return;
            answered[index] = true;
            media.get(index).setCompressPath(result);
            if (--left[0] == 0) main.post(() -> target.onResult(media));
        });
    }

    /** The picked item a compress callback is about: matched by uri or path, else the next one. */
    private static int indexOf(ArrayList<LocalMedia> media, ArrayList<Uri> sources, boolean[] answered,
                               String src) {
        for (int i = 0; i < media.size(); i++) {
            if (!answered[i] && (sources.get(i).toString().equals(src) || media.get(i).getPath().equals(src))) {
                return i;
            }
        }
        for (int i = 0; i < media.size(); i++) {
            if (!answered[i]) return i;
        }
        return -1;
    }

    private void finish() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
