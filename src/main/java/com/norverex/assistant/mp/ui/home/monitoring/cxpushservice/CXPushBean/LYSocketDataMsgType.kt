/*
 * Groups string constants for socket message kinds, such as chat and blade-work, and for user
 * categories. They are compile-time consts, usable without an instance.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.CXPushBean

class LYSocketDataMsgType {

    companion object {
        const val CHAT = "chat"
        const val RUNNING = "running"
        const val BLADE_WORK= "blade-work"
        const val AUTO_LOAD= "autoLoad"
        const val AUTO_UN_LOAD= "autoUnLoad"
        const val PERSONALUSER= "personal-user"
        const val TENANTUSER= "tenant-user"
        const val OPERATEUSER= "operate-user"
        const val SUBSCRIBE= "subscribe"
        /**
         * This has the same text as MySocketStatic.velLocation, so both constants match the same
         * string.
         */
        const val LOCATION= "velLocation"
        const val REFRESH= "refresh"
        const val DEFULT= "defult"
        const val CLEAR= "clear"
    }
}
