package com.company.util.util;

/**
 * 字符串工具类
 */
public class StringUtils extends org.springframework.util.StringUtils {
}
