package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean

import com.norverex.assistant.mp.data.datas.CommonConfig

/**
 * Socket message payload; every field is nullable with a null default, so it can be built from any
 * subset. msgType values are listed in LYSocketDataMsgType.
 */
data class LYSocketData(
        /**
         * type目前没找到是什么字段
         * */
        var type: String?=null,
        /**
         *
         * msgType 枚举
         * chat 聊天
         * subscribe 订阅
         * running 施工工况
         * blade-work 刀铲工况
         * defult 默认
         * */
        val msgType: String?=null,
        val userType: String?=null,
        val username: String?=null,
        val obj: Any?=null,
        /**
         * code  枚举
         * ENTER 进入，广播作业人员
         * SPEAK 讲话
         * NOTICE  通知
         * QUIT 离开 广播作业人员
         * PANT    pant
         * 未知  gpsLocation
         * */
        val code: String?=null,
        val msg: String?=null,
        var userId: String?=null) : CommonConfig()
