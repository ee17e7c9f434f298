package com.jalretec.views.sort;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into pinyin letters for sorting and searching by letter. Each common
 * character (GB2312 level 1, whose code order is pinyin order) becomes the first letter of its
 * pinyin; any other character is kept as it is. For example "顺丰速运" gives "sfsy" and "EMS"
 * stays "EMS".
 */
public class CharacterParser {

    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * First GB2312 code of each initial letter's block; the last entry ends level 1.
     */
    private static final int[] LETTER_CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980,
            53689, 54481, 55290};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char ch = chs.charAt(i);
            buffer.append(ch < 128 ? ch : letterOf(ch));
        }
        return buffer.toString();
    }

    private char letterOf(char ch) {
        byte[] bytes = String.valueOf(ch).getBytes(GB2312);
        if (bytes.length != 2) {
            return ch;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= LETTER_CODES[i] && code < LETTER_CODES[i + 1]) {
                return LETTERS[i];
            }
        }
        return ch;
    }
}
