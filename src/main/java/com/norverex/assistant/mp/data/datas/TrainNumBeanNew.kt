/*
 * Holds a training total count as an Int rather than a string.
 */
package com.norverex.assistant.mp.data.datas

data class TrainNumBeanNew(
    val trainingTotalNum: Int
)
