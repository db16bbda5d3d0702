/*
 * Carries one company's identity, type, registration and business regions and contact details,
 * together with its users, as the unit passed in a list to syncCompanyInfo. Lombok generates the
 * accessors and both constructors as well as a builder.
 */
package com.company.certification.vo.company;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业信息
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CompanyInfoVo implements Serializable {
    private static final long serialVersionUID = -5790427312360928211L;

    private Long companyId;

    private String companyName;

    private Integer companyType;

    private String registerProvince;

    private String registerCounty;

    private String businessProvince;

    private String businessCounty;

    private String contact;

    private String contactTel;

    /**
     * The builder has no default for this list, so it stays null unless it is set.
     */
    private List<CompanyUserInfoVo> companyUserInfoVos;

}
