/*
 * Passes the nullable name unchanged to the repository's vehicle GPS query.
 */
package com.norverex.assistant.mp.ui.home.security

suspend fun requestVehicleListGps(viewModel: SecurityViewModel, name: String?) =
    viewModel.repository.checkProcessQueryVehicleListGps(name)
