/*
 * Suspending view-model extension that fetches the fuel-frequency list from the repository and
 * returns its response.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MyFragViewModel.fuelFrequencyListCheckProcess() : LuYunResponse<List<FuelFrequencyBean>> {
    return repository.checkFuelFrequencyList()
}
