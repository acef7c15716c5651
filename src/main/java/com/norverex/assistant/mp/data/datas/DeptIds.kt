/*
 * Empty class with no fields or members, so its instances carry no data.
 */
package com.norverex.assistant.mp.data.datas

class DeptIds
