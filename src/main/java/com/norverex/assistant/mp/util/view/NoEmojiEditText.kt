package com.norverex.assistant.mp.util.view

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit field that drops emoji from whatever is typed or pasted, since the server stores plain
 * text. Other filters from the layout (e.g. maxLength) stay in place.
 */
open class NoEmojiEditText : AppCompatEditText {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        filters = filters + EmojiFilter()
    }

    private class EmojiFilter : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int,
            dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            val kept = StringBuilder()
            var removed = false
            var i = start
            while (i < end) {
                val codePoint = Character.codePointAt(source, i)
                val count = Character.charCount(codePoint)
                if (isEmoji(codePoint)) removed = true else kept.appendCodePoint(codePoint)
                i += count
            }
            // null keeps the input as it is (with its spans).
            return if (removed) kept else null
        }

        private fun isEmoji(codePoint: Int): Boolean =
            // Emoji outside the basic plane (faces, vehicles, flags ...); rare Chinese characters
            // there are letters and stay.
            Character.isSupplementaryCodePoint(codePoint) &&
                Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt() ||
                codePoint in 0x2600..0x27BF ||   // miscellaneous symbols and dingbats
                codePoint in 0x2B00..0x2BFF ||   // arrows and stars such as the white star
                codePoint == 0x200D ||           // zero-width joiner inside emoji sequences
                codePoint in 0xFE00..0xFE0F      // variation selectors
    }
}
