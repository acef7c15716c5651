package com.norverex.assistant.mp.data.datas

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Java serialization also needs each ModelForm in data to be serializable.
 */
data class HistoryAct(
    val data: MutableList<ModelForm>,//内容
    val assignee: String,//办理人
    val assigneeName: String,
    var comment: String,//审核意见
    val createTime: String,//开始时间
    val endTime: String,//结束时间
    val isFinished: Int,//0审核中；1审批通过；-1退回；2驳回
    val name: String,//审核环节名称
    val status: String,
    val taskDefKey: String,
    val taskLength: String,
    var dataCodeInt: Int = 0,
    var mValue: String? = null
) : CommonConfig(),
    MultiItemEntity,Serializable {
    /**
     * The list adapter picks the row layout from dataCodeInt, which defaults to 0, so every row
     * shares one type until dataCodeInt is set.
     */
    override val itemType: Int
        get() = dataCodeInt
}
