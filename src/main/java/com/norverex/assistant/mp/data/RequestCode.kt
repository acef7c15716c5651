/*
 * Integer request codes for permission requests, each mapped by getPermissionContent to the
 * Chinese explanation text for that permission.
 */
package com.norverex.assistant.mp.data

/**
 * 权限管理
 */
class RequestCode {
    companion object {
        const val MainDownLoadAPK: Int = 501//主页升级
        const val MainPackageInstalls: Int = 502//安装权限

        const val MonitoringGps: Int = 503
        const val SignInGps: Int = 504
        const val DriverImg:Int = 505

        fun getPermissionContent(mRequestCode:Int):String{
            // The location text is the default, so MonitoringGps and SignInGps keep it because
            // their branches are empty.
            var content = "打开定位权限以获取位置"
            when(mRequestCode){
                MainDownLoadAPK -> content = "打开存储权限以对下载更新的app存储"
                DriverImg -> content = "打开手机拍照和相册权限以选择照片"
                MainPackageInstalls -> content = "打开未知应用安装权限以安装更新后的应用"
                MonitoringGps -> {

                }
                SignInGps -> {

                }
                else -> {
                    // Any other code, for example 999, gets the generic prompt instead of the
                    // location one.
                    content = "打开权限以使用此功能"
                }
            }
            return content
        }
    }
}
