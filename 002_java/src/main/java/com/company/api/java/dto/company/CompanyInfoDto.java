/*
 * Registration input in which each province is a String and each county an Integer; its field set
 * matches CompanyInfoVo, and SaveCertificationDto nests it.
 */
package com.company.api.java.dto.company;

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
public class CompanyInfoDto implements Serializable {

    private static final long serialVersionUID = 6966214472826070311L;

    private String companyName;

    private String businessLicense;

    private String registerProvince;

    private Integer registerCounty;

    private String businessProvince;

    private Integer businessCounty;
}
