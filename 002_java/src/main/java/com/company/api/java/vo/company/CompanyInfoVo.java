/*
 * Registration output with the same fields as CompanyInfoDto, provinces as strings and counties as
 * Integer codes; Lombok adds accessors, equality, both constructors and a builder.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业注册信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyInfoVo implements Serializable {

    private static final long serialVersionUID = 2694664478707034101L;

    private String companyName;

    private String businessLicense;

    private String registerProvince;

    private Integer registerCounty;

    private String businessProvince;

    private Integer businessCounty;
}
