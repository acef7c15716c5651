/*
 * Dropdown list entry with a name, id, optional department fields, type and payload.
 */
package com.norverex.assistant.mp.ui.adapter

data class DropDownAdapterElement(val name:String,val id:String,val deptId:String = "",val deptName:String = "",var type:Int = 0,var obj:Any? = null)
