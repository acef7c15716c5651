package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import java.net.HttpURLConnection
import java.net.URL

/** Stores records on the backend through its generic submit, with the logged-in user's token. */
object StoredRecords {
    fun submit(path: String, json: String) {
        val call = URL("http://${TestBackend.address}$path").openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Content-Type", "application/json")
        call.setRequestProperty("Blade-Auth", GeneralRequestParamsStorage.getRequestParams().bladeAuth)
        call.outputStream.use { it.write(json.toByteArray()) }
        check(call.responseCode == 200) { "$path -> ${call.responseCode}" }
        call.inputStream.close()
    }
}
