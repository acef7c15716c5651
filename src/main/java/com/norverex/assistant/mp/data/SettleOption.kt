/*
 * Settling-party codes; they reuse SettleBy's "0" and "1" strings but refer to locations.
 */
package com.norverex.assistant.mp.data

/**
 * 结算方 0 装货地,1 卸货地
 */
class SettleOption {
    companion object{
        const val ZHUANGHUODI = "0"
        const val XIEHUODI = "1"
    }
}
