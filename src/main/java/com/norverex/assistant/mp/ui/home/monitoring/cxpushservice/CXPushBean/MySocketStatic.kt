/*
 * Holds string constants in a companion object. velLocation and PANT repeat the text of
 * LYSocketDataMsgType.LOCATION and LYSocketdataCode.PANT.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean

class MySocketStatic {


    companion object {
        const val velLocation: String = "velLocation"
        //        默认gps数据通知
        const val sendMainGps: String = "sendMainGps"
        const val PANT: String = "PANT"
        const val MyTaskActivity: String = "MyTaskActivity"
        const val MyGpsLatLot: String = "MyGpsLatLot"
    }


}
