/*
 * User status codes, 0 enabled and 1 disabled, with a lookup from a code to its description.
 */
package com.company.certification.entity.enums;

import com.company.util.exception.BnException;

/**
 * 状态枚举
 */
public enum StatusEnum {
    /**
     * 正常
     */
    ENABLE(0, "正常"),

    /**
     * 停用
     */
    DISABLE(1, "停用");

    StatusEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    private Integer value;

    private String desc;

    public Integer getValue() {
        return value;
    }

    /**
     * -A 根据值获取描述 - -A-
     */
    public static String getDescByValue(Integer value) {
        for (StatusEnum statusEnum : StatusEnum.values()) {
            if (statusEnum.getValue().equals(value)) {
                return statusEnum.desc;
            }
        }
        // Reached for any code without a constant, including null, since equals on a constant
        // never matches null; callers get BnException, never null.
        throw BnException.on("value 值不存在:{0}", value);
    }
}
