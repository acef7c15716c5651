/*
 * Nodes form a tree through their postList children and a parentId that points upward.
 */
package com.norverex.assistant.mp.data.datas

/**
 * Changing the var fields changes the results of equals and hashCode.
 */
data class PersionData(val id: Int,
                       val parentId: Int,
                       val postType :String,
                       val postName :String,
                       var isCheck :Boolean=false,
                       var rvVisible :Boolean=true,
                       var postList : MutableList<PersionData> = mutableListOf())
