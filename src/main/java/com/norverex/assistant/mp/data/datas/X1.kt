package com.norverex.assistant.mp.data.datas

/**
 * One entry of MonitorMainData.list; no screen reads its fields.
 */
class X1
