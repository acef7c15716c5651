package com.norverex.assistant.mp.ui.home.tyre

/**
 * Uses mMyFragRepository, unlike the other tyre calls, which use repository.
 */
suspend fun TyreViewModel.checkProcessType()=
    mMyFragRepository.checkFuelStatWay()
