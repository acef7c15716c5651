package com.norverex.assistant.mp.util.select_name;

import java.util.Comparator;

/**
 * Orders rows by index letter, "#" after Z, with each letter's head row before its people.
 */
public class CityComparator implements Comparator<ItemBean> {

    @Override
    public int compare(ItemBean a, ItemBean b) {
        int byLetter = key(a.getLetter()).compareTo(key(b.getLetter()));
        if (byLetter != 0) return byLetter;
        if (a.isHead() != b.isHead()) return a.isHead() ? -1 : 1;
        return 0;
    }

    private static String key(String letter) {
        if (letter == null || "#".equals(letter)) return "{";
        return letter;
    }
}
