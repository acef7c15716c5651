/*
 * Date-granularity codes ordered from finest to coarsest, numbered 1 through 3.
 */
package com.norverex.assistant.mp.data

class DateType {
    companion object{
        /** 天 */
        const val DAY = 1

        /**  月  */
        const val MONTH = 2

        /**   年   */
        const val YEAR = 3
    }
}
