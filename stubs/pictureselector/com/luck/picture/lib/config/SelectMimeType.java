// Stand-in for PictureSelector v3's SelectMimeType: which kind of media to pick.
package com.luck.picture.lib.config;

public final class SelectMimeType {

    public static int ofImage() {
        return 1;
    }
}
