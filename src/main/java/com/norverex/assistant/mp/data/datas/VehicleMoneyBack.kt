/*
 * Models a part's amounts, traffic volume and trips as a tree: children hold nested entries of the
 * same type, details hold per-record rows, and the whole tree is Serializable.
 */
package com.norverex.assistant.mp.data.datas

import android.widget.TextView
import java.io.Serializable

data class VehicleMoneyBack(
    var arAmount: Double,
    var children: List<VehicleMoneyBack>,
    val details: List<VehicleMoneyBackDetail>,
    var ownedAmount: Double,
    val partId: String,
    val partName: String,
    var returnedAmount: Double,
    val status: Int,
    var trafficVolume: Double,
    var trips: Int,
    var isCheck:Boolean = false,
    var rvVisible:Boolean = false,
    var customerId:String
): Serializable
{
    // Transient view fields are skipped on serialization. Because they sit outside the
    // constructor, equals, hashCode and copy also ignore them.
    @Transient
    var textViewys: TextView? = null
    @Transient
    var textViewyl: TextView? = null
    @Transient
    var textViewhk: TextView? = null
    @Transient
    var textViewtang: TextView? = null

    @Transient
    var textViewqk: TextView? = null

}
