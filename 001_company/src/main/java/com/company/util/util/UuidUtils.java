/*
 * Produces random UUID strings: an uppercase 12-character prefix, or the full value without dashes
 * in lowercase or uppercase.
 */
package com.company.util.util;

import java.util.UUID;

/**
 * uuid生成工具类
 */
public class UuidUtils {
    /**
     * 获取uuid（大写，前12位）
     */
    public static String getUuid() {

        // The prefix is 8 hex digits, a dash, then 3 more.
        return UUID.randomUUID()
                .toString().toUpperCase().substring(0,12);

    }

    /**
     * 获取去掉横线的大写uuid
     */
    public static String getReplaceUuid() {

       return getSaltUuid().toUpperCase();

    }

    /**
     * 获取去掉横线的uuid
     */
    public static String getSaltUuid() {

        String uuid = UUID.randomUUID().toString();

        return uuid.replace("-", "");
    }

}
