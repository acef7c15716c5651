/*
 * Holds one DataXa payload between two Int fields, collect and back.
 */
package com.norverex.assistant.mp.data.datas

data class LyjlBean(
    val collect: Int,
    val `data`: DataXa,
    val back: Int,

    )
