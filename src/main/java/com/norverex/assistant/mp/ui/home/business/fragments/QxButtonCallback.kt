/*
 * Shows or hides the submit bar and tv_qx according to whether the menu lookup reports the entry
 * as present.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

//请求菜单的回调
class QxButtonCallback(private val tv_qx: TextView, private val ll_submit: LinearLayout): CacheDataUtilsKotlin.GetMenuDataHaveListener {

    override fun OnReault(have: Boolean, name: String?) {
        // tv_qx is only made visible here and never hidden, so a false result leaves its
        // visibility as it was.
        if(have){
            tv_qx.visibility=View.VISIBLE
        }
        ll_submit.visibility=if(have) View.VISIBLE else View.GONE

    }
}
