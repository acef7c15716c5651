/*
 * Wraps a list of AdminDriverBean entries together with one AbnormalMapDriver value.
 */
package com.norverex.assistant.mp.data.datas

data class AdminDriverBeanData(
    val abnormalMap: AbnormalMapDriver,
    val list: List<AdminDriverBean>
)
