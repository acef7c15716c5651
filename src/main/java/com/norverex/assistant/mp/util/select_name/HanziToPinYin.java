package com.norverex.assistant.mp.util.select_name;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * The index letter of a name: the first letter of the pinyin of its first character, upper case
 * ("张三" gives "Z"). A Latin first letter is used as it is; anything else, including the rarer
 * characters outside GB2312's first level, gives "#".
 */
public class HanziToPinYin {

    /**
     * GB2312 area-position codes where each pinyin initial starts (first-level characters are
     * sorted by pinyin), followed by the end of the first level.
     */
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String FIRST_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    public static String toPinYin(String text) {
        if (text == null || text.trim().isEmpty()) return "#";
        char c = text.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase(Locale.ROOT);
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (bytes.length < 2) return "#";
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < FIRST_LETTERS.length(); i++) {
            if (code >= SEC_POS_VALUE[i] && code < SEC_POS_VALUE[i + 1]) {
                return String.valueOf(FIRST_LETTERS.charAt(i));
            }
        }
        return "#";
    }
}
