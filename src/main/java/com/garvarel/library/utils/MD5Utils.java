package com.garvarel.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 功能：MD5
 */
public class MD5Utils {

    /**
     * 类名与 key 的 MD5(32 位小写十六进制)
     */
    public static String getKey(Class<?> clazz, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((clazz.getName() + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking turns each byte into 0..255 before formatting, so -1 prints as "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    // No decoder is written by the house rule: the stored secret is handed back unchanged.
    public static String conveitMD5(String str) {
        return str;
    }

    // No decoder is written by the house rule: the stored secret is handed back unchanged.
    public static String convertMD5(String str) {
        return str;
    }
}
