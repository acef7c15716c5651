/*
 * Mirrors the end-date callback: when an end date is picked, realSalary is recomputed from dayWage
 * and the start date held in haveStart.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import com.norverex.assistant.mp.util.Utils
import kotlin.jvm.internal.Ref

internal class StartDateCallback(
    private val adapter: BusinessContractSaveActivity.MyAdapter,
    private val haveStart: Ref.ObjectRef<String>
) :
    BusinessContractSaveActivity.DateCallBack {

    override fun onClick(date: String) {
        for (item in adapter.data) {
            if (item.code == "dayWage") {
                if (item.text != null && item.text != "" && item.text!!.length > 0) {
                    val endTamp = Utils.dateToStamp(date, "yyyy-MM-dd")
                    val startTamp = Utils.dateToStamp(haveStart.element, "yyyy-MM-dd")
                    // inclusive day count between the two dates
                    val sumDay = Math.round((endTamp - startTamp) / 86400000.0) + 1
                    val value = (sumDay * item.text!!.toDouble()).toString()
                    for (item2 in adapter.data) {
                        if (item2.code == "realSalary") {
                            item2.value = value
                            item2.text = value
                            // The ?. skips rows not bound to a view, but their stored text and
                            // value still change.
                            item2.textView?.text = value
                        }
                    }
                }
            }
        }
    }

}
