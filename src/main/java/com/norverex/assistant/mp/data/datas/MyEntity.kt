/*
 * Declares a contract for types with a readable and writable string id named myId.
 */
package com.norverex.assistant.mp.data.datas

interface MyEntity {
    var myId: String
}
