/*
 * Groups one day's entries by category, using the JSON keys named in the annotations. It flattens
 * them into a display list in which each nonempty section is a header item followed by one data
 * item per entry.
 */
package com.norverex.assistant.mp.data

import com.google.gson.annotations.SerializedName
import com.norverex.assistant.mp.data.ui.GankDataItem
import com.norverex.assistant.mp.data.ui.GankHeaderItem
import com.norverex.assistant.mp.data.ui.GankItem
import com.norverex.assistant.mp.ext.getDateString
import java.util.Date

data class GankDailyData(
    val date: String = Date().getDateString(),
    @SerializedName("Android") val android: List<Gank> = emptyList(),
    @SerializedName("iOS") val ios: List<Gank> = emptyList(),
    @SerializedName("福利") val welfare: List<Gank> = emptyList(),
    @SerializedName("前端") val web: List<Gank> = emptyList(),
    @SerializedName("App") val app: List<Gank> = emptyList()
){
    /**
     * Sections come in the fixed order Android, iOS, 前端, App, and an empty list adds no header.
     * For example, two Android entries and one 前端 entry give five items.
     */
    fun toGankUIItem(): List<GankItem> {
        val results = arrayListOf<GankItem>()
        if (android.isNotEmpty()) {
            results.add(GankHeaderItem("Android"))
            android.forEach {
                results.add(GankDataItem(it))
            }
        }

        if (ios.isNotEmpty()) {
            results.add(GankHeaderItem("iOS"))
            ios.forEach {
                results.add(GankDataItem(it))
            }
        }

        if (web.isNotEmpty()) {
            results.add(GankHeaderItem("前端"))
            web.forEach {
                results.add(GankDataItem(it))
            }
        }

        if (app.isNotEmpty()) {
            results.add(GankHeaderItem("App"))
            app.forEach {
                results.add(GankDataItem(it))
            }
        }

        return results
    }
}
