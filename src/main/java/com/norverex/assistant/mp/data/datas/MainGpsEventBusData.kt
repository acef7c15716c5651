/*
 * Wraps a MonitorGPS list; the property is var, so holders may swap the list.
 */
package com.norverex.assistant.mp.data.datas

data class MainGpsEventBusData(var data: List<MonitorGPS>)
