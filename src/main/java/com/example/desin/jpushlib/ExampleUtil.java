/*
 * Helper of the push module: tells an absent or blank push payload string apart from a real one.
 */
package com.example.desin.jpushlib;

public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
