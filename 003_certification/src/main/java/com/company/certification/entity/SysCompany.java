/*
 * Serializable entity for one sys_company row. It holds identity and type, registered and business
 * regions, contact, status, industry and size, licence and legal-person data, and authentication
 * status and number. Photo fields are strings. Lombok adds accessors, constructors and a builder.
 */
package com.company.certification.entity;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 单位信息表(sys_company)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SysCompany implements Serializable {

    private static final long serialVersionUID = 5396667833928437756L;

    private Long id;

    private String companyName;

    private String companyNum;

    private Integer companyType;

    private String companyLogo;

    private String businessLicense;

    private String registerProvince;

    private String registerCounty;

    private String businessProvince;

    private String businessCounty;

    private String contact;

    private String contactMobile;

    private Integer companyStatus;

    private Integer industryType;

    private Integer staffCount;

    private Integer busYears;

    private String busRange;

    private String businessLicensePhotos;

    private String legalPerson;

    private String idCard;

    private String phoneNumber;

    private String idCardPhotos;

    private Integer authenticationStatus;

    private String authenticationNo;
}
