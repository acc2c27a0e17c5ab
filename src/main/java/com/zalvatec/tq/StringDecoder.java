package com.zalvatec.tq;

/**
 * The app's hidden texts are not in these sources: each call returns its argument unchanged.
 */
public final class StringDecoder {

    public static String decode(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }
}
