/*
 * Stand-in for the maker's library class of the same name, which cannot be had: only the members
 * that this project calls, written from its callers.
 */
package pl.ixranix.common.util;

import java.math.BigInteger;
import java.util.Comparator;

/**
 * Compares runs of digits as numbers and other characters one by one, so "9" comes before "10"
 * and "12" before "12a".
 */
public final class AlphanumericComparator implements Comparator<String> {

    @Override
    public int compare(String first, String second) {
        int i = 0;
        int j = 0;
        while (i < first.length() && j < second.length()) {
            if (Character.isDigit(first.charAt(i)) && Character.isDigit(second.charAt(j))) {
                int endI = digitsEnd(first, i);
                int endJ = digitsEnd(second, j);
                int result = new BigInteger(first.substring(i, endI)).compareTo(new BigInteger(second.substring(j, endJ)));
                if (result != 0) {
                    return result;
                }
                i = endI;
                j = endJ;
            } else {
                int result = Character.compare(first.charAt(i), second.charAt(j));
                if (result != 0) {
                    return result;
                }
                i++;
                j++;
            }
        }
        return Integer.compare(first.length() - i, second.length() - j);
    }

    private static int digitsEnd(String text, int start) {
        int end = start;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        return end;
    }

}
