package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.util.Utils
import kotlin.jvm.internal.Ref

class StartDateCallback(private val adapter: BusinessProcessInitActivityNoProcess.MyAdapter, private val haveStart: Ref.ObjectRef<String>) : BusinessProcessInitActivityNoProcess.DateCallBack {

    /**
     * date is the picked end date. haveStart holds the start date chosen earlier, so the count is
     * date minus that start.
     */
    override fun onClick(date: String) {
        for (form in adapter.data) {
            if (form.code == "dayWage") {
                if (form.text != null && form.text != "") {
                    if (form.text!!.isNotEmpty()) {
                        //算到两个日期中间的时间
                        val start = Utils.dateToStamp(date, "yyyy-MM-dd")
                        val end = Utils.dateToStamp(haveStart.element, "yyyy-MM-dd")
                        // Days are counted inclusively. Dates four days apart give 4 + 1 = 5 days.
                        val day = (start - end) / (1000 * 60 * 60 * 24) + 1
                        // realSalary is days times dayWage. For example, 5 days at 100.0 gives
                        // 500.0, which is copied to value, text and any bound view.
                        val money = day * form.text!!.toDouble()
                        for (formMoney in adapter.data) {
                            if (formMoney.code == "realSalary") {
                                formMoney.value = money.toString()
                                formMoney.text = money.toString()
                                if (null != formMoney.textView) {
                                    formMoney.textView!!.text = money.toString()
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
