/*
 * Callback that hands one String result to whoever implements it.
 */
package com.norverex.assistant.mp.util.view

interface GetNetOkListener {
    fun OnReault(info : String);
}
