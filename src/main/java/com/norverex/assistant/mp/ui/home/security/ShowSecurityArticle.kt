/*
 * Stores only the response's data list in mSecurityArticle and ignores its error fields;
 * showCheckProcessArticleError writes those to errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityArticleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.showSecurityArticle(result: LuYunResponse<out List<SecurityArticleBean>>) {
    mSecurityArticle.value = result.data
}
