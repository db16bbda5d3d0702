/*
 * Company type codes, 0 for a company and 1 for a mechanism; only the integer value is exposed,
 * and the description stays private.
 */
package com.company.certification.entity.enums;

/**
 * 单位类型枚举
 */
public enum CompanyTypeEnum {
    /**
     * 企业
     */
    COMPANY(0, "企业"),

    /**
     * 机构
     */
    MECHANISM(1, "机构");

    CompanyTypeEnum(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    private Integer value;

    private String desc;

    public Integer getValue() {
        return value;
    }
}
