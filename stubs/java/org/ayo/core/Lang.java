/*
 * 替身：代替 ayo 库的 Lang。
 */
package org.ayo.core;

public class Lang {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
