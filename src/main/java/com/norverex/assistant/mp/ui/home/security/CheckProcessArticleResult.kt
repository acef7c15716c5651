/*
 * Forwards code, which may be null, unchanged to repository.checkProcessArticle and returns the
 * wrapped article list response without checking it.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityArticleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityViewModel.checkProcessArticleResult(code: String?): LuYunResponse<out List<SecurityArticleBean>> {
    return repository.checkProcessArticle(code)
}
