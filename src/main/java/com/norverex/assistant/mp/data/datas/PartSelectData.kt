/*
 * Holds one node of a classification tree, where each of three nested levels is a list of this
 * same type, plus part details such as brand, price, quantity and a checked flag.
 */
package com.norverex.assistant.mp.data.datas

 /**
  * Only isChecked, price and classificationFourthVO are var; since data-class equality covers
  * every constructor field, changing them changes equals and hashCode.
  */
 data class PartSelectData(

  val classification:String,
  val classificationCode:String,
  val classificationSecondVO:MutableList<PartSelectData>? = null,
  val classificationThirdVO:MutableList<PartSelectData>? = null,
  var classificationFourthVO:MutableList<PartSelectData>? = null,
  val createDept:String,
  val createTime:String,
  val createUser:String,
  val id:String,
  val model:String? = null,
  val isDeleted:Int,
  val parentId:String,
  val status:Int,
  val updateTime:String,
  val updateUser:String,
  var isChecked: Boolean = false,
  val name:String? = null,
  val brand:String? = null,
  val code:String? = null,
  val vehicleType:String? = null,
  val whName:String? = null,
  val wId:String? = null,
  var price:String? = null,
  val num:String? = null
): CommonConfig()
