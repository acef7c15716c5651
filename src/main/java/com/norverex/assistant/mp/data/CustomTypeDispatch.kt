/*
 * Two integer dispatch-mode codes, 3 and 4, kept as compile-time constants.
 */
package com.norverex.assistant.mp.data

/**
 * 调度方式
 */
class CustomTypeDispatch {
    companion object {
        /** 装货 */
        const val ZHUANGHUO = 3

        /** 卸货 */
        const val XIEHUO = 4
    }
}
