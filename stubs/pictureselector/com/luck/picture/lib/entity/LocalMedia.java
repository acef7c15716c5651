// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib; the code mixes its v2 and v3
// APIs, which no served version has together): one picked or shown picture. path is a file the
// app can read (or a URL the app put there), compressPath the compressed copy, pictureType the
// MIME type such as "image/jpeg".
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;
    private String cutPath;
    private String pictureType;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + ", compressPath=" + compressPath + ", cutPath=" + cutPath
                + ", pictureType=" + pictureType + "}";
    }
}
