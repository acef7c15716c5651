/*
 * Publishes the vehicle list carried by the response to mVel4List, replacing the previous list.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.checkProcessQueryVehicleListData(response: LuYunResponse<List<Vel4>>) { mVel4List.value=response.data }
