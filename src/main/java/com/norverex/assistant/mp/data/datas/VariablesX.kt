/*
 * Declares an empty class with no fields and only a no-argument constructor.
 */
package com.norverex.assistant.mp.data.datas

class VariablesX
