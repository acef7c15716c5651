/*
 * Sets mBadgeBean to the badge response's ClaimCategoryCount payload and leaves errMsg untouched;
 * showBadgeError handles the failure side.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*
* 检查角标-显示角标请求数据
* */
fun InspectViewModel.showBadgeData(result : LuYunResponse<ClaimCategoryCount>){
    mBadgeBean.value = result.data
}
