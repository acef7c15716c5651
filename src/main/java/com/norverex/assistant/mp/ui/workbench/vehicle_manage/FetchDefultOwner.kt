package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.OwnerBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * tenantId is passed through unchanged and not validated here.
 */
internal suspend fun VehicleViewModel.fetchDefultOwner(tenantId: String): LuYunResponse<OwnerBean> =
    repository.checkDefultOwnerData(tenantId)
