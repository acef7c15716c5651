/*
 * Turns a person-list server response into rows for the fragment's adapter. People already chosen
 * come first, marked selected and rebuilt from the text view's comma-separated tag ids and text
 * names. Every user in the response follows, unselected. The id and name lists are Ref holders
 * shared with the caller, and showItems is appended to, not cleared.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.util.Log
import android.widget.TextView
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.VehiclePersonData12
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import kotlin.jvm.internal.Ref
import okhttp3.Call

internal class CzSelectCallBack(
    private val tv: TextView,
    private val list_id: Ref.ObjectRef<List<String>>,
    private val list_name: Ref.ObjectRef<List<String>>,
    private val showItems: MutableList<VehicleInformationFragment.MyElement>,
    private val rvAdapter: VehicleInformationFragment.MyAdapter
) : CallBackUtil.CallBackString() {
    /**
     * A failed request leaves the adapter untouched.
     */
    override fun onFailure(call: Call, e: Exception) {}

    override fun onResponse(response: String) {
        try {
            val data = Gson().fromJson(response, VehiclePersonData12::class.java)

            // 处理已选人员
            if (tv.tag != null && !Utils.isNullAndT(tv.tag.toString())) {
                // Ids and names pair by position, so tag "7,9" with text "A,B" gives selected rows
                // (A,7) and (B,9).
                list_id.element = tv.tag.toString().split(",") as MutableList<String>
                list_name.element = tv.text.toString().split(",") as MutableList<String>
            }

            for (i in list_id.element.indices) {
                val element = VehicleInformationFragment.MyElement(
                    true, list_name.element[i], list_id.element[i], 0
                )
                showItems.add(element)
            }

            // 处理可选人员列表
            for (j in data.data.userList.indices) {
                val element = VehicleInformationFragment.MyElement(
                    false, data.data.userList[j].realName, data.data.userList[j].id, 0
                )
                showItems.add(element)
            }

            rvAdapter.setNewData(showItems)
        } catch (e: Exception) {
            // 记录解析错误，并显示已加入的条目
            Log.e("CzSelectCallBack", "onResponse", e)
            // If there are fewer names than ids, or parsing fails, the loops stop, but the rows
            // added so far are still shown.
            rvAdapter.setNewData(showItems)
        }
    }
}
