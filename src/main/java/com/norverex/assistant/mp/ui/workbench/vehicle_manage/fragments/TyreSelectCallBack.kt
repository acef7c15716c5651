/*
 * Builds the tyre dictionary choice list from a server response and pre-selects entries whose keys
 * are held in the text view's tag. Each response produces a fresh row list that replaces the
 * adapter's data.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.widget.TextView
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.TyreBean
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

internal class TyreSelectCallBack(
    private val tv: TextView,
    private val rvAdapter: VehicleInformationFragment.MyAdapter1
) : CallBackUtil.CallBackString() {
    /**
     * A failed request leaves the adapter unchanged.
     */
    override fun onFailure(call: Call, e: Exception) {}

    override fun onResponse(response: String) {
        try {
            val bean = Gson().fromJson(response, TyreBean::class.java)
            val showItems = ArrayList<VehicleInformationFragment.MyElement>()
            var listid: MutableList<String> = ArrayList()

            if (tv.tag != null && !Utils.isNullAndT(tv.tag.toString())) {
                // Tag "3,5" gives ids 3 and 5, which are matched against dictKey as strings.
                // Otherwise no entry starts selected.
                listid = tv.tag.toString().split(",") as MutableList<String>
            }

            // Each dictionary entry becomes a row with dictValue as label and dictKey as id,
            // selected when its id is held in the text view tag.
            for (j in bean.data.indices) {
                val element = VehicleInformationFragment.MyElement(
                    listid.contains(bean.data[j].dictKey.toString()), bean.data[j].dictValue, bean.data[j].dictKey, 0
                )
                showItems.add(element)
            }

            // This line is reached only if parsing succeeds. On an exception, the catch below
            // leaves the adapter's previous rows in place.
            rvAdapter.setNewData(showItems)
        } catch (e: Exception) {
            // 忽略解析错误
        }
    }
}
