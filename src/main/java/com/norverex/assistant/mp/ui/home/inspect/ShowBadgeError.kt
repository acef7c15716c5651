/*
 * Counterpart of showBadgeData: writes the response's error_description into errMsg and leaves
 * mBadgeBean at its previous value.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*
* 检查角标-显示角标请求失败提示
* */
fun InspectViewModel.showBadgeError(result : LuYunResponse<ClaimCategoryCount>){
    errMsg.value = result.error_description
}
