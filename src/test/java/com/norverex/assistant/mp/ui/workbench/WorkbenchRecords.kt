package com.norverex.assistant.mp.ui.workbench

import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import java.net.HttpURLConnection
import java.net.URL

/** Stores a record on the backend through its generic submit, with the logged-in user's token. */
object WorkbenchRecords {
    /** Stores one record; answers the reply's JSON text. */
    fun submit(path: String, json: String): String {
        val call = URL("http://${TestBackend.address}$path").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json")
        call.setRequestProperty("Blade-Auth", GeneralRequestParamsStorage.getRequestParams().bladeAuth)
        call.outputStream.use { it.write(json.toByteArray()) }
        check(call.responseCode == 200) { "$path -> ${call.responseCode}" }
        return call.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** The records the backend holds under [path] (a generic list), as its JSON text. */
    fun list(path: String): String {
        val call = URL("http://${TestBackend.address}$path").openConnection() as HttpURLConnection
        call.setRequestProperty("Blade-Auth", GeneralRequestParamsStorage.getRequestParams().bladeAuth)
        return call.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
