/*
 * Input describing one mechanism with Long id and parentId, name, license, one Node logo, Integer
 * register and business addresses, contact data, status and type. Unlike CompanyInfoDto, its
 * addresses are single Integer codes without a province string.
 */
package com.company.api.java.dto.company;

import com.company.api.java.vo.Node;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 机构信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class MechanismDto implements Serializable {

    private static final long serialVersionUID = -8489482532965447982L;

    private Long id;

    private Long parentId;

    private String companyName;

    private String businessLicense;

    private Node companyLogo;

    private Integer registerAddress;

    private Integer businessAddress;

    private String contact;

    private String contactMobile;

    private Integer companyStatus;

    private Integer type;
}
