package com.norverex.assistant.mp.ui.home.tyre

internal class SetFuelStatsDataNew(
    private val viewModel: TyreViewModel,
    private val container: TyreViewModel.FuelStatsDataAndType
) {
    operator fun invoke() {
        // Publishes the whole container in one assignment, not field by field.
        viewModel.mFuelStatsDataNew.value = container
    }
}
