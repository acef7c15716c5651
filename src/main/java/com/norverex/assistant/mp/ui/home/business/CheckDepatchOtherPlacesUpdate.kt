/*
 * Publishes the other-places bean held in a shared reference to the view model's mOtherPlacesBean.
 */
package com.norverex.assistant.mp.ui.home.business

import kotlin.jvm.internal.Ref

/**
 * 更新异地派遣数据（执行时读取引用的当前值）
 */
 internal class CheckDepatchOtherPlacesUpdate constructor(
    private val viewModel: BusinessViewModel,
    private val otherPlacesBean: Ref.ObjectRef<BusinessViewModel.OtherPlacesBean>
) {

     operator fun invoke() {
        // element is read when invoke runs, not at construction, so assignments made to the
        // reference in between are picked up.
        viewModel.mOtherPlacesBean.value = this.otherPlacesBean.element

    }

}
