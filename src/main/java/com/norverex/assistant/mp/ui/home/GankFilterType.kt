/*
 * Groups fixed category label strings as compile-time constants for filtering by type.
 */
package com.norverex.assistant.mp.ui.home

object GankFilterType {
    const val ANDROID = "Android"
    const val IOS = "iOS"
    const val VIDEO = "休息视频"
    const val WELFARE = "福利"
    const val WEB = "前端"
    const val EXTRA_SOURCES = "拓展资源"
    const val APP = "App"
}
