package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.util.Utils
import kotlin.jvm.internal.Ref

class StartDateCallback(
    private val adapter: BusinessProcessInitActivity.MyAdapter,
    private val haveStart: Ref.ObjectRef<String>
): BusinessProcessInitActivity.DateCallBack {
    override fun onClick(date: String) {
        for (i in adapter.data) {
            if (i.code == "dayWage" && i.text != null && i.text != "" && i.text!!.isNotEmpty()) {
                // The picked date is used as the end and haveStart as the start, parsed as
                // "yyyy-MM-dd".
                val dateEnd = Utils.dateToStamp(date, "yyyy-MM-dd")
                val dateStartL = Utils.dateToStamp(haveStart.element, "yyyy-MM-dd")
                // The count is inclusive and truncated: a 172800000 ms gap gives 2 + 1 = 3 days.
                val day = (dateEnd - dateStartL)/1000/60/60/24 + 1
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
