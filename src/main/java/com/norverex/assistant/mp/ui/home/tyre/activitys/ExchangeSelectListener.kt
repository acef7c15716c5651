/*
 * Applies the pick from the exchange-type popup to its row. It stores the name in
 * item.exchangeType and passes the row views ll_ltxh and ll_gxbh to setGone: true for "外胎", false
 * for any other name.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import com.norverex.assistant.mp.R

class ExchangeSelectListener(private val outer: ExchangeClickListener) :
    TyreInsertActivityCaptain.MyAdapter.OnItemChildListener {
    override fun OnReault(name: String, id: String?) {
        outer.item.exchangeType = name
        if (name == "外胎") {
            outer.helper.setGone(R.id.ll_ltxh,true).setGone(R.id.ll_gxbh,true)
        } else {
            outer.helper.setGone(R.id.ll_ltxh,false).setGone(R.id.ll_gxbh,false)
        }
    }
}
