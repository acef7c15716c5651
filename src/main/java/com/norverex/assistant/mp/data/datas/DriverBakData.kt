/*
 * Holds one dispatched-vehicle trip record as a Kotlin data class whose properties are all
 * nullable and default to null, so any subset of fields can be present. The load and unload sides
 * mirror each other: each has a customer object, address, contacts, gross, tare and net weights,
 * time and URL. GPS start and end values, fuel, mileage and settlement fields sit alongside them.
 * Amounts, weights and times are held as strings, so callers must parse them before doing
 * arithmetic.
 */
package com.norverex.assistant.mp.data.datas

/**
 * The copy and equality members that the data class generates use the properties listed here.
 * Fields declared var, such as id and bakNo, can be reassigned in place. The val fields change
 * only through copy.
 */
data class DriverBakData(
    var id: String? = null,
    val name: String? = null,
    val amount: String? = null,
    val total: String? = null,
    val num: Int? = null,
    val bakName: String? = null,
    var bakNo: String? = null,
    val bakTime: String? = null,
    val batchId: String? = null,
    val contractId: String? = null,
    val depatchNo: String? = null,
    val depatchUser: String? = null,
    val depatchVehicleId: String? = null,
    var loadCustomer: OtherCustomer? = null,
    var unLoadCustomer: OtherCustomer? = null,
    var fuel: String? = null,
    var fuelMoney: String? = null,
    var gpsBeginDistance: String? = null,
    var gpsEndDistance: String? = null,
    var gpsBeginTime: String? = null,
    var gpsEndTime: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var mileage: String? = null,
    var useTime: String? = null,
    var status: Int? = null,
    var loadAddress: String? = null,
    var loadContactsName: String? = null,
    var loadContactsPhone: String? = null,
    var loadCustomerId: String? = null,
    var loadGross: String? = null,
    var loadJobId: String? = null,
    var loadNet: String? = null,
    var loadPlace: String? = null,
    var loadTare: String? = null,
    var loadTime: String? = null,
    var loadUrl: String? = null,
    var loadUserName: String? = null,
    var tenantId: String? = null,
    var unLoadAddress: String? = null,
    var unLoadContactsName: String? = null,
    var unLoadContactsPhone: String? = null,
    var unLoadGross: String? = null,
    var unLoadJobId: String? = null,
    var unLoadName: String? = null,
    var unLoadNet: String? = null, //净重
    var unLoadPlace: String? = null,
    var unLoadTare: String? = null,
    var unLoadUrl: String? = null,
    var unloadCustomerId: String? = null,
    var unloadTime: String? = null,
    var jobCustomers: List<OtherCustomer>? = null,
    var depatchStatus: Int? = null,
    var settleBy: String? = null,
    var settleMode: String? = null,
    var settleOption: String? = null,
    var vehicleId: String? = null,
    var settleType: String? = null,
    var vehicleNo: String? = null,
    var vehicleNumName: String? = null,
    var hasTrail: Int? = null,
    var diff: String? = null,  //差额
    var depatchVehicleNo: String? = null
):CommonConfig()
