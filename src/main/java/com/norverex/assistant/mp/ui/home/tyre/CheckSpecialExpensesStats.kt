package com.norverex.assistant.mp.ui.home.tyre

suspend fun TyreViewModel.checkSpecialExpensesStats() {
    // The launched block does no work.
}
