/*
 * Company detail output with ids, names, legal person, phone and business range. It gives three
 * Integer codes (industryType, staffCount, busYears), each with a String twin suffixed Str, plus
 * county and address strings and a list of CompanyManagerVo name-and-phone entries. Unlike
 * CompanyInfoVo, its counties are strings.
 */
package com.company.api.java.vo.company;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业详情
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyDetailVo implements Serializable {

    private static final long serialVersionUID = 4205520705123604663L;

    private Long companyId;

    private String companyName;

    private String businessLicense;

    private String legalPerson;

    private String phoneNumber;

    private String busRange;

    private Integer authenticationStatus;

    private Integer industryType;

    private Integer staffCount;

    private Integer busYears;

    private String registerCounty;

    private String businessCounty;

    private String industryTypeStr;

    private String staffCountStr;

    private String busYearsStr;

    private String registerAddressStr;

    private String businessAddressStr;

    private List<CompanyManagerVo> companyManagerVoList;
}
