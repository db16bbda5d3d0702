/*
 * Output mirroring CompanyBasicInfoDto's business, legal person and manager fields, including the
 * photo lists as Node lists, but without uuid and smsCode and with an extra Integer boolLegal.
 * Lombok adds accessors, equality, both constructors and a builder.
 */
package com.company.api.java.vo.company;

import com.company.api.java.vo.Node;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 企业基本信息及管理员信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CompanyBasicInfoVo implements Serializable {

    private static final long serialVersionUID = 3411676682286108861L;

    private Integer boolLegal;

    private Integer industryType;

    private Integer staffCount;

    private Integer busYears;

    private String busRange;

    private List<Node> businessLicensePhotos;

    private String legalPerson;

    private String idCard;

    private String phoneNumber;

    private List<Node> idCardPhotos;

    private String nickName;

    private String managerPhoneNumber;

    private String managerIdCard;

    private List<Node> managerIdCardPhotos;

    private List<Node> grantBook;
}
