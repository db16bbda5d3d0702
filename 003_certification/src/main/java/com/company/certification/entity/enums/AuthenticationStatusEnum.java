/*
 * Maps company certification states to integer codes and display texts. toString yields the code
 * as text, and getDescByValue finds a text by its code, throwing a BnException when no constant
 * has that code.
 */
package com.company.certification.entity.enums;

import com.company.util.exception.BnException;

/**
 * 单位认证状态枚举
 */
public enum AuthenticationStatusEnum {
    /**
     * 认证失败
     */
    CERTIFIEDFAILED(-1, "认证失败"),

    /**
     * 未认证
     */
    NOTCERTIFIED(0, "审核中"),

    /**
     * 已认证
     */
    VERIFIED(1, "已认证"),

    /**
     * 同步
     */
    SYNC(2, "同步");

    /**
     * -A 认证状态枚举构造函数 - -A-
     */
    AuthenticationStatusEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    private Integer value;

    private String desc;

    /**
     * -A 获得认证状态值 - -A-
     */
    public Integer getValue() {
        return value;
    }

    /**
     * -A 枚举转字符 - -A-
     */
    @Override
    public String toString() {
        // Gives the numeric code, not the constant name; for example CERTIFIEDFAILED prints as
        // "-1" when concatenated or logged.
        return value + "";
    }

    public String getDesc() {
        return desc;
    }

    /**
     * -A 根据值获取描述 - -A-
     */
    public static String getDescByValue(Integer value) {
        for (AuthenticationStatusEnum authenticationStatusEnum : AuthenticationStatusEnum.values()) {
            // Comparison calls equals on the constant's Integer, so a null argument matches
            // nothing and ends in the exception below.
            if (authenticationStatusEnum.getValue().equals(value)) 
            {
                return authenticationStatusEnum.desc;
            }
        }
        throw BnException.on("value 值不存在:{0}", value);

    }

}
