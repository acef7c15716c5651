/*
 * Shows or hides the submit bar and tv_tz from the menu lookup result, and puts the returned name
 * on tv_tz.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin

//请求菜单的回调
class TzButtonCallback(private val tv_tz: TextView, private val ll_submit: LinearLayout): CacheDataUtilsKotlin.GetMenuDataHaveListener {

    override fun OnReault(have: Boolean, name: String?) {
        if(have){
            tv_tz.visibility=View.VISIBLE
        }
        ll_submit.visibility=if(have) View.VISIBLE else View.GONE

        // This runs even when have is false; a null name leaves the view empty.
        tv_tz.text=name
    }
}
