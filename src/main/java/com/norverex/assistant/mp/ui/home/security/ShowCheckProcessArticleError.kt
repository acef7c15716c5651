/*
 * Puts error_description from an article-list response into errMsg, the same field the
 * announcement and badge error helpers write.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityArticleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.showCheckProcessArticleError(result: LuYunResponse<out List<SecurityArticleBean>>) {
    errMsg.value = result.error_description
}
