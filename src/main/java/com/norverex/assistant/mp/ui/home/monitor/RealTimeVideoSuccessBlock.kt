/*
 * Stores the real-time video list from a response in the view model's mListGpsRealTimeVideo value;
 * a null list is stored as null.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.GpsRealTimeVideo
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class RealTimeVideoSuccessBlock(val viewModel: MonitorViewModel, val result: LuYunResponse<List<GpsRealTimeVideo>?>) {

    operator fun invoke() {
        viewModel.mListGpsRealTimeVideo.value = result.data
    }
}
