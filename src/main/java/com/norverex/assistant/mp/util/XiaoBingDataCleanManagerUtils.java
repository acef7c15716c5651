/*
 * Sums and empties the app's cache folders; both public methods check the external mount state
 * again on each call. getCacheSise adds up file lengths through the recursive folderSize and turns
 * the byte total into text with formatSize and scale, while clearAllCache walks the same folders
 * with deleteContents.
 */
package com.norverex.assistant.mp.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches: the internal cache folder and, when external storage is
 * mounted, the external one.
 */
public class XiaoBingDataCleanManagerUtils {

    private static final XiaoBingDataCleanManagerUtils INSTANCE = new XiaoBingDataCleanManagerUtils();

    public static XiaoBingDataCleanManagerUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The cache size as text, e.g. "0k", "512.5k", "3.2M".
     */
    public String getCacheSise(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File file) {
        // A null folder, such as getExternalCacheDir() when external storage is unavailable,
        // counts as 0 bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles() returns null for an unreadable folder, which then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Subfolders are emptied first because File.delete() removes only empty directories;
            // the cache roots themselves are never deleted.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        // Example: 1536 bytes gives 1.5 kilo and "1.5k", while 500 bytes is below 1 and gives
        // "0k".
        double kilo = bytes / 1024.0;
        if (kilo < 1) return "0k";
        double mega = kilo / 1024;
        if (mega < 1) return scale(kilo) + "k";
        double giga = mega / 1024;
        if (giga < 1) return scale(mega) + "M";
        return scale(giga) + "G";
    }

    private static String scale(double value) {
        // Rounding to one place with half-up turns 1.25 into "1.3", and stripping trailing zeros
        // turns 2.0 into "2".
        return new BigDecimal(Double.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
