/*
 * Execution-mode codes stored as the strings "1" and "2", not Ints.
 */
package com.norverex.assistant.mp.data

class ExecuteType {
    companion object {
        /** 自动   */
        const val AUTO = "1"

        /**  手动  */
        const val HAND = "2"
    }
}
