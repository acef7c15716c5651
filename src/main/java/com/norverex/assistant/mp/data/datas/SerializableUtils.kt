/*
 * Makes deep copies of objects through in-memory Java serialization.
 */
package com.norverex.assistant.mp.data.datas

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * 功   能：对象序列化辅助类
 */
object SerializableUtils {


    @Suppress("UNCHECKED_CAST")
    fun <T> copy(item: T): T {
        // Serializes item into a byte array, then reads back a separate object graph; writeObject
        // throws if anything reachable from item is not Serializable.
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(item)
        val bais = ByteArrayInputStream(baos.toByteArray())
        val ois = ObjectInputStream(bais)
        return ois.readObject() as T
    }
}
