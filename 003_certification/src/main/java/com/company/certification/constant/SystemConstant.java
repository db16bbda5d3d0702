package com.company.certification.constant;

/**
 * 系统常量
 */
public class SystemConstant {

    /**
     * 否（0）
     */
    public static final Integer SYS_FALSE = 0;

    /**
     * 是（1）
     */
    public static final Integer SYS_TRUE = 1;
}
