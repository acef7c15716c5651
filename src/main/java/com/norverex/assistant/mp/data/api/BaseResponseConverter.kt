/*
 * Reads the whole response body as a string and hands it to the subclass's parserJson for
 * conversion into T.
 */
package com.norverex.assistant.mp.data.api

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 * 说明：拿到 ResponseBody，对  ResponseBody 进行自己的解析
 */
abstract class BaseResponseConverter<T> : Converter<ResponseBody,T> {

    override fun convert(value: ResponseBody): T  {
        val json = value.string()

        return parserJson(json)
    }

    abstract fun parserJson(json: String): T
}
