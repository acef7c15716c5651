package com.norverex.assistant.mp.data.datas

/**
 * A driver offered for dispatch. checked, already and depatchVehicle are set on the screen (or
 * by the backend for depatchVehicle) and may be null when the JSON leaves them out.
 */
data class DriverUser4(
    var id: String,
    var name: String,
    var licenseStatus: String? = null,
    var licenseStatusVal: String? = null,
    var qualificationCertificateStatus: String? = null,
    var qualificationStatusVal: String? = null,
    var depatchVehicle: Boolean? = null,
    var already: Boolean? = null,
    var checked: Boolean? = null
)
