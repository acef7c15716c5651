package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean

class LYSocketdataCode {


    /**
     * These are plain val and var, not const; gpsLocation is a var and can be reassigned at
     * runtime.
     */
    companion object {
        //ENTER 进入，广播作业人员
        val ENTER = "ENTER"
        //SPEAK 讲话
        val SPEAK = "SPEAK"
        //NOTICE  通知
        val NOTICE = "NOTICE"
        //QUIT 离开 广播作业人员
        val QUIT = "QUIT"
        //PANT    pant
        val PANT = "PANT"
        //未知  gpsLocation
        var gpsLocation: String = "gpsLocation"
    }


}
