/*
 * Turns a JSON value into a Date by trying each constructor pattern in order with the default
 * locale; the first pattern that parses wins, and null input or no match gives null.
 */
package com.norverex.assistant.mp.data.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class GankDateDeserializer(vararg dateFormatPatterns: String) : JsonDeserializer<Date?> {
    private val dateFormats: MutableList<SimpleDateFormat> = ArrayList()
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        if (json == null) {
            return null
        }
        for (format in dateFormats) {
            try {
                // DateFormat.parse need not consume the whole text, so an earlier pattern that
                // matches only a prefix wins; only ParseException moves on to the next pattern.
                return format.parse(json.asString)
            } catch (ignored: ParseException) {
            }
        }
        return null
    }

    // 可转换多种格式，按传入顺序依次尝试
    init {
        for (format in dateFormatPatterns) {
            dateFormats.add(SimpleDateFormat(format, Locale.getDefault()))
        }
    }
}
