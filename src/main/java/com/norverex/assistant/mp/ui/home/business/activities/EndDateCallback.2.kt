package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.util.Utils
import kotlin.jvm.internal.Ref

class EndDateCallback(
    private val adapter: BusinessProcessInitActivity.MyAdapter,
    private val haveEnd: Ref.ObjectRef<String>
): BusinessProcessInitActivity.DateCallBack {
    override fun onClick(date: String) {
        for (i in adapter.data) {
            if (i.code == "dayWage" && i.text != null && i.text != "" && i.text!!.isNotEmpty()) {
                // The picked date is the start and haveEnd holds the end chosen earlier. Both are
                // parsed with the "yyyy-MM-dd" pattern.
                val dateEndL = Utils.dateToStamp(haveEnd.element, "yyyy-MM-dd")
                val dateStart = Utils.dateToStamp(date, "yyyy-MM-dd")
                // The count is inclusive and truncated: a gap of 172800000 ms gives 2 days, plus 1
                // makes 3.
                val day = (dateEndL - dateStart)/1000/60/60/24 + 1
                val sum : String?
                sum = (day * i.text!!.toDouble()).toString()
                for (k in adapter.data) {
                    if (k.code == "realSalary") {
                        k.value = sum
                        k.text = sum
                        k.textView?.text = sum
                    }
                }
            }
        }
    }
}
