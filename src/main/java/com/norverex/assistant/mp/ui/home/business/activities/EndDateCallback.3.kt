package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.util.Utils
import kotlin.jvm.internal.Ref

class EndDateCallback(private val adapter: BusinessProcessInitActivityNoProcess.MyAdapter, private val haveEnd: Ref.ObjectRef<String>) : BusinessProcessInitActivityNoProcess.DateCallBack {

    /**
     * date is the picked start date. haveEnd holds the end date that was already chosen.
     */
    override fun onClick(date: String) {
        for (form in adapter.data) {
            if (form.code == "dayWage") {
                if (form.text != null && form.text != "") {
                    if (form.text!!.isNotEmpty()) {
                        //算到两个日期中间的时间
                        val start = Utils.dateToStamp(date, "yyyy-MM-dd")
                        val end = Utils.dateToStamp(haveEnd.element, "yyyy-MM-dd")
                        // Days are counted inclusively. Dates two days apart give 2 + 1 = 3 days.
                        val day = (end - start) / (1000 * 60 * 60 * 24) + 1
                        // realSalary is days times dayWage. For example, 3 days at 150.0 gives
                        // 450.0, which is written to value, text and any bound view.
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
