/*
 * Settlement-mode codes stored as strings; the values start at "1", not "0".
 */
package com.norverex.assistant.mp.data

/**
 * 结算模式 1 整车,2 零单
 */
class SettleMode {
    companion object{
        const val ZHENGCHE = "1"
        const val LINGDAN = "2"
    }
}
