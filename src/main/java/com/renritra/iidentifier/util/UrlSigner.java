/*
 * Appends an MD5 signature of the complete URL string, including any query it already has, as a
 * final sign parameter.
 */
package com.renritra.iidentifier.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Bi's URL signing: appends sign=<md5 of the URL, hex> as a parameter.
 */
public class UrlSigner {

    public static String sign(String url) {
        try {
            // The digest covers the URL exactly as given, so the same text always produces the
            // same 32-character sign.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder signed = new StringBuilder(url).append(url.contains("?") ? "&sign=" : "?sign=");
            for (byte x : md5) {
                // %02x on a byte prints two lowercase hex digits, even for negative bytes; 16
                // bytes give 32 characters.
                signed.append(String.format("%02x", x));
            }
            return signed.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is only reached if that guarantee
            // fails.
            throw new IllegalStateException(e);
        }
    }
}
