package com.renritra.iidentifier.ui;

/**
 * Bi's hidden strings: they are not decoded, each is returned as it is.
 */
public class StringFog {

    public static String decrypt(String s) {
        return s;
    }
}
