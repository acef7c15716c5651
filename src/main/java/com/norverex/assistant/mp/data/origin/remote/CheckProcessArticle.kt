package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityArticleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Both the list and each item in it may be null, so callers must check both.
 */
suspend fun SecurityRetrofitClient.checkProcessArticle(code:String): LuYunResponse<MutableList<SecurityArticleBean?>?> {
  return serviceApi.checkProcessArticle(code)
}
