package com.norverex.assistant.mp.util

import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

/**
 * The MIME type of a file from its extension, for opening it in another app; any type when the
 * extension is unknown.
 */
fun GetMIMEType(file: File): String {
    val extension = file.name.substringAfterLast('.', "").lowercase(Locale.ROOT)
    if (extension.isEmpty()) return "*/*"
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
}
