/*
 * Converts a response body into a CategoryBean2 created before parsing; a JSONException from
 * malformed text or a missing status key is printed and not rethrown.
 */
package com.norverex.assistant.mp.data.api

import com.norverex.assistant.mp.data.datas.CategoryBean2

import org.json.JSONException
import org.json.JSONObject

class HotResponseConverter :  BaseResponseConverter<CategoryBean2>() {
        override fun parserJson(json: String): CategoryBean2 {
            var base= CategoryBean2("")
            try {
                val obj=JSONObject(json)
                val s= obj.getString("status")
                 }catch ( e:JSONException){
                e.printStackTrace()
            }

            return base
        }
}
