package com.norverex.assistant.mp.data

/**
 * Every field except isRealName is required and non-null; isRealName alone is nullable and
 * defaults to null, so callers may omit it. Generated equals, hashCode and toString cover all
 * fields, password and idCard included.
 */
data class MyInfoBean(
    val account: String,//账号
    val address: String,//地址
    val birthday: String,//生日
    val createDept: String,//创建部门
    val createTime: String,//创建时间
    val createUser: String,//创建用户
    val deptId: String,//部门id
    val deptName: String,//部门名称
    val email: String,//邮箱
    val headPortrait: String,//头像地址
    val id: String,//id
    val idCard: String,//身份证号
    val idCardBehind: String,//身份证照片反面
    val idCardFront: String,//身份证正面
    val isAdmin: String,//是否是管理员
    val isDeleted: Int,//是否删除
    val lastLoginTime: String,//上次登陆时间
    val name: String,//名字
    val nativePlace: String,//地点
    val password: String,//密码
    val phone: String,//电话
    val isRealName: Boolean? = null,//是否实名认证
    val realName: String,//真实名字
    val roleId: String,//角色id
    val roleName: String,//角色名称
    val sex: Int,//性别
    val sexName: String,
    val source: String,//来源
    val status: Int,
    val tenantId: String,//当前租户id
    val updateTime: String,//更新时间
    val updateUser: String,//更新用户
    val userType: Int,
    val uuId: String,
    val userID: String,//userid
    val userTypeName: String//用户类型
)
