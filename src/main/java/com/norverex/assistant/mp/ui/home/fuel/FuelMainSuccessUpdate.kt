/*
 * Stores the data of a successful fuel main-data response in the view model's mFuelMainData.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class FuelMainSuccessUpdate(private val model: FuelViewModel, private val result: LuYunResponse<FuelMainData>){

    fun invoke() {
        model.mFuelMainData.value = result.data
    }

}
