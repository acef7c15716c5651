/*
 * Sends the finallyResponse string to the repository's checkProcessChepai and returns the typed
 * response as it comes, with no view model state touched.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProessAccidentInsertResultChepai(
    securityViewModel: SecurityViewModel,
    finallyResponse: String
): LuYunResponse<SecurityChepaiBean> {
    return securityViewModel.repository.checkProcessChepai(finallyResponse)
}
