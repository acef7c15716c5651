/*
 * Wraps a mutable list of MenuBean entries, empty by default.
 */
package com.norverex.assistant.mp.data

data class UserMenu(
        val menuBean: MutableList<MenuBean> = mutableListOf()
)
