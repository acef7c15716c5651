/*
 * Integer flags for the trial-print mount state: Has is 1 and UnHas is 0.
 */
package com.norverex.assistant.mp.data

class HasTrail {

    companion object {
        /**
         * 已挂载试打印
         */
        const val Has = 1

        /**
         * 未挂载试打印
         */
        const val UnHas = 0
    }
}
