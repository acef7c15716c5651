package com.norverex.assistant.mp.data.origin

/**
 * Base of the repositories. apiCall runs one Retrofit call and hands its LuYunResponse back
 * unchanged; an HTTP or network failure is not caught here but reaches the view model's launch,
 * which posts it to mException for the screen's onError.
 */
open class BaseRepository {

    suspend fun <T> apiCall(call: suspend () -> LuYunResponse<T>): LuYunResponse<T> {
        return call.invoke()
    }
}
