package com.norverex.assistant.mp.data.origin

/**
 * Base of the repositories. apiCall runs one Retrofit call and hands its LuYunResponse back
 * unchanged; an HTTP or network failure is not caught here but reaches the view model's launch,
 * which posts it to mException for the screen's onError.
 */
open class BaseRepository {

    suspend fun <T> apiCall(call: suspend () -> LuYunResponse<T>): LuYunResponse<T> {
        val response = call.invoke()
        // A refused call (code other than 200) has its text in msg; the screens show error_description.
        if (response.code != null && response.code != "200" && response.error_description.isNullOrEmpty()) {
            response.error_description = response.msg
        }
        return response
    }
}
