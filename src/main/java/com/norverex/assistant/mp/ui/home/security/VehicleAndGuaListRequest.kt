/*
 * Passes the four optional filters unchanged to the repository's vehicleAndGuaList query, and any
 * of them may be null.
 */
package com.norverex.assistant.mp.ui.home.security

class VehicleAndGuaListRequest(
    private val model: SecurityViewModel,
    private val name: String?,
    private val deptId: String?,
    private val carType: String?,
    private val queryScope: String?
) {

    suspend fun invoke() = model.repository.vehicleAndGuaList(name, deptId, carType, queryScope)

}
