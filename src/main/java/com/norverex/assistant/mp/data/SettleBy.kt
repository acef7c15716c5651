/*
 * Settlement-basis codes stored as strings, so callers must compare with "0"/"1" text.
 */
package com.norverex.assistant.mp.data

/**
 * 结算方式 0 装货量 1 卸货量
 */
class SettleBy {
    companion object{
        const val ZHUANGHUOLIANG = "0"
        const val XIEHUOLIANG = "1"
    }
}
