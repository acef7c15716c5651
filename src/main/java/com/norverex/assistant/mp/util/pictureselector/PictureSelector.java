package com.norverex.assistant.mp.util.pictureselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Takes one picture, from the camera or the gallery, through PictureSelectActivity. The result
 * comes to the caller's onActivityResult under its request code, as a PictureBean in the extra
 * PICTURE_RESULT ("picture_result").
 */
public class PictureSelector {

    public static final String PICTURE_RESULT = "picture_result";

    private final Activity mActivity;
    private final int mRequestCode;

    private PictureSelector(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * Lets the user choose camera or gallery; cropEnabled crops the picture afterwards.
     */
    public void selectPicture(boolean cropEnabled) {
        selectPicture(cropEnabled, false);
    }

    /**
     * onlyCamera skips the choice and opens the camera at once.
     */
    public void selectPicture(boolean cropEnabled, boolean onlyCamera) {
        Intent intent = new Intent(mActivity, PictureSelectActivity.class);
        intent.putExtra(PictureSelectActivity.ENABLE_CROP, cropEnabled);
        intent.putExtra(PictureSelectActivity.ONLY_CAMERA, onlyCamera);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
