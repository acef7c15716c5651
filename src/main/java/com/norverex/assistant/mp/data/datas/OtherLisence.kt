package com.norverex.assistant.mp.data.datas

/**
 * Fields default to empty strings, so a no-argument instance is valid; dates are kept as unparsed
 * text.
 */
data class OtherLisence(
    var id :String = "",//	false	string	ID
    var vehicleNo : String="",//	false	string	车牌号/车架号
    var vehicleId : String ="",//		车辆id
    var permitTypeName : String="",//	false	string	证件类型
    var issuedBy : String = "",//	false	string	发证机关
    var issueDate : String = "",//	false	string	发证时间
    var validDateEnd: String = "",
    var frontUrl : String="",//	false	string	证件正面
    var backUrl : String="",//	false	string	证件反面
    var identificationNumber: String = "",
)
