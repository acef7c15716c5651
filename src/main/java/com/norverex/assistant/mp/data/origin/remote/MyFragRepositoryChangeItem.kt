package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

//修改事项状态
suspend fun changeItem(id:String,status:String): LuYunResponse<ToDoData> = MyFragRetrofitClient.serviceApi.changeItem(id,status)
