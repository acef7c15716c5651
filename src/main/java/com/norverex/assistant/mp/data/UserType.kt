/*
 * Numbers five user roles 1 to 5 in companion fields that are var, so any code can reassign them.
 */
package com.norverex.assistant.mp.data

class UserType {
    /*
    * 1  系统管理员
    * 2 司机
    * 3 车长
    * 4 维修师傅
    * 5 充值员
    * */
    companion object {
        var ADMIN = 1
        var DRIVER = 2
        var CAPTAIN = 3
        var REPAIR = 4
        var TOPUPBOY = 5
    }
}
