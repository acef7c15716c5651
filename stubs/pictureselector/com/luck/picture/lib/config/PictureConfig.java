// Stand-in for PictureSelector v2's PictureConfig: the selection-mode constant the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
}
