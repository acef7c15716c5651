/*
 * Declares a class with no properties or members, so it carries no data.
 */
package com.norverex.assistant.mp.data.datas

class Data112
