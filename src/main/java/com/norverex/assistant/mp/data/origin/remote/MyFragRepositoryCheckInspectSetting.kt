package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectSetingBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*检查年检提醒的信息*/
suspend fun checkInspectSetting(type:String): LuYunResponse<InspectSetingBean> = MyFragRetrofitClient.serviceApi.checkInspectSetting(type)
