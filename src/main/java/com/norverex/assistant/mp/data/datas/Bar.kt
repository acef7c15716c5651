/*
 * Immutable record of six Double figures plus an id and name; data-class equality compares all
 * eight.
 */
package com.norverex.assistant.mp.data.datas

data class Bar (val insurance:Double,
           val violationOfRegulations:Double,
           val taxes:Double,
           val business:Double,
           val accident:Double,
           val amount:Double,
           val id:String,
           val name:String
)
