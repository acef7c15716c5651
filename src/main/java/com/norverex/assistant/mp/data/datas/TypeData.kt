package com.norverex.assistant.mp.data.datas

import com.google.gson.annotations.SerializedName

/**
 * @description:类型实体类
 */
data class TypeData(
        @SerializedName("id") var id: String,
        @SerializedName("money") var money: Double,
        @SerializedName("name") var name: String
)
