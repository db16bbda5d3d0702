/*
 * Mechanism detail output holding every field of MechanismDto, with the logo as one Node and the
 * addresses as Integer codes, plus a companyNum string; Lombok adds accessors, equality, both
 * constructors and a builder.
 */
package com.company.api.java.vo.company;

import com.company.api.java.vo.Node;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 机构详情
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class MechanismDetailVo implements Serializable {

    private static final long serialVersionUID = -4410551673475690264L;

    private Long id;

    private String companyName;

    private String companyNum;

    private String businessLicense;

    private String contact;

    private String contactMobile;

    private Integer companyStatus;

    private Integer registerAddress;

    private Integer businessAddress;

    private Integer type;

    private Long parentId;

    private Node companyLogo;
}
