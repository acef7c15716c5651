package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityArticleBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The list comes back as the service interface declares it.
 */
suspend fun SecurityRetrofitClient.checkProcessArticle(code:String?): LuYunResponse<MutableList<SecurityArticleBean>> {
  return serviceApi.checkProcessArticle(code)
}
