package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.FuelFrequencyBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 数据
 */
internal fun MyFragViewModel.checkFuelItemData(  checkProcessChepai: LuYunResponse<FuelFrequencyBean>) {
   // Overwrites the previously stored detail with this response's data.
   mFuelFrequencyItemBean.value = checkProcessChepai.data
}
