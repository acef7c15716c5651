package com.norverex.assistant.mp.data

/**
 * 结算单位 1 吨 ,2 计量 ,3 台班
 */
class SettleType {
    companion object{
        /**
         * Codes are strings "1" to "3"; compare them as text.
         */
        const val TANG = "1"
        const val JILIANG = "2"
        const val TAIBAN = "3"
    }
}
