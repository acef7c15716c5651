/*
 * Replaces mSafelist with the safe-list response's data, without reading the response's error
 * description.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SafeListBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.applySafeList(resultAccStats: LuYunResponse<List<SafeListBean>>) {
    mSafelist.value = resultAccStats.data
}
