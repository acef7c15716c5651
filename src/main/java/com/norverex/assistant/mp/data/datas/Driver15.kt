/*
 * Carries just a name and a phone string, compared and copied by value.
 */
package com.norverex.assistant.mp.data.datas

data class Driver15(

    val name: String,
    val phone: String
)
