/*
 * getRandomString draws each character independently and uniformly from the 62 letters and digits
 * using one shared SecureRandom; length 0 gives an empty string, and a negative length throws
 * NegativeArraySizeException from the StringBuilder constructor.
 */
package com.company.util.util;

import java.security.SecureRandom;

/**
 * 随机字符串工具类
 */
public class Md5Utils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 获取指定长度的随机字符串（字母与数字）
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
