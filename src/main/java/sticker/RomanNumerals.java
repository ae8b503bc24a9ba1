/*
 * Converts positive integers to Roman numerals, in upper or lower case, by a greedy recursive
 * lookup in sorted value tables that include subtractive pairs such as 900 and 4.
 */
package sticker;

import java.util.TreeMap;

public final class RomanNumerals {
    public static final TreeMap<Integer, String> upperNumerals;
    public static final TreeMap<Integer, String> lowerNumerals;

    static {
        upperNumerals = new TreeMap<>();
        lowerNumerals = new TreeMap<>();

        upperNumerals.put(1000, "M");
        upperNumerals.put(900, "CM");
        upperNumerals.put(500, "D");
        upperNumerals.put(400, "CD");
        upperNumerals.put(100, "C");
        upperNumerals.put(90, "XC");
        upperNumerals.put(50, "L");
        upperNumerals.put(40, "XL");
        upperNumerals.put(10, "X");
        upperNumerals.put(9, "IX");
        upperNumerals.put(5, "V");
        upperNumerals.put(4, "IV");
        upperNumerals.put(1, "I");

        // Lower case versions
        lowerNumerals.put(1000, "m");
        lowerNumerals.put(900, "cm");
        lowerNumerals.put(500, "d");
        lowerNumerals.put(400, "cd");
        lowerNumerals.put(100, "c");
        lowerNumerals.put(90, "xc");
        lowerNumerals.put(50, "l");
        lowerNumerals.put(40, "xl");
        lowerNumerals.put(10, "x");
        lowerNumerals.put(9, "ix");
        lowerNumerals.put(5, "v");
        lowerNumerals.put(4, "iv");
        lowerNumerals.put(1, "i");
    }

    public static String toLowerRoman(int number) {
        // floorKey picks the largest table value not above number, and the remainder recurses:
        // 1994 gives M, then CM for 994, XC for 94 and IV for 4, so MCMXCIV. Numbers below 1 have
        // no floor key, and unboxing that null throws NullPointerException. There is no upper
        // bound: 3000 becomes MMM.
        int largest = lowerNumerals.floorKey(number);
        if (number == largest) {
            return lowerNumerals.get(number);
        }
        return lowerNumerals.get(largest) + toLowerRoman(number - largest);
    }

    public static String toUpperRoman(int number) {
        // Same walk as toLowerRoman, but over the upper-case table.
        int largest = upperNumerals.floorKey(number);
        if (number == largest) {
            return upperNumerals.get(number);
        }
        return upperNumerals.get(largest) + toUpperRoman(number - largest);
    }
}
