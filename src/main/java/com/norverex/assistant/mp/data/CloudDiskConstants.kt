package com.norverex.assistant.mp.data

import android.os.Environment
import com.norverex.assistant.mp.MateApplication

/**
 * Where downloaded files go.
 */
object CloudDiskConstants {

    /** The app's own download folder, or its files folder when no external storage is mounted. */
    fun getDownloadUrl(): String {
        val context = MateApplication.CONTEXT
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        return dir.absolutePath
    }
}
