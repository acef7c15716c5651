/*
 * Holds a list of Record32 records with integer counters; orders elements are untyped Any values.
 */
package com.norverex.assistant.mp.data.datas

data class ToDoData(
    val current: Int,
    val orders: List<Any>,
    val pages: Int,
    val records: List<Record32>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
