/*
 * A read-only approval step record like HistoryAct, but holding DataX3 content instead of
 * ModelForm, with no list view type and no Serializable.
 */
package com.norverex.assistant.mp.data.datas

data class HistoryAct543(
    val assignee: String,//办理人-职务ID
    val assigneeName: String,
    val comment: String,//审核意见
    val createTime: String,//开始时间
    val data: List<DataX3>,//内容
    val endTime: String,//结束时间
    val isFinished: Int,//0审核中；1审批通过；-1退回；2驳回
    val name: String,//审核环节名称
    val status: String,
    val taskDefKey: String,
    val taskLength: String
)
