package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UtilsKotlin

class GridAddPicClickListener(private val parentPosition: Int,
                              private val parentParentPosition: Int,
                              private val isChild: Int,
                              private val process: BusinessProcessInitActivityNoProcess,
                              private val item: ModelForm,
                              private val adapter: BusinessProcessInitActivityNoProcess.MyAdapter,
                              private val activity: Activity,
                              private val helper: BaseViewHolder): GridImageAdapter.onAddPicClickListener2 {
    /**
     * isChild sets how deep the tapped grid sits. With 2, three positions are stored; with 1, two;
     * otherwise only the top one. The tapped parentsPosition always fills the deepest stored slot.
     */
    override fun onAddPicClick(parentsPosition: Int) {
        LogUtils.d("--------" + parentsPosition + "--------" + parentPosition + "--------" + parentParentPosition)
        // Remember where the picked images belong before opening the selector
        if (isChild == 2) {
            BusinessProcessInitActivityNoProcess.parentParentPosition = parentParentPosition
            BusinessProcessInitActivityNoProcess.parentPosition = parentPosition
            BusinessProcessInitActivityNoProcess.childPosition = parentsPosition
        } else if (isChild == 1) {
            BusinessProcessInitActivityNoProcess.parentParentPosition = parentParentPosition
            BusinessProcessInitActivityNoProcess.parentPosition = parentsPosition
        } else {
            BusinessProcessInitActivityNoProcess.parentParentPosition = parentsPosition
        }
        // The item and the list are stored on the activity before the selector opens, because the
        // picked images come back later through PicSelectResult.
        process.setResultItem(item)
        process.setResultListItem(adapter.data)
        // The selectable maximum shrinks by the images already attached. For example, a maximum of
        // 9 with 3 attached allows 6 more.
        UtilsKotlin.openImageSelector(activity, adapter.MIN_IMAGE_SELECT, adapter.MAX_IMAGE_SELECT - item.listLocalMedia.size, helper.layoutPosition, adapter.SPAN_COUNT, PicSelectResult(process))
    }

}
