/*
 * LuYunRepository subclasses BaseRepository and adds no members of its own.
 */
package com.norverex.assistant.mp.data.origin

class LuYunRepository : BaseRepository()
